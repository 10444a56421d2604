/*
 * Lays out a bar across the top, then a main panel that fills the rest of the screen, then
 * stretches wvmain to the panel's size. The bar's height depends on screen size and orientation.
 * The panel's top and height are read back from the bar's top and height, and wvmain's size is
 * read back from the panel. So these steps must run in this order.
 */
package com.welrolia.b4a.qehkjc10.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_base01 {
    public static void LS_general(BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map __Entry, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewMap,int vw, int vh, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        viewMap.get("acactionbar1").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("pnlmain").vw.setWidth(((int)(0d + vw * 1d)));
        // Screens larger than 6.5 get a bar 64 times s high. Other screens get 56 in portrait and
        // 48 otherwise.
        if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5d) {
viewMap.get("acactionbar1").vw.setHeight(((int)(0d + s * 64d)));
        }else if(BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
viewMap.get("acactionbar1").vw.setHeight(((int)(0d + s * 56d)));
        }else {
viewMap.get("acactionbar1").vw.setHeight(((int)(0d + s * 48d)));
        };
        viewMap.get("pnlmain").vw.setTop(((int)(0d + viewMap.get("acactionbar1").vw.getTop() + viewMap.get("acactionbar1").vw.getHeight())));
        // With vh 1000, bar top 0 and bar height 56 (s = 1), the panel starts at 56 and is 944
        // high, ending at the bottom edge.
        viewMap.get("pnlmain").vw.setHeight(((int)(0d + vh * 1d - (viewMap.get("acactionbar1").vw.getTop() + viewMap.get("acactionbar1").vw.getHeight()))));
        viewMap.get("wvmain").vw.setTop(((int)(0d + 0)));
        viewMap.get("wvmain").vw.setLeft(((int)(0d + 0)));
        // Copies the panel's width and height as set above, so these lines must stay after the
        // panel is sized.
        viewMap.get("wvmain").vw.setWidth(((int)(0d + viewMap.get("pnlmain").vw.getWidth())));
        viewMap.get("wvmain").vw.setHeight(((int)(0d + viewMap.get("pnlmain").vw.getHeight())));
        viewMap.get("lbldownloading").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("lbldownloading").vw.setLeft(((int)(0d + 0)));
        viewMap.get("lbldownloading").vw.setTop(((int)(0d + s * 10d)));
    }
}
