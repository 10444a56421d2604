/*
 * Lays out a bar across the top and a main panel below it that fills the rest of the height. The
 * bar's height is chosen by screen size and orientation. The panel's top and height are derived
 * from the bar's top and height after they are set, so the bar lines must come first.
 */
package com.welrolia.b4a.qehkjc10.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_base_t1 {
    public static void LS_general(BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map __Entry, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewMap,int vw, int vh, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        viewMap.get("acactionbar1").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("pnlmain").vw.setWidth(((int)(0d + vw * 1d)));
        // Screens larger than 6.5 get 64 times s. Smaller screens get 56 in portrait and 48 in
        // landscape.
        if (anywheresoftware.b4a.keywords.LayoutBuilder.getScreenSize()>6.5d) {
viewMap.get("acactionbar1").vw.setHeight(((int)(0d + s * 64d)));
        }else if(BA.ObjectToBoolean(String.valueOf(anywheresoftware.b4a.keywords.LayoutBuilder.isPortrait()))) {
viewMap.get("acactionbar1").vw.setHeight(((int)(0d + s * 56d)));
        }else {
viewMap.get("acactionbar1").vw.setHeight(((int)(0d + s * 48d)));
        };
        viewMap.get("pnlmain").vw.setTop(((int)(0d + viewMap.get("acactionbar1").vw.getTop() + viewMap.get("acactionbar1").vw.getHeight())));
        // With vh 800, bar top 0 and s 1.5 in portrait, the bar is 84 high. The panel then starts
        // at 84 and is 716 high.
        viewMap.get("pnlmain").vw.setHeight(((int)(0d + vh * 1d - (viewMap.get("acactionbar1").vw.getTop() + viewMap.get("acactionbar1").vw.getHeight()))));
        viewMap.get("lbldownloading").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("lbldownloading").vw.setLeft(((int)(0d + 0)));
        viewMap.get("lbldownloading").vw.setTop(((int)(0d + s * 10d)));
    }
}
