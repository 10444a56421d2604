// Stand-in for the B4A runtime (not the real one): builds a layout file into an activity or panel,
// binds its views to the module's fields, wires their events and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	/** A layout's view as its designer script reaches it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** Builds res/layout/name into parent, binds its views and runs LS_name when it exists. */
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		// This stub inflates an Android XML layout from res/layout, unlike B4A, which loads the
		// designer's .bal file from the assets.
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", BA.packageName);
		ViewGroup root = (ViewGroup) LayoutInflater.from(ba.context).inflate(id, parent, false);
		LinkedHashMap<String, ViewWrapperAndAnchor> viewMap = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		while (root.getChildCount() > 0) {
			View v = root.getChildAt(0);
			root.removeViewAt(0);
			parent.addView(v, v.getLayoutParams());
			bindAll(ba, v, viewMap);
		}
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		int vw = parent.getWidth() > 0 ? parent.getWidth() : dm.widthPixels;
		int vh = parent.getHeight() > 0 ? parent.getHeight() : dm.heightPixels;
		try {
			Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
			script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class)
					.invoke(null, ba, parent, Common.GetDeviceLayoutValues(ba), new HashMap<Object, Object>(), viewMap, vw, vh, dm.density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script keeps the places its file gives
		}
	}

	private static void bindAll(BA ba, View v, java.util.Map<String, ViewWrapperAndAnchor> viewMap) throws Exception {
		if (v.getTag() != null) {
			String viewName = String.valueOf(v.getTag()).toLowerCase(BA.cul);
			viewMap.put(viewName, new ViewWrapperAndAnchor(bind(ba, viewName, v)));
		}
		if (v instanceof BALayout) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bindAll(ba, ((ViewGroup) v).getChildAt(i), viewMap);
		}
	}

	/** Puts the view into the module's field _name (its wrapper type) and wires its events. */
	@SuppressWarnings("unchecked")
	private static ViewWrapper<?> bind(BA ba, String name, View v) throws Exception {
		ViewWrapper<View> vw = null;
		Object module = ba.activity;
		Field f = null;
		try {
			f = module.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			// a view that the code never names is only placed
		}
		if (f != null && ViewWrapper.class.isAssignableFrom(f.getType())) {
			vw = (ViewWrapper<View>) f.get(module);
			if (vw == null) {
				vw = (ViewWrapper<View>) f.getType().getDeclaredConstructor().newInstance();
				f.set(module, vw);
			}
		}
		if (vw == null)
			vw = new ViewWrapper<View>();
		vw.setObject(v);
		vw.innerInitialize(ba, name, true);
		return vw;
	}

	/** The layouts are drawn in dip already, so there is nothing to scale. */
	public static void setScaleRate(double rate) {
	}

	/**
	 * This stub leaves the views as they are, unlike B4A, where this call resizes them by the rate
	 * given to setScaleRate.
	 */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
	}

	public static double getScreenSize() {
		return screen().getApproximateScreenSize();
	}

	public static boolean isPortrait() {
		return screen().Height >= screen().Width;
	}

	private static LayoutValues screen() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}
}
