/*
 * Tests sa01, sa02, sa04, sa05 and sb01, which read their start URL from static fields of main,
 * not from the intent. openWith launches main first so the process globals and USER_CONN exist,
 * then sets main's URL fields and launches the screen directly. The tests check toolbar, menu,
 * banner size and page layout; how tapped links are sorted into main's fields and the next screen;
 * the HTTP auth answers; the interstitial on ads URLs; posting and the bonus on sb01; and how the
 * page title sets the toolbar.
 */
package com.welrolia.b4a.qehkjc10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import anywheresoftware.b4a.BALayout;
import boardserver.BoardServer;

/** The screens that hand URLs over through main's fields: sa01, sa02, sa04, sa05 and sb01. */
@RunWith(RobolectricTestRunner.class)
public class FieldScreensTest extends AppRun {
	/**
	 * The rrr= query is what sa01 rewrites to qqq= when it reloads on resume.
	 */
	private static final String HOME = "https://h.example/index.php?rrr=1";

	/** Starts the process as the app does (main), then sets the start URL its caller would have. */
	private <T extends Activity> T openWith(Class<T> screen) {
		grantPhoneState();
		connect();
		// main must run first; the screens then send the USER_CONN from main._connmap as a header.
		launch(main.class);
		// Set after main's launch and before the screen's, since the screen reads them as it
		// starts.
		main._mainurl = HOME;
		main._website = HOME;
		return launch(screen);
	}

	private static WebView wv(Activity a) {
		return (WebView) view(a, "wvmain");
	}

	private static String loaded(Activity a) {
		return shadowOf(wv(a)).getLastLoadedUrl();
	}

	/** The WebView asks for HTTP authentication from host: the user name that the screen gives, or null. */
	private static String auth(WebView w, String host) {
		final String[] user = {null};
		shadowOf(w).getWebViewClient().onReceivedHttpAuthRequest(w, new android.webkit.HttpAuthHandler() {
			@Override
			public void proceed(String name, String password) {
				user[0] = name;
			}
		}, host, "realm");
		return user[0];
	}

	private static boolean upArrow(AppCompatActivity a) {
		// Tests the DISPLAY_HOME_AS_UP bit of the action bar's display options.
		return (a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void sa01OpensWithBannerAndReloadsOnResumeAndRefresh() {
		sa01 a = openWith(sa01.class);
		assertEquals("qehkjc10", toolbar(a).getTitle());
		assertFalse(upArrow(a));
		assertEquals(Arrays.asList("關 於", "Refresh"), menuTitles(a));
		assertEquals(HOME, loaded(a));
		assertEquals(main._connmap.Get("USER_CONN"), shadowOf(wv(a)).getLastAdditionalHttpHeaders().get("USER_CONN"));
		View banner = (View) sa01.mostCurrent._admobad.getObject();
		// On the default qualifiers the banner measures 51 and the page is 50 shorter than the
		// panel; the tall-screen test gets 91 and 90.
		assertEquals(51, banner.getHeight());
		BALayout.LayoutParams page = (BALayout.LayoutParams) wv(a).getLayoutParams();
		BALayout.LayoutParams panel = (BALayout.LayoutParams) view(a, "pnlmain").getLayoutParams();
		assertEquals(panel.height - 50, page.height);
		// After 61 s of looper time exactly one Ad Reload line is logged.
		assertEquals(1, linesAfterAMinute("Ad Reload"));
		// A title starting with "." marks the home page and brings the first ad load.
		finishPage(wv(a), ".Home");
		assertTrue(logText().contains("Load FIRST Ads"));
		assertTrue(logText().contains("Ad received"));
		a.onPause();
		a.onResume();
		settle();
		// Worked example: resume turns HOME's rrr=1 into qqq=1, then adds &aid=99 with the device
		// id and #top.
		String resumed = HOME.replace("rrr=", "qqq=") + "&aid=99" + main._deviceid + "#top";
		assertEquals(resumed, loaded(a));
		// Refresh clears the WebView cache and loads the same resumed URL.
		clickMenu(a, "Refresh");
		assertTrue(shadowOf(wv(a)).wasClearCacheCalled());
		assertEquals(resumed, loaded(a));
	}

	@Test
	@Config(qualifiers = "w480dp-h900dp")
	public void sa01BannerOnATallScreenIs90Dip() {
		sa01 a = openWith(sa01.class);
		assertEquals(91, ((View) sa01.mostCurrent._admobad.getObject()).getHeight());
		BALayout.LayoutParams page = (BALayout.LayoutParams) wv(a).getLayoutParams();
		assertEquals(((BALayout.LayoutParams) view(a, "pnlmain").getLayoutParams()).height - 90, page.height);
	}

	@Test
	public void sa01RoutesLinksThroughMainsFields() {
		sa01 a = openWith(sa01.class);
		String aid = "&aid=99" + main._deviceid;
		assertTrue(tap(wv(a), "market://details?id=z"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
		assertTrue(tap(wv(a), "https://racing.hkjc.com/racing/video/v.php?x=1"));
		assertEquals("https://racing.hkjc.com/racing/video/v.php?x=1", shadowOf(a).getNextStartedActivity().getDataString());
		// An _mbd4 link opens sb01 with board id "15", and its URL gets rrr= turned into qqq= and
		// the aid appended.
		assertTrue(tap(wv(a), "https://h.example/_mbd4.php?rrr=3"));
		assertEquals(sb01.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("15", main._boardid);
		assertEquals("https://h.example/_mbd4.php?qqq=3" + aid, main._boardurl);
		assertTrue(tap(wv(a), "https://h.example/_mbd/b.html"));
		// Takes the intent off the queue so the next check sees the next one.
		shadowOf(a).getNextStartedActivity();
		assertEquals("0", main._boardid);
		// A plain _mbd link gets board id "0" and, having no query, a five-digit rrr= added before
		// the aid.
		assertTrue(main._boardurl.matches("https://h\\.example/_mbd/b\\.html\\?rrr=\\d{5}" + aid));
		// _xxx and _ads links both go to sa05, with the aid appended.
		for (String link : new String[] {"https://h.example/_xxx.php?a=1", "https://h.example/_ads.php?a=1"}) {
			assertTrue(tap(wv(a), link));
			assertEquals(sa05.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
			assertEquals(link + aid, main._sa05url);
		}
		// Any other link on the home host goes to sa02.
		assertTrue(tap(wv(a), "https://h.example/news.php?a=1"));
		assertEquals(sa02.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https://h.example/news.php?a=1" + aid, main._sa02url);
		// An unknown scheme isn't handled, and a dialog is left showing.
		assertFalse(tap(wv(a), "about:blank"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void sa02OpensTheLinkSa01HandsIt() {
		sa01 a = openWith(sa01.class);
		tap(wv(a), "https://h.example/news.php?a=1");
		Activity two = follow(a);
		assertTrue(two instanceof sa02);
		assertEquals("https://h.example/news.php?a=1&aid=99" + main._deviceid, loaded(two));
		assertEquals(main._connmap.Get("USER_CONN"), shadowOf(wv(two)).getLastAdditionalHttpHeaders().get("USER_CONN"));
	}

	@Test
	public void sa04AndSa05OpenTheirHandedUrlsAndShowTheInterstitialForAds() {
		sa04 four = openWith(sa04.class);
		// Unlike sa01, sa04 shows the up arrow.
		assertTrue(upArrow(four));
		assertEquals(HOME, loaded(four));
		assertTrue(tap(wv(four), "https://h.example/_mbd/b.php?a=1"));
		assertEquals(sb01.class.getName(), shadowOf(four).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https://h.example/_mbd/b.php?a=1&aid=99" + main._deviceid, main._boardurl);
		four.onPause();
		four.onResume();
		settle();
		assertTrue(wv(four).isEnabled());
		// No credentials are given to a host other than the home host.
		assertNull(auth(wv(four), "other.example"));
		assertTrue(tap(wv(four), "https://h.example/plain.php?a=1"));
		sa05 five = (sa05) follow(four);
		assertEquals("https://h.example/plain.php?a=1&aid=99" + main._deviceid, loaded(five));
		assertEquals(View.VISIBLE, wv(five).getVisibility());
		// A plain URL brings no interstitial; the page stays visible and the banner is shown.
		assertFalse(logText().contains("IAd Open"));
		assertTrue(((View) sa05.mostCurrent._mainad.getObject()).isShown());
		assertTrue(tap(wv(five), "https://h.example/_mbd/c.php?a=1"));
		assertEquals(sb01.class.getName(), shadowOf(five).getNextStartedActivity().getComponent().getClassName());
		assertEquals("https://h.example/_mbd/c.php?a=1&aid=99" + main._deviceid, main._boardurl);
		five.onPause();
		five.onResume();
		settle();
		assertTrue(wv(five).isEnabled());
		assertNull(auth(wv(five), "other.example"));
		assertEquals("ios8", auth(wv(five), "h.example"));
		// An _ads URL makes sa05 hide the page and open the interstitial; 2 s of looper time later
		// it closes and the page shows again with that URL.
		main._sa05url = "https://h.example/_ads.php?a=2";
		// Built without settle, so the log can be checked before the 2 s pass.
		Activity ads = org.robolectric.Robolectric.buildActivity(sa05.class).setup().get();
		assertTrue(logText().contains("2. IAd Open"));
		assertEquals(View.GONE, wv(ads).getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(logText().contains("2. IAd Open") && logText().contains("3. IAd Close"));
		assertEquals(View.VISIBLE, wv(ads).getVisibility());
		assertEquals("https://h.example/_ads.php?a=2", loaded(ads));
	}

	@Test
	public void sb01BoardPostsAndGivesBonusesThroughItsLinks() throws Exception {
		// The test makes its own server, since this class starts none.
		BoardServer server = new BoardServer(0);
		try {
			String base = "http://127.0.0.1:" + server.port();
			grantPhoneState();
			connect();
			launch(main.class);
			// sb01 reads its board from main._boardurl and its alias from main._alias.
			main._boardurl = base + "/_mbd/board.php?sid=2";
			main._alias = "Tom";
			sb01 b = launch(sb01.class);
			assertEquals(main._boardurl, loaded(b));
			assertTrue(upArrow(b));
			assertEquals(Arrays.asList("關 於", "設定別名", "Refresh"), menuTitles(b));
			EditText box = (EditText) view(b, "acedmsg1");
			box.setText("hello");
			view(b, "acfbsend1").performClick();
			settle();
			// The post is logged, yet the server holds no board "2" afterwards.
			assertTrue(logText().contains("Post /msgbd/_postmsg.php?rrr="));
			assertNull(server.boards.get("2"));
			assertTrue(view(b, "acfbsend1").isEnabled());
			answerDialog("Tommy", DialogInterface.BUTTON_POSITIVE);
			clickMenu(b, "設定別名");
			// The alias dialog comes up prefilled with "Tom"; the request with name2=Tommy is
			// logged, but the alias stays "Tom".
			assertEquals("Tom", shownInput);
			assertTrue(logText().contains("&name2=Tommy"));
			assertEquals("Tom", main._alias);
			String give = base + "/msgbd/_giveb.php?aid=99" + main._deviceid;
			assertTrue(tap(wv(b), give));
			assertEquals("已發送！", lastMessage());
			assertTrue(loaded(b).endsWith("#usermsg"));
			assertTrue(tap(wv(b), give));
			assertEquals("今日已發送過！？", lastMessage());
			assertTrue(wv(b).isEnabled());
			// Another board page on the same server isn't handled, so the WebView loads it itself.
			assertFalse(tap(wv(b), base + "/_mbd/other.php?a=1"));
			assertTrue(tap(wv(b), "https://h.example/news.php"));
			assertEquals("https://h.example/news.php", shadowOf(b).getNextStartedActivity().getDataString());
			b.onPause();
			b.onResume();
			settle();
			assertTrue(wv(b).isEnabled());
			String last = loaded(b);
			// A title without the leading "." disables the box and shows the network warning.
			finishPage(wv(b), "oops");
			assertFalse(box.isEnabled());
			assertEquals("網絡發生問題！？", lastMessage());
			clickMenu(b, "Refresh");
			// Refresh reloads the last URL with rrr= turned into qqq=.
			assertEquals(last.replace("rrr=", "qqq="), loaded(b));
			main._boardurl = base + "/_mbd3/board.php?sid=2";
			sb01 ro = launch(sb01.class);
			assertEquals("只可唯讀", String.valueOf(((EditText) view(ro, "acedmsg1")).getHint()));
			assertFalse(view(ro, "acedmsg1").isEnabled());
			assertEquals(View.GONE, view(ro, "acfbsend1").getVisibility());
		} finally {
			server.stop();
		}
	}

	@Test
	public void titlesAboutHkjcAndNavigationOnTheseScreens() {
		sa01 a = openWith(sa01.class);
		// Worked example: ".News//Today" drops the dot and splits at "//", giving title News and
		// subtitle Today.
		finishPage(wv(a), ".News//Today");
		assertEquals("News", toolbar(a).getTitle());
		assertEquals("Today", toolbar(a).getSubtitle());
		// A title without the leading dot hides the page and shows the network warning.
		finishPage(wv(a), "bad");
		assertEquals(View.GONE, wv(a).getVisibility());
		assertEquals("網絡發生問題！？", lastMessage());
		clickMenu(a, "關 於");
		String about = lastMessage();
		assertEquals("\u8d0f\u99ac\u5bf6 1.0", about);
		main._boardurl = "https://h.example/_mbd/board.php?sid=2";
		sb01 b = launch(sb01.class);
		clickMenu(b, "關 於");
		// sb01's about message matches sa01's.
		assertEquals(about, lastMessage());
		// The HKJC menu item opens the installed package's launch intent.
		installHkjc();
		sa04 four = launch(sa04.class);
		clickMenu(four, "HKJC");
		assertEquals("com.hkjc.bet", shadowOf(four).getNextStartedActivity().getComponent().getPackageName());
		// The up arrow is the toolbar's ImageButton child, and clicking it finishes sa04.
		for (int i = 0; i < toolbar(four).getChildCount(); i++)
			if (toolbar(four).getChildAt(i) instanceof android.widget.ImageButton)
				toolbar(four).getChildAt(i).performClick();
		settle();
		assertTrue(four.isFinishing());
	}
}
