/*
 * Tests main's start and Go button, and the agree screen, from a fresh process each time. Start
 * with permission and network puts a 32-character ADID, the same ADSID and a UUID30 in the default
 * shared preferences and writes main.ini, while a refused permission warns and finishes. Go checks
 * the id length and the network before it recomputes the keys and starts agree.
 */
package com.welrolia.b4a.qehkjc10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppRun {
	private String pref(String key) {
		return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
	}

	private String mainIni() throws Exception {
		return new String(Files.readAllBytes(new File(app.getFilesDir(), "main.ini").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startWorksOutTheIdsWritesMainIniAndShowsTheVersion() throws Exception {
		grantPhoneState();
		connect();
		main m = launch(main.class);
		assertEquals(32, pref("ADID").length());
		assertEquals(pref("ADID"), pref("ADSID"));
		assertTrue(pref("UUID30") != null);
		String ini = mainIni();
		assertTrue(ini, ini.startsWith("[WEB]\n"));
		assertTrue(ini, ini.contains("DEV_ID=" + pref("ADID") + "\n"));
		// DEV_SDK is the SDK level the tests run under, 35 here.
		assertTrue(ini, ini.contains("DEV_SDK=35\n"));
		assertTrue(ini, ini.contains("USER_CONN=" + main._connmap.Get("USER_CONN") + "\n"));
		assertTrue(ini, ini.contains("SYSDATE="));
		assertEquals("1.0", ((TextView) view(m, "lblver")).getText().toString());
		android.view.View go = view(m, "btngo");
		// The Go button's top is 75% of the content height, cut to an int.
		assertEquals((int) (m.findViewById(android.R.id.content).getHeight() * 0.75d), go.getTop());
		assertEquals(1, main._ipstatus);
		assertFalse(m.isFinishing());
	}

	@Test
	public void refusedPermissionWarnsAndCloses() {
		// Without grantPhoneState, main asks for the phone-state permission.
		main m = launch(main.class);
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		// Denial is fed in directly with request code 1 for the single permission.
		m.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
		settle();
		assertEquals("沒有足夠限權, 不能運作 !?", lastMessage());
		assertTrue(m.isFinishing());
		// A refused start writes no main.ini.
		assertFalse(new File(app.getFilesDir(), "main.ini").exists());
	}

	@Test
	public void goWithAShortIdWarns() {
		grantPhoneState();
		connect();
		main m = launch(main.class);
		// A 14-character ADID fails the length check: Go warns and starts nothing.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ADID", "12345678901234").commit();
		view(m, "btngo").performClick();
		settle();
		assertEquals("手機識別錯誤 !?", lastMessage());
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void goWithoutNetworkOrPermissionWarns() {
		grantPhoneState();
		main m = launch(main.class);
		// Without connect, the status is 0 and Go gives the network warning.
		assertEquals(0, main._ipstatus);
		view(m, "btngo").performClick();
		settle();
		assertEquals("互聯網未能接通 !?", lastMessage());
		resetDialogs();
		connect();
		// onResume checks the network again after connect; with the permission then denied, Go
		// still shows the same warning and starts nothing.
		m.onResume();
		settle();
		shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		view(m, "btngo").performClick();
		settle();
		assertEquals("互聯網未能接通 !?", lastMessage());
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void goRecomputesTheKeysTriesTheRulesAndOpensAgree() {
		grantPhoneState();
		connect();
		main m = launch(main.class);
		Object conn = main._connmap.Get("USER_CONN");
		String key = main._md5key;
		// With _md5key emptied, Go computes it again to the same value and gives USER_CONN a new
		// value.
		main._md5key = "";
		view(m, "btngo").performClick();
		settle();
		assertNotEquals(conn, main._connmap.Get("USER_CONN"));
		assertEquals(key, main._md5key);
		assertNull(lastMessage());
		Activity next = follow(m);
		assertTrue(next instanceof agree);
	}

	@Test
	public void agreeShowsTheRulesAndOpensTheFirstPageOrCloses() throws Exception {
		Files.write(new File(app.getFilesDir(), "_rules.html").toPath(), "<p>rules</p>".getBytes(StandardCharsets.UTF_8));
		agree a = launch(agree.class);
		assertEquals("file://" + app.getFilesDir() + "/_rules.html", shadowOf(webViews(a).get(0)).getLastLoadedUrl());
		view(a, "btnagree").performClick();
		assertEquals(sx01.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		view(a, "btndisagree").performClick();
		assertTrue(a.isFinishing());
	}
}
