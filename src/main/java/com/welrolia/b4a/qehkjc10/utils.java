/*
 * Provides one static helper that asks the Google Mobile Ads AdSize class, through JavaObject
 * calls, for an anchored adaptive banner size for the current orientation. It returns a map
 * holding the native AdSize object and its width and height in pixels. The class holds no state
 * that the helper uses, and getObject always throws.
 */
package com.welrolia.b4a.qehkjc10;

public class utils {
/**
 * Single private instance held statically.
 */
private static utils mostCurrent = new utils();
public anywheresoftware.b4a.keywords.Common __c = null;
public com.welrolia.b4a.qehkjc10.main _main = null;
public com.welrolia.b4a.qehkjc10.agree _agree = null;
public com.welrolia.b4a.qehkjc10.starter _starter = null;
public com.welrolia.b4a.qehkjc10.sx01 _sx01 = null;
public com.welrolia.b4a.qehkjc10.sx02 _sx02 = null;
public com.welrolia.b4a.qehkjc10.sy01 _sy01 = null;
public com.welrolia.b4a.qehkjc10.sx03 _sx03 = null;
public com.welrolia.b4a.qehkjc10.sx04 _sx04 = null;
public com.welrolia.b4a.qehkjc10.sx05 _sx05 = null;
public com.welrolia.b4a.qehkjc10.sb01 _sb01 = null;
public com.welrolia.b4a.qehkjc10.sc01 _sc01 = null;
public com.welrolia.b4a.qehkjc10.sa01 _sa01 = null;
public com.welrolia.b4a.qehkjc10.sa02 _sa02 = null;
public com.welrolia.b4a.qehkjc10.sa03 _sa03 = null;
public com.welrolia.b4a.qehkjc10.sa04 _sa04 = null;
public com.welrolia.b4a.qehkjc10.sa05 _sa05 = null;
public com.welrolia.b4a.qehkjc10.httputils2service _httputils2service = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static anywheresoftware.b4a.objects.collections.Map  _getadsize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4j.object.JavaObject _tools = null;
anywheresoftware.b4j.object.JavaObject _adsize = null;
_context = new anywheresoftware.b4j.object.JavaObject();
// Takes the context from the process-level BA when it is set, and otherwise from the given BA.
_context.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
_tools = new anywheresoftware.b4j.object.JavaObject();
_adsize = new anywheresoftware.b4j.object.JavaObject();
// adaptive banner width in dp: full screen width divided by the display scale
_adsize = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tools.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{(Object)(_context.getObject()),(Object)((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba).Scale))}));
// The keys are "native", "width" and "height". Width and height come from getWidthInPixels and
// getHeightInPixels, so they are pixels, not the dp width passed in.
return anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("native"),(Object)(_adsize.getObject()),(Object)("width"),_adsize.RunMethod("getWidthInPixels",new Object[]{(Object)(_context.getObject())}),(Object)("height"),_adsize.RunMethod("getHeightInPixels",new Object[]{(Object)(_context.getObject())})});
}
/**
 * Sets no state and returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
