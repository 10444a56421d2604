/*
 * Android service that, on its first creation in a process, builds the shared BA object, loads its
 * event subs, runs main's process-global initializer and then raises service_create. processBA is
 * static and checked for null, so a later onCreate in the same process keeps the BA it has and
 * only updates mostCurrent, logs and raises the event again. _process_globals puts fresh ads and
 * analytics wrappers in the static fields.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * The starter service: created once per process before the first activity goes on. Its process
 * globals hold the ads SDK and the analytics objects that the screens use.
 */
public class starter extends Service{
	public static starter mostCurrent;
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
		// The setup runs once per process; the tests set processBA back to null before each test,
		// so the setup runs again for each one.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.starter");
			processBA.loadHtSubs(this.getClass());
			processBA.setActivityPaused(false);
			main.initializeProcessGlobals();
		}
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent(null, "service_create");
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    public static Class<?> getObject() {
		return starter.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.admobwrapper.MobileAdsWrapper _mobileads = null;
public static anywheresoftware.b4a.admobwrapper.AnalyticsWrapper _analytics = null;
public static String _process_globals() throws Exception{
_mobileads = new anywheresoftware.b4a.admobwrapper.MobileAdsWrapper();
_analytics = new anywheresoftware.b4a.admobwrapper.AnalyticsWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
}
