// Stand-in for the B4A runtime (not the real one): the keywords that B4A code calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Colors Colors = null;
	public static final DialogResponse DialogResponse = null;
	public static final B4AApplication Application = null;
	public static float Density = BALayoutScale();
	private static final Random random = new Random();
	private static ProgressDialog progressDialog;

	private static float BALayoutScale() {
		return anywheresoftware.b4a.BALayout.getDeviceScale();
	}

	/** The result of a sub that can wait; Wait For (it) Complete gets its return value. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void LogImpl(String line, String message, int color) {
		Log.i("B4A", message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * anywheresoftware.b4a.BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (GetDeviceLayoutValues(ba).Width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (GetDeviceLayoutValues(ba).Height * percent / 100);
	}

	/** The size of the activity's layout (the display before it is laid out). */
	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		android.util.DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		lv.Scale = dm.density;
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		BA abA = activityBA(ba);
		if (abA != null && abA.vg != null && abA.vg.getWidth() > 0) {
			lv.Width = abA.vg.getWidth();
			lv.Height = abA.vg.getHeight();
		}
		return lv;
	}

	static BA activityBA(BA ba) {
		if (ba.activity != null)
			return ba;
		BA p = ba.processBA == null ? ba : ba.processBA;
		return p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	/**
	 * The format argument is ignored here, unlike B4A, whose smart strings apply it and print a
	 * whole-number double without a decimal point; String.valueOf turns 5.0 into "5.0".
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(value);
	}

	/** Shows a message box on the activity; it closes with its OK button. */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		BA a = activityBA(ba);
		AlertDialog d = new AlertDialog.Builder(a.activity).setTitle(title).setMessage(message).setPositiveButton("OK", null).create();
		Msgbox.show(d);
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(activityBA(ba).activity);
		progressDialog.setMessage(text);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** Starts an activity: a module's class, or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
		BA a = activityBA(ba);
		if (a != null && a.activity != null) {
			a.activity.startActivity(i);
		} else {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(i);
		}
	}

	/** Parks rs until event is raised (from sender when one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (sender instanceof AbsObjectWrapper)
			sender = ((AbsObjectWrapper<?>) sender).getObject();
		ba.waitFor(event, rs, sender);
	}

	/** Resumes rs after ms milliseconds. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					Log.e("B4A", "Error in resumable sub", e);
				}
			}
		}, ms);
	}

	/** Completes rs: whoever waits for it gets Complete with the value. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				rs.completed(value);
			}
		});
	}
}
