/*
 * Scales all views and then places a full-screen background image, a button, a square logo and
 * several labels. Each position is a fraction of the screen width vw or height vh. One label takes
 * its top from another label set earlier, so the order of these lines matters.
 */
package com.welrolia.b4a.qehkjc10.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_main {
    public static void LS_general(BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map __Entry, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewMap,int vw, int vh, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        // Scaling runs first, so the explicit sizes below override the scaled values.
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(viewMap);
        viewMap.get("ivbg").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("ivbg").vw.setHeight(((int)(0d + vh * 1d)));
        viewMap.get("btngo").vw.setTop(((int)(0d + vh * 0.75d)));
        viewMap.get("btngo").vw.setLeft(((int)(0d + vw * 0.2d)));
        viewMap.get("btngo").vw.setWidth(((int)(0d + vw * 0.6d)));
        viewMap.get("btngo").vw.setHeight(((int)(0d + vh * 0.1d)));
        viewMap.get("ivlogo").vw.setTop(((int)(0d + vh * 0.05d)));
        viewMap.get("ivlogo").vw.setLeft(((int)(0d + vw * 0.09d)));
        viewMap.get("ivlogo").vw.setWidth(((int)(0d + vw * 0.8d)));
        // The height uses vw, not vh, so the logo is square. With vw 720 it is 576 by 576, with a
        // left margin of 64 and 80 to the right.
        viewMap.get("ivlogo").vw.setHeight(((int)(0d + vw * 0.8d)));
        viewMap.get("lblconn").vw.setTop(((int)(0d + vh * 0.89d)));
        // s times 0 is always 0, so the label starts at the left edge.
        viewMap.get("lblconn").vw.setLeft(((int)(0d + s * 0d)));
        viewMap.get("lblconn").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("lblconn").vw.setHeight(((int)(0d + vh * 0.06d)));
        viewMap.get("lblver").vw.setTop(((int)(0d + vh * 0.5d)));
        viewMap.get("lblver").vw.setLeft(((int)(0d + vw * 0.8d)));
        viewMap.get("lblver").vw.setWidth(((int)(0d + vw * 0.2d)));
        viewMap.get("lblver").vw.setHeight(((int)(0d + vh * 0.06d)));
        // Copies lblver's top, which is set above to half the height, so this line must follow
        // lblver's lines. With vh 1000 both labels start at 500.
        viewMap.get("lbl2009").vw.setTop(((int)(0d + viewMap.get("lblver").vw.getTop())));
        viewMap.get("lbl2009").vw.setLeft(((int)(0d + vw * 0.1d)));
        viewMap.get("lbl2009").vw.setWidth(((int)(0d + vw * 0.8d)));
        viewMap.get("lbl2009").vw.setHeight(((int)(0d + vh * 0.1d)));
    }
}
