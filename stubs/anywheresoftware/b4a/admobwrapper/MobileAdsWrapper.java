// Plain stand-in for an ad service's SDK start (not rebuilt, no network): Initialize reports ready.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class MobileAdsWrapper {
	/** Starts the SDK; raises MobileAds_Ready and returns itself, the event's sender. */
	public Object Initialize(BA ba) {
		// Ready is raised at once.
		ba.raiseEventFromUI(this, "mobileads_ready");
		return this;
	}
}
