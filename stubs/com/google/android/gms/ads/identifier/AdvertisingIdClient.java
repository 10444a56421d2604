// Plain stand-in for an ad service's advertising id (not rebuilt): a random id made once per
// process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
	/**
	 * Random each process; the real id persists.
	 */
	private static final String ID = UUID.randomUUID().toString();

	public static Info getAdvertisingIdInfo(Context context) {
		return new Info();
	}

	public static class Info {
		public String getId() {
			return ID;
		}
	}
}
