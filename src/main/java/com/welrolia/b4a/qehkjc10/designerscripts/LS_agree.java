/*
 * Positions the views of one screen from the available width vw, the height vh and the scale
 * factor s. Every view in viewMap is first scaled once, and then each view's coordinates are set
 * as fractions of vw or vh, cast to int. With vh 1000, for example, the rules area spans from 110
 * to 710.
 */
package com.welrolia.b4a.qehkjc10.designerscripts;

import anywheresoftware.b4a.BA;

public class LS_agree {
    public static void LS_general(BA ba, android.view.View rootPanel, anywheresoftware.b4a.keywords.LayoutValues _lv, java.util.Map __Entry, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewMap,int vw, int vh, float s) throws Exception {
        anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3d);
        // scaleAll runs before the explicit setters, so every value set below replaces whatever
        // scaling gave that property.
        anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(viewMap);
        viewMap.get("lblheading").vw.setLeft(((int)(0d + 0)));
        viewMap.get("lblheading").vw.setTop(((int)(0d + 0)));
        viewMap.get("lblheading").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("lblheading").vw.setHeight(((int)(0d + vh * 0.1d)));
        viewMap.get("wvrules").vw.setLeft(((int)(0d + vw * 0.05d)));
        viewMap.get("wvrules").vw.setWidth(((int)(0d + vw * 0.9d)));
        viewMap.get("wvrules").vw.setTop(((int)(0d + vh * 0.11d)));
        viewMap.get("wvrules").vw.setHeight(((int)(0d + vh * 0.6d)));
        viewMap.get("btnagree").vw.setLeft(((int)(0d + vw * 0.2d)));
        viewMap.get("btnagree").vw.setTop(((int)(0d + vh * 0.85d)));
        viewMap.get("btnagree").vw.setWidth(((int)(0d + vw * 0.6d)));
        viewMap.get("btnagree").vw.setHeight(((int)(0d + vh * 0.08d)));
        viewMap.get("btndisagree").vw.setLeft(((int)(0d + vw * 0.2d)));
        // btndisagree sits at 75% of the height, above btnagree at 85%, and both are 8% tall. With
        // vh 1000 they cover 750–830 and 850–930.
        viewMap.get("btndisagree").vw.setTop(((int)(0d + vh * 0.75d)));
        viewMap.get("btndisagree").vw.setWidth(((int)(0d + vw * 0.6d)));
        viewMap.get("btndisagree").vw.setHeight(((int)(0d + vh * 0.08d)));
        viewMap.get("lbldownloading").vw.setWidth(((int)(0d + vw * 1d)));
        viewMap.get("lbldownloading").vw.setLeft(((int)(0d + 0)));
        // Only width, left and top are set, so the height stays as scaled. The top is 10 times s,
        // so it grows with the scale factor.
        viewMap.get("lbldownloading").vw.setTop(((int)(0d + s * 10d)));
    }
}
