// Stand-in for a B4A library (not the real one): the app's default shared preferences.
package de.amberhome.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import anywheresoftware.b4a.BA;

public class PreferenceManagerWrapper {
	@SuppressWarnings("deprecation")
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
	}

	public void SetString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public String GetString2(String key, String defaultValue) {
		return prefs().getString(key, defaultValue);
	}
}
