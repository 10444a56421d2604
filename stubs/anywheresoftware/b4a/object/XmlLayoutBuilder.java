// Stand-in for a B4A library (not the real one): the app's own resources by name.
package anywheresoftware.b4a.object;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	public Drawable GetDrawable(String name) {
		return BA.applicationContext.getResources().getDrawable(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName), null);
	}
}
