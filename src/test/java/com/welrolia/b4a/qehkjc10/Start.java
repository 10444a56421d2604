/*
 * Checks nothing, so it passes unless granting, connecting or launching throws. The screen line
 * names the activity shown and lists the texts under its decor view.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host does (the launcher activity of the manifest, with READ_PHONE_STATE
 * granted) and prints what the screen shows and the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppRun {
	@Test
	public void start() {
		grantPhoneState();
		connect();
		Activity a = launch(main.class);
		System.out.println("== Screen (" + a.getClass().getSimpleName() + "): " + texts(a.getWindow().getDecorView()));
		System.out.println("== Log:");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only the B4A tag is printed, which is the tag LogInfo and LogError write under.
			// Errors get E, and everything else gets I.
			if (item.tag.equals("B4A"))
				System.out.println((item.type == Log.ERROR ? "E " : "I ") + item.msg + (item.throwable == null ? "" : " " + item.throwable));
		}
	}
}
