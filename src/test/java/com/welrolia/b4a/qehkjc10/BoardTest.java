/*
 * Tests the message board screen sy01 against a local BoardServer, reaching it by tapping a board
 * link on the first page. Each test starts a new server on a free port and stops it afterwards,
 * and the main.ini line written before the tap sends the board's calls there. The tests cover the
 * editable and read-only layouts, posting and reloading, the alias and transfer-code dialogs when
 * the remote service is unreachable, and how links are routed, with the bonus given once a day.
 */
package com.welrolia.b4a.qehkjc10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BALayout;
import boardserver.BoardServer;

@RunWith(RobolectricTestRunner.class)
public class BoardTest extends AppRun {
	private BoardServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 takes any free port; port() reports the one bound, so base is built only after
		// the server is constructed.
		server = new BoardServer(0);
		base = "http://127.0.0.1:" + server.port();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the board as sx01 does for a /_mbd link, with main.ini WS_MSGBD set to the board server. */
	private sy01 openBoard(String path) throws Exception {
		sx01 a = openFirstPage();
		// true appends, keeping what main wrote on start; the trailing newline keeps the key on
		// its own line.
		FileWriter w = new FileWriter(new java.io.File(app.getFilesDir(), "main.ini"), true);
		w.write("WS_MSGBD=" + base + "\n");
		w.close();
		// The tap goes to the first page's first WebView; casting what follow builds makes the
		// test fail if another screen opens.
		tap(webViews(a).get(0), base + path);
		return (sy01) follow(a);
	}

	/**
	 * The screen may hold more than one WebView; the board page is taken to be the last one in
	 * tree order.
	 */
	private static WebView page(Activity a) {
		List<WebView> all = webViews(a);
		return all.get(all.size() - 1);
	}

	private static EditText box(Activity a) {
		return (EditText) view(a, "acedmsg1");
	}

	@Test
	public void boardOpensWithItsBarBoxAndPageOrReadOnly() throws Exception {
		sy01 b = openBoard("/_mbd/board.php?sid=1");
		assertEquals("qehkjc10", toolbar(b).getTitle());
		assertEquals(Arrays.asList("關 於", "設定別名", "Refresh"), menuTitles(b));
		// aid is "99" followed by the device id; the value after drm= isn't checked, hence
		// startsWith.
		String sy01Url = base + "/_mbd/board.php?sid=1&aid=99" + main._deviceid + "&drm=";
		assertTrue(shadowOf(page(b)).getLastLoadedUrl().startsWith(sy01Url));
		// The USER_CONN header sent with the page load must match the line main.ini holds.
		assertTrue(file("main.ini").contains("USER_CONN=" + shadowOf(page(b)).getLastAdditionalHttpHeaders().get("USER_CONN") + "\n"));
		assertEquals(View.VISIBLE, ((View) sy01.mostCurrent._adbanner.getObject()).getVisibility());
		BALayout.LayoutParams edit = (BALayout.LayoutParams) box(b).getLayoutParams();
		// The box sits right under the toolbar, and the page starts right where the box ends.
		assertEquals(toolbar(b).getBottom(), edit.top);
		assertEquals(edit.top + edit.height, ((BALayout.LayoutParams) page(b).getLayoutParams()).top);
		assertTrue(box(b).isEnabled());
		assertTrue(view(b, "acfbsend1").isEnabled());
		assertFalse(logText().contains("analytics event"));
		// A /_mbd3/ path opens the board read-only: no alias item, a hint in the box, and the box
		// and send button disabled, the button also gone.
		sy01 ro = openBoard("/_mbd3/board.php?sid=1");
		assertEquals(Arrays.asList("關 於", "Refresh"), menuTitles(ro));
		assertEquals("只可唯讀", String.valueOf(box(ro).getHint()));
		assertFalse(box(ro).isEnabled());
		assertFalse(view(ro, "acfbsend1").isEnabled());
		assertEquals(View.GONE, view(ro, "acfbsend1").getVisibility());
	}

	@Test
	public void sendPostsTheMessageAndReloadsTheBoard() throws Exception {
		sy01 b = openBoard("/_mbd/board.php?sid=1");
		// Holds &, = and + to test encoding and is 70 characters long; the server should store the
		// trimmed text cut to its first 60.
		String longText = "a&b=c+d 89012345678901234567890123456789012345678901234567890123456789";
		box(b).setText("  " + longText + " ");
		view(b, "acfbsend1").performClick();
		settle();
		// The post is stored under key "0"; field 0 is the poster's aid and field 1 is the text.
		assertEquals(1, server.boards.get("0").size());
		assertEquals("99" + main._deviceid, server.boards.get("0").get(0)[0]);
		assertEquals(longText.substring(0, 60), server.boards.get("0").get(0)[1]);
		assertEquals("", box(b).getText().toString());
		assertTrue(view(b, "acfbsend1").isEnabled());
		// After a send the page reloads with &zzz= and four digits, jumping to #usermsg.
		assertTrue(shadowOf(page(b)).getLastLoadedUrl().matches(".*&zzz=\\d{4}#usermsg"));
		assertNull(lastMessage());
		shadowOf(page(b)).getLastLoadedUrl();
		String before = shadowOf(page(b)).getLastLoadedUrl();
		// With the server stopped, a send leaves the page as it was, keeps the text and enables
		// the button again.
		server.stop();
		box(b).setText("again");
		view(b, "acfbsend1").performClick();
		settle();
		assertEquals(before, shadowOf(page(b)).getLastLoadedUrl());
		assertEquals("again", box(b).getText().toString());
		assertTrue(view(b, "acfbsend1").isEnabled());
		// An empty send still reloads the page with a new URL.
		box(b).setText("");
		view(b, "acfbsend1").performClick();
		settle();
		assertTrue(shadowOf(page(b)).getLastLoadedUrl().matches(".*&zzz=\\d{4}#usermsg"));
		assertTrue(!before.equals(shadowOf(page(b)).getLastLoadedUrl()));
	}

	@Test
	public void aliasDialogShowsTheAliasAndTheUnreachableServiceLeavesIt() throws Exception {
		sy01 b = openBoard("/_mbd/board.php?sid=1");
		assertEquals("訪客", main._alias);
		// The answer is queued before the click so it runs once the dialog shows.
		answerDialog("NewName", DialogInterface.BUTTON_POSITIVE);
		clickMenu(b, "設定別名");
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("別名設定", String.valueOf(shadowOf(d).getTitle()));
		// The dialog came up prefilled with the current alias.
		assertEquals("訪客", shownInput);
		assertTrue(logText().contains("Input NewName"));
		// The unreachable service leaves the alias unchanged, and the dialog's input rule is shown
		// as a message.
		assertEquals("訪客", main._alias);
		assertEquals("※最長為 10 字符", lastMessage());
		// alias.ini may be absent; if it exists, it must not hold the new name.
		assertFalse(new java.io.File(app.getFilesDir(), "alias.ini").exists() && file("alias.ini").contains("NewName"));
	}

	@Test
	public void getTransferCodeOpensItsPage() {
		sy01 b = openBoard2();
		view(b, "gettid").performClick();
		assertEquals(sx02.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		// sx02.ini must end with the SX02 line: four-digit rrr, eight-digit ddd, the aid and a
		// 32-character upper-case hex ck; (?s) lets .* cross the earlier lines.
		assertTrue(file("sx02.ini"), file("sx02.ini").matches("(?s).*SX02=https://msg\\.board\\.example/msgbd/_gettid\\.php\\?sid=0&rrr=\\d{4}&ddd=\\d{8}&aid=99" + main._deviceid + "&ck=[0-9A-F]{32}\n"));
	}

	/**
	 * Turns the checked exception into an unchecked one, for tests that declare no throws.
	 */
	private sy01 openBoard2() {
		try {
			return openBoard("/_mbd/board.php?sid=1");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void setTransferCodeChecksTheCodeThenAsksTheService() {
		sy01 b = openBoard2();
		// A three-letter code is rejected before any request; an eight-character code is sent
		// upper-cased and ends in the network warning.
		answerDialog("abc", DialogInterface.BUTTON_POSITIVE);
		view(b, "settid").performClick();
		settle();
		assertEquals("轉機碼無效！?", lastMessage());
		answerDialog("abcd1234", DialogInterface.BUTTON_POSITIVE);
		view(b, "settid").performClick();
		settle();
		assertTrue(logText().contains("https://msg.board.example/msgbd/_istid.php?sid=0&r="));
		assertTrue(logText().contains("&id=ABCD1234&aid=99" + main._deviceid));
		assertEquals("網絡發生問題！？", lastMessage());
	}

	@Test
	public void boardLinksGiveABonusOnceADayOrOpenOutside() {
		sy01 b = openBoard2();
		WebView wv = page(b);
		// Market links and links to outside hosts open through an ACTION_VIEW intent, and true
		// means the WebView loads nothing itself.
		assertTrue(tap(wv, "market://details?id=y"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(b).getNextStartedActivity().getAction());
		assertTrue(tap(wv, "https://bet.hkjc.com/x.php?a=1"));
		assertEquals("https://bet.hkjc.com/x.php?a=1", shadowOf(b).getNextStartedActivity().getDataString());
		String give = base + "/msgbd/_giveb.php?to=5&aid=99" + main._deviceid;
		// The first bonus link gives the bonus and reloads the board; a second tap the same day
		// gets the already-sent message.
		assertTrue(tap(wv, give));
		assertEquals("已發送！", lastMessage());
		assertTrue(shadowOf(wv).getLastLoadedUrl().matches(".*&zzz=\\d{4}#usermsg"));
		assertTrue(tap(wv, give));
		assertEquals("今日已發送過！？", lastMessage());
		// The same path on another host isn't a bonus: it opens outside.
		assertTrue(tap(wv, "https://other.example/msgbd/_giveb.php?to=5"));
		assertEquals("https://other.example/msgbd/_giveb.php?to=5", shadowOf(b).getNextStartedActivity().getDataString());
		// An unknown scheme returns false, so the WebView loads it itself.
		assertFalse(tap(wv, "about:blank"));
	}

}
