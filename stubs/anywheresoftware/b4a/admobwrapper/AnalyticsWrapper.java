// Plain stand-in for an analytics service (not rebuilt, no network): this host has no Play
// services, and an event is only logged.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AnalyticsWrapper {
	/**
	 * Fixed false, whatever the device has.
	 */
	public boolean getIsGooglePlayServicesAvailable() {
		return false;
	}

	public void SendEvent(String name, Map parameters) {
		BA.LogInfo("analytics event " + name + " " + parameters.getObject());
	}
}
