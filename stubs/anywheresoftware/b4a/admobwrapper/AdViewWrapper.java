// Plain stand-in for an ad service's B4A library (not rebuilt, no network): the banner is a plain
// coloured view that shows; loading an ad raises <event>_receivead; an interstitial opens when shown
// and closes a second later.
package anywheresoftware.b4a.admobwrapper;

import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<TextView> {
	public static final Object SIZE_BANNER = "BANNER";
	public static final Object SIZE_SMART_BANNER = "SMART_BANNER";
	private String eventName;

	/**
	 * Shows a TextView reading Ad and fetches nothing, unlike the ad library, which loads ads over
	 * the network.
	 */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		TextView v = new TextView(ba.context);
		v.setText("Ad");
		setObject(v);
		innerInitialize(ba, eventName, false);
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void LoadAd() {
		BA events = ba.processBA == null ? ba : ba.processBA;
		events.raiseEventFromUI(getObject(), eventName + "_receivead");
	}

	public static class InterstitialAdWrapper {
		private BA events;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.events = ba.processBA == null ? ba : ba.processBA;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public void LoadAd(BA ba) {
			ready = true;
			events.raiseEventFromUI(this, eventName + "_receivead");
		}

		public boolean getReady() {
			return ready;
		}

		/** Opens the ad, which closes again after a second on screen. */
		public void Show(BA ba) {
			ready = false;
			events.raiseEventFromUI(this, eventName + "_adopened");
			// A real interstitial stays until the user closes it.
			BA.handler.postDelayed(new Runnable() {
				public void run() {
					events.raiseEvent(InterstitialAdWrapper.this, eventName + "_adclosed");
				}
			}, 1000);
		}
	}
}
