/*
 * Drives the app's screens in Robolectric as a user would. Each test opens the first page, taps
 * links in its WebView, and checks three things: which activity starts next, what that activity's
 * WebView loads, and what the ini files record for the hand-over. A page opened by a tap is
 * obtained with follow and checked the same way, so a chain of taps walks from sx01 to sx05.
 * Handed-on URLs gain "aid=99" and the device id, and each load must send the USER_CONN value from
 * main.ini.
 */
package com.welrolia.b4a.qehkjc10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PageScreensTest extends AppRun {
	private static String devId() {
		return main._deviceid;
	}

	/**
	 * The DOTALL pattern matches the whole file and keeps the text after USER_CONN= up to its
	 * newline. If the key or that newline is missing, replaceAll returns the file unchanged and
	 * the header checks fail.
	 */
	private String userConn() {
		return file("main.ini").replaceAll("(?s).*USER_CONN=([^\n]*)\n.*", "$1");
	}

	@Test
	public void firstPageOpensWithToolbarMenuBannerAndItsPage() {
		sx01 a = openFirstPage();
		assertEquals("qehkjc10", toolbar(a).getTitle());
		assertEquals(toolbar(a), a.findViewById(android.R.id.content).getRootView().findViewWithTag("acactionbar1"));
		assertEquals(Arrays.asList("關 於", "Refresh"), menuTitles(a));
		WebView wv = webViews(a).get(0);
		assertTrue(shadowOf(wv).getLastLoadedUrl().matches("https://www5\\.webapp\\.example/racejqq2/_privacy\\.php\\?rrr=\\d{4}"));
		assertEquals(userConn(), shadowOf(wv).getLastAdditionalHttpHeaders().get("USER_CONN"));
		View banner = (View) sx01.mostCurrent._adbanner.getObject();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner ends at the content view's bottom. The WebView spans from the toolbar's
		// bottom to one pixel below the banner's top, so for a banner top of 1000, top plus height
		// must be 1001.
		assertEquals(a.findViewById(android.R.id.content).getHeight(), banner.getBottom());
		anywheresoftware.b4a.BALayout.LayoutParams lp = (anywheresoftware.b4a.BALayout.LayoutParams) wv.getLayoutParams();
		assertEquals(toolbar(a).getBottom(), lp.top);
		assertEquals(banner.getTop() + 1, lp.top + lp.height);
		// One Ad Reload line is expected for the minute measured, and after onPause the count must
		// stay the same.
		int reloads = linesAfterAMinute("Ad Reload");
		assertEquals(1, reloads);
		a.onPause();
		assertEquals(reloads, linesAfterAMinute("Ad Reload"));
		// After installHkjc, a fresh launch puts a third item at the head of the menu.
		installHkjc();
		sx01 again = launch(sx01.class);
		assertEquals(Arrays.asList("HKJC", "關 於", "Refresh"), menuTitles(again));
	}

	@Test
	public void firstPageRoutesTappedLinks() {
		sx01 a = openFirstPage();
		WebView wv = webViews(a).get(0);
		// A market: link goes to the system as ACTION_VIEW unchanged, and tap must report it
		// handled.
		assertTrue(tap(wv, "market://details?id=x"));
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=x", i.getDataString());
		// The video host's links go out the same way with rrr renamed, so rrr=1 becomes qqq=1.
		assertTrue(tap(wv, "https://racing.hkjc.com/racing/video/a.php?rrr=1"));
		assertEquals("https://racing.hkjc.com/racing/video/a.php?qqq=1", shadowOf(a).getNextStartedActivity().getDataString());
		// An _mbd4.php link opens sy01. sy01.ini must then hold IDBOARD=15 and the link plus
		// "&aid=99", the device id and "&drm=", then either nothing or "drm" and 32 hex digits.
		assertTrue(tap(wv, "https://h.example/_mbd4.php?sid=1"));
		assertEquals(sy01.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		String sy = file("sy01.ini");
		assertTrue(sy, sy.contains("IDBOARD=15\n"));
		assertTrue(sy, Pattern.compile("SY01=https://h\\.example/_mbd4\\.php\\?sid=1&aid=99" + devId() + "&drm=(drm[0-9a-f]{32})?\n").matcher(sy).find());
		// A board.html link writes IDBOARD=0 just before the last SY01 line, and its URL gains a
		// five-digit rrr ahead of the aid part.
		assertTrue(tap(wv, "https://h.example/_mbd/board.html"));
		shadowOf(a).getNextStartedActivity();
		sy = file("sy01.ini");
		assertTrue(sy, sy.endsWith("IDBOARD=0\nSY01=" + sy.substring(sy.lastIndexOf("SY01=") + 5)));
		assertTrue(sy, Pattern.compile("SY01=https://h\\.example/_mbd/board\\.html\\?rrr=\\d{5}&aid=99" + devId() + "&drm=").matcher(sy).find());
		// _xxx.php goes to sx05 with the opposite rename, so qqq=7 becomes rrr=7.
		assertTrue(tap(wv, "https://h.example/_xxx.php?qqq=7"));
		assertEquals(sx05.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(file("sx05.ini").endsWith("SX05=https://h.example/_xxx.php?rrr=7&aid=99" + devId() + "\n"));
		// A link that already carries aid=99X is passed on as is, with no second aid.
		assertTrue(tap(wv, "https://h.example/_ads.php?a=1&aid=99X"));
		assertEquals(sx05.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(file("sx05.ini").endsWith("SX05=https://h.example/_ads.php?a=1&aid=99X\n"));
		assertTrue(tap(wv, "https://h.example/news.php?rrr=5"));
		assertEquals(sx02.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(file("sx02.ini").endsWith("SX02=https://h.example/news.php?qqq=5&aid=99" + devId() + "\n"));
		// about:blank is not taken over: tap returns false and nothing starts.
		assertFalse(tap(wv, "about:blank"));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void eachPageHandsItsLinkToTheNext() {
		sx01 a = openFirstPage();
		tap(webViews(a).get(0), "https://h.example/p2.php?rrr=2");
		Activity page = follow(a);
		String url = "https://h.example/p2.php?qqq=2&aid=99" + devId();
		// Each round checks what the current page loaded and its header. It then taps a link named
		// after the next class and expects that class to open with "&aid=99" and the device id
		// appended.
		for (Class<?> next : new Class<?>[] {sx03.class, sx04.class, sx05.class}) {
			assertEquals(url, shadowOf(webViews(page).get(0)).getLastLoadedUrl());
			assertEquals(userConn(), shadowOf(webViews(page).get(0)).getLastAdditionalHttpHeaders().get("USER_CONN"));
			url = "https://h.example/" + next.getSimpleName() + ".php?a=1";
			assertTrue(tap(webViews(page).get(0), url));
			url = url + "&aid=99" + devId();
			page = follow(page);
			assertEquals(next, page.getClass());
		}
		assertEquals(url, shadowOf(webViews(page).get(0)).getLastLoadedUrl());
		assertFalse(tap(webViews(page).get(0), "https://h.example/other.php?a=1"));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void finishedPageTitleSetsTheToolbarOrHidesThePage() {
		sx01 a = openFirstPage();
		WebView wv = webViews(a).get(0);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// A title starting with a dot sets the toolbar. ".Races//Today" gives title Races and
		// subtitle Today, while ".Odds" gives title Odds and an empty subtitle.
		finishPage(wv, ".Races//Today");
		assertFalse(progress.isShowing());
		assertEquals("Races", toolbar(a).getTitle());
		assertEquals("Today", toolbar(a).getSubtitle());
		assertEquals(View.VISIBLE, wv.getVisibility());
		finishPage(wv, ".Odds");
		assertEquals("Odds", toolbar(a).getTitle());
		assertEquals("", toolbar(a).getSubtitle().toString());
		assertNull(lastMessage());
		// A title such as "Not Found" hides the WebView and shows the network message until the
		// next dotted title. A load error with code -2 hides it as well.
		finishPage(wv, "Not Found");
		assertEquals(View.GONE, wv.getVisibility());
		assertEquals("網絡發生問題！？", lastMessage());
		finishPage(wv, ".Odds");
		assertEquals(View.VISIBLE, wv.getVisibility());
		shadowOf(wv).getWebViewClient().onReceivedError(wv, -2, "down", "https://h.example/");
		settle();
		assertEquals(View.GONE, wv.getVisibility());
	}

	@Test
	public void refreshRebuildsThePageUrlAndReloadsIt() {
		sx01 a = openFirstPage();
		WebView wv = webViews(a).get(0);
		shadowOf(wv).getLastLoadedUrl();
		// Refresh rebuilds the URL and clears the WebView cache: the four-digit value moves from
		// rrr to qqq and a five-digit qqq follows. On the _gettid.php page below, the loaded URL
		// stays the same.
		clickMenu(a, "Refresh");
		assertTrue(shadowOf(wv).getLastLoadedUrl(), shadowOf(wv).getLastLoadedUrl().matches("https://www5\\.webapp\\.example/racejqq2/_privacy\\.php\\?qqq=\\d{4}&qqq=\\d{5}"));
		assertTrue(shadowOf(wv).wasClearCacheCalled());
		tap(wv, "https://h.example/_gettid.php?x=1");
		Activity two = follow(a);
		WebView wv2 = webViews(two).get(0);
		String loaded = shadowOf(wv2).getLastLoadedUrl();
		clickMenu(two, "Refresh");
		assertEquals(loaded, shadowOf(wv2).getLastLoadedUrl());
	}

	@Test
	public void aboutHkjcAndTheNavigationButton() throws Exception {
		sx01 a = openFirstPage();
		clickMenu(a, "關 於");
		assertTrue(lastMessage(), lastMessage().endsWith(" 1.0"));
		// Before installHkjc the sub only shows the install prompt; afterwards the menu item
		// starts an activity in that app's package.
		sx01._hkjc_click();
		assertEquals("請先安裝 HKJC App ！", lastMessage());
		installHkjc();
		a = launch(sx01.class);
		clickMenu(a, "HKJC");
		assertEquals("com.hkjc.bet", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
		View nav = null;
		// The last ImageButton child of the toolbar is taken as the navigation button. With none,
		// nav stays null and performClick throws.
		for (int i = 0; i < toolbar(a).getChildCount(); i++)
			if (toolbar(a).getChildAt(i) instanceof android.widget.ImageButton)
				nav = toolbar(a).getChildAt(i);
		nav.performClick();
		settle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void adPagesShowTheInterstitialEveryThirdVisit() {
		sx01 a = openFirstPage();
		WebView wv = webViews(a).get(0);
		// Visits 2 and 3 must store "2" and "3" under ADSCNT24, one more per _ads.php page. On
		// visit 3 no banner is set up, and the interstitial opens and closes instead.
		for (int visit = 2; visit <= 3; visit++) {
			tap(wv, "https://h.example/_ads.php?n=" + visit);
			sx05 five = (sx05) follow(a);
			// Three seconds of main-looper time let the posted ad events run, including the
			// interstitial's close one second after it opens.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
			settle();
			assertEquals(String.valueOf(visit), PreferenceManager.getDefaultSharedPreferences(app).getString("ADSCNT24", null));
			WebView page = webViews(five).get(0);
			assertEquals("https://h.example/_ads.php?n=" + visit + "&aid=99" + devId(), shadowOf(page).getLastLoadedUrl());
			boolean banner = sx05.mostCurrent._bannerad.IsInitialized();
			assertEquals(visit != 3, banner);
			if (!banner)
				assertTrue(logText().contains("2. IAd Open") && logText().contains("3. IAd Close"));
		}
	}

}
