// Stand-in for a B4A library (not the real one): the installed packages' launch intents.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	/** The package's launch intent; an uninitialized IntentWrapper when it has none. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper i = new IntentWrapper();
		i.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
		return i;
	}
}
