// Stand-in for the B4A runtime (not the real one): a module's BA raises its subs by name, parks
// and resumes resumable subs (Wait For), and carries the context, the activity and its layout.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	private final Object eventsTarget;
	private final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
	private Exception lastException;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		boolean paused = true;
	}

	/** A sub that can wait: the generated code keeps its place in state and resumes from it. */
	public abstract static class ResumableSub {
		public int state;
		BA waitBA;
		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Raises Complete with the sub's return value for whoever waits on it. */
		public void completed(Object value) {
			if (waitBA != null)
				waitBA.raiseEvent2(this, true, "complete", false, value);
		}
	}

	/** Implemented by B4A classes, whose subs are raised on the instance. */
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String method, Object sender, Object[] args) throws Exception;
	}

	/** A module's BA (processBA null) or an activity's BA over its process BA. */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.eventsTarget = null;
		if (applicationContext == null) {
			applicationContext = context.getApplicationContext();
			packageName = applicationContext.getPackageName();
		}
	}

	/** A class instance's BA: its subs are raised on eventsTarget. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.vg = null;
		this.activity = null;
		this.processBA = null;
		this.sharedProcessBA = new SharedProcessBA();
		this.sharedProcessBA.paused = false;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
	}


	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	/**
	 * Always false here, while the B4A runtime reports true when the app runs in its debugger's
	 * shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	/**
	 * Empty here, so results reach no caller. In B4A, this hands each result to the object that
	 * started the activity for a result.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void setLastException(Exception e) {
		lastException = e;
		LogError(String.valueOf(e));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * Resumes the resumable subs that wait for this event from this sender, then runs the sub named
	 * event (skipped when it does not exist, or while the activity is paused unless allowed).
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		BA target = processBA == null ? this : processBA;
		for (Object[] w : new ArrayList<Object[]>(target.waiting)) {
			if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
				target.waiting.remove(w);
				resumeSub((ResumableSub) w[1], target, params);
			}
		}
		Method m = htSubs == null ? null : htSubs.get(event);
		if (m == null)
			return null;
		if (sharedProcessBA.paused && !allowDuringPause) {
			LogInfo("event " + event + " ignored: the activity is paused");
			return null;
		}
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (Throwable e) {
			Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			Log.e("B4A", "Error in sub " + event, cause);
			lastException = cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
			return null;
		}
	}

	static void resumeSub(ResumableSub rs, BA ba, Object[] params) {
		try {
			rs.resume(ba, params);
		} catch (Throwable e) {
			Log.e("B4A", "Error in resumable sub", e);
		}
	}

	public void waitFor(String event, ResumableSub rs, Object sender) {
		rs.waitBA = this;
		BA target = processBA == null ? this : processBA;
		target.waiting.add(new Object[] {event.toLowerCase(cul), rs, sender});
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean allowDuringPause, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, allowDuringPause, event, false, params);
			}
		});
	}

	/** Runs the callable on a background thread and raises event with its result (or fallback). */
	public static void runAsync(final BA ba, final Object sender, final String event, final Object[] fallback, final Callable<Object[]> callable) {
		new Thread(new Runnable() {
			public void run() {
				Object[] r;
				try {
					r = callable.call();
				} catch (Exception e) {
					Log.e("B4A", "runAsync", e);
					r = fallback;
				}
				ba.raiseEventFromDifferentThread(sender, null, 0, event, true, r);
			}
		}).start();
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static void LogError(String msg) {
		Log.e("B4A", msg);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String NumberToString(double d) {
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}



	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (java.lang.reflect.Field f : o.getClass().getFields()) {
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
