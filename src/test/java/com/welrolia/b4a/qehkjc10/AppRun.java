/*
 * Gives Robolectric tests a fresh process for each test and drives the app as a user and the
 * system would. newProcess records every non-final static field of the listed app and B4A classes
 * on the first test only, then writes those values back before every test, so module state such as
 * mostCurrent or processBA never carries over between tests. The helpers build activities through
 * their full lifecycle and follow the intents an activity started. After every action they call
 * settle, so posted looper work and background HTTP threads finish before the asserts read
 * dialogs, files, logs, menus or WebView state.
 */
package com.welrolia.b4a.qehkjc10;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.app.Dialog;
import android.os.Handler;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the app as its host does: activities built from the manifest, the main looper idled, the
 * background HTTP jobs awaited. Static state of the B4A modules is put back before each test, as a
 * new process would have it.
 */
public abstract class AppRun {
	/**
	 * Only these classes are reset; nested classes use the binary name with $ so Class.forName can
	 * load them.
	 */
	private static final String[] CLASSES = {"com.welrolia.b4a.qehkjc10.main", "com.welrolia.b4a.qehkjc10.agree", "com.welrolia.b4a.qehkjc10.starter",
			"com.welrolia.b4a.qehkjc10.sx01", "com.welrolia.b4a.qehkjc10.sx02", "com.welrolia.b4a.qehkjc10.sx03", "com.welrolia.b4a.qehkjc10.sx04",
			"com.welrolia.b4a.qehkjc10.sx05", "com.welrolia.b4a.qehkjc10.sy01", "com.welrolia.b4a.qehkjc10.sa01", "com.welrolia.b4a.qehkjc10.sa02",
			"com.welrolia.b4a.qehkjc10.sa04", "com.welrolia.b4a.qehkjc10.sa05", "com.welrolia.b4a.qehkjc10.sb01",
			"anywheresoftware.b4a.BA", "anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "anywheresoftware.b4a.keywords.DateTime"};
	/**
	 * Static so the snapshot outlives each test instance, since JUnit makes a new instance per
	 * test method.
	 */
	private static Map<Field, Object> firstValues;
	protected Application app;

	@Before
	public void newProcess() throws Exception {
		// Only the first call records; a later one would record whatever the previous test left
		// behind.
		if (firstValues == null) {
			firstValues = new HashMap<Field, Object>();
			for (String c : CLASSES) {
				for (Field f : Class.forName(c).getDeclaredFields()) {
					// Final statics can't be written back by reflection, so they are skipped;
					// setAccessible lets private fields be read now and written later.
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
						f.setAccessible(true);
						firstValues.put(f, f.get(null));
					}
				}
			}
		}
		// Writes every recorded value back, including nulls, e.g. processBA returns to null so
		// starter.onCreate builds a new BA.
		for (Map.Entry<Field, Object> e : firstValues.entrySet())
			e.getKey().set(null, e.getValue());
		app = RuntimeEnvironment.getApplication();
	}

	protected void grantPhoneState() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** Gives the active network an address, as a connected device has. */
	protected void connect() {
		// With no link address on the active network, main._ipstatus stays 0 and Go warns;
		// MainTest relies on both cases.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		LinkProperties lp = new LinkProperties();
		lp.addLinkAddress(new LinkAddress("192.0.2.10/24"));
		shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
	}

	/** Runs what the main looper has, waiting for the HTTP jobs' threads between rounds. */
	protected void settle() {
		// Runs at least 40 rounds; after that it keeps going only while an httputils2service
		// thread is alive, up to 4000 rounds (about 20 s of real sleep and 40 s of looper time),
		// then returns without failing.
		for (int i = 0; i < 40 || jobRunning() && i < 4000; i++) {
			// idleFor moves the paused looper's clock on, so delayed posts that fall due run; the
			// real sleep gives the HTTP thread wall time to post its result.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One last round runs anything the job posted after the final check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/**
	 * Finds the job only by its thread name; work on threads with other names is not waited for.
	 */
	private static boolean jobRunning() {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().equals("httputils2service"))
				return true;
		return false;
	}

	/** Builds and shows an activity, lets its layout, Activity_Create and Activity_Resume run. */
	protected <T extends Activity> T launch(Class<T> cls) {
		// setup runs create, start, postCreate, resume and visible, so the layout is attached
		// before settle drains what those steps posted.
		ActivityController<T> c = Robolectric.buildActivity(cls).setup();
		settle();
		return c.get();
	}

	/** Starts the activity that the app asked for last, as the system would. */
	protected Activity follow(Activity from) {
		// The intent is taken off the shadow's queue, so each started activity is followed once;
		// from must have started one with an explicit component.
		Intent i = shadowOf(from).getNextStartedActivity();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(classOf(i), i).setup();
		settle();
		return c.get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent i) {
		try {
			return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	protected static String lastMessage() {
		// Searches newest first and skips ProgressDialog, itself an AlertDialog, so a spinner
		// shown later doesn't hide the message; null when no alert has been shown.
		List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof android.app.ProgressDialog))
				return String.valueOf(shadowOf((AlertDialog) shown.get(i)).getMessage());
		return null;
	}

	/** The text of a file in the app's internal folder. */
	protected String file(String name) {
		try {
			// A missing file throws, so callers check that it exists when the file may be absent.
			return new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getFilesDir(), name).toPath()), java.nio.charset.StandardCharsets.UTF_8);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Starts main, presses Go, then Agree: the first page screen as the app reaches it. */
	protected sx01 openFirstPage() {
		// Permission and network must be in place before main launches; MainTest shows that
		// without them Go only warns.
		grantPhoneState();
		connect();
		main m = launch(main.class);
		// The click may start an HTTP job, so settle waits for it before following on to the next
		// screen.
		view(m, "btngo").performClick();
		settle();
		Activity a = follow(m);
		view(a, "btnagree").performClick();
		return (sx01) follow(a);
	}

	/** The WebView raises OverrideUrl for a tapped link; its answer: true when the app handled it. */
	protected boolean tap(WebView wv, String url) {
		// Calls the client the app installed, as a real WebView does before a navigation; false
		// means the WebView would load the URL itself.
		boolean handled = shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url);
		settle();
		return handled;
	}

	/** The WebView finishes a page with that title. */
	protected void finishPage(WebView wv, String title) {
		// The history entry gives the page its title, and onPageFinished gets the last loaded URL
		// as a real WebView would pass it.
		shadowOf(wv).pushEntryToHistory(title);
		shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
		settle();
	}

	/** Makes the HKJC app installed, with a launch intent. */
	protected void installHkjc() {
		// Both the activity and a MAIN/LAUNCHER filter are registered, since a package's launch
		// intent is found only through an activity with that filter.
		android.content.ComponentName c = new android.content.ComponentName("com.hkjc.bet", "com.hkjc.bet.Launcher");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
		android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
	}

	/**
	 * Static so the posted Runnable can set it; AppRun isn't in CLASSES, so newProcess doesn't
	 * clear it between tests.
	 */
	protected static String shownInput;

	/** Answers the next input dialog with text and the button, once it shows. */
	protected static void answerDialog(final String text, final int button) {
		// Must be called before the action that opens the dialog: the Runnable posts itself again
		// until a showing dialog holds an EditText, so it runs within the looper turns that show
		// it, and keeps posting as long as the looper is idled if none ever shows.
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				EditText e = d == null || !d.isShowing() ? null : findEdit(d.getWindow().getDecorView());
				if (e == null) {
					// Posting again instead of blocking keeps the main thread free to show the
					// dialog.
					h.post(this);
					return;
				}
				// Records the prefilled text, e.g. the current alias, before it is overwritten.
				shownInput = e.getText().toString();
				e.setText(text);
				((AlertDialog) d).getButton(button).performClick();
			}
		});
	}

	/**
	 * Depth-first search that returns the first EditText found, or null.
	 */
	private static EditText findEdit(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	/** The app's log so far, a line each. */
	protected static String logText() {
		// Joins only the messages of every log call so far; tags and levels are dropped.
		StringBuilder sb = new StringBuilder();
		for (org.robolectric.shadows.ShadowLog.LogItem i : org.robolectric.shadows.ShadowLog.getLogs())
			sb.append(i.msg).append('\n');
		return sb.toString();
	}

	/** How often the log has that line after a minute of the main looper running. */
	protected static int linesAfterAMinute(String line) {
		// Moves the looper clock on 61 s so work due within a minute runs once, then counts exact
		// matches over the whole log, including lines logged before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		int n = 0;
		for (org.robolectric.shadows.ShadowLog.LogItem i : org.robolectric.shadows.ShadowLog.getLogs())
			n += line.equals(i.msg) ? 1 : 0;
		return n;
	}

	protected static void resetDialogs() {
		ShadowDialog.reset();
	}

	/** Clicks the toolbar's menu item with that title. */
	protected void clickMenu(Activity a, String title) {
		// MenuItemImpl.invoke sends the click through the menu's callback as a tap would; settle
		// then runs what the handler posted.
		Menu m = toolbar(a).getMenu();
		for (int i = 0; i < m.size(); i++) {
			MenuItem item = m.getItem(i);
			// contentEquals compares with any CharSequence title, including styled text.
			if (title.contentEquals(item.getTitle())) {
				((MenuItemImpl) item).invoke();
				settle();
				return;
			}
		}
		// The failure lists the titles present, to show what the menu held instead.
		throw new AssertionError("no menu item " + title + " in " + menuTitles(a));
	}

	protected List<String> menuTitles(Activity a) {
		List<String> t = new ArrayList<String>();
		Menu m = toolbar(a).getMenu();
		for (int i = 0; i < m.size(); i++)
			t.add(String.valueOf(m.getItem(i).getTitle()));
		return t;
	}

	protected static Toolbar toolbar(Activity a) {
		// Searches from the window's root, so a toolbar outside the content view is still found.
		return (Toolbar) a.findViewById(android.R.id.content).getRootView().findViewWithTag("acactionbar1");
	}

	/**
	 * Finds views by the tag the layout gave them; returns null when absent.
	 */
	protected static View view(Activity a, String tag) {
		return a.getWindow().getDecorView().findViewWithTag(tag);
	}

	/** The WebViews of the screen, in the order they were added. */
	protected static List<WebView> webViews(Activity a) {
		// Depth-first tree order, so a parent's earlier children come first.
		List<WebView> all = new ArrayList<WebView>();
		collect(a.getWindow().getDecorView(), all);
		return all;
	}

	private static void collect(View v, List<WebView> all) {
		// The else keeps the search out of a WebView's own children, since WebView is itself a
		// ViewGroup.
		if (v instanceof WebView)
			all.add((WebView) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), all);
	}

	/** What the screen shows: the text of each visible text view. */
	protected static List<String> texts(View v) {
		// A view that is not VISIBLE hides its whole subtree; empty texts are skipped and parents
		// come before their children.
		List<String> all = new ArrayList<String>();
		if (v.getVisibility() != View.VISIBLE)
			return all;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			all.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				all.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return all;
	}
}
