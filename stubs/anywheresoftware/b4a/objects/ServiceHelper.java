// Stand-in for the B4A runtime (not the real one): creates the starter service module once, before
// the first activity goes on.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class ServiceHelper {
	public static class StarterHelper {
		private static Service starter;

		/**
		 * Creates the starter service as the system would (its onCreate runs its process globals and
		 * Service_Create), then returns true: the activity goes on waiting for its layout.
		 */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
			if (starter != null)
				return true;
			try {
				starter = (Service) Class.forName(activity.getPackageName() + ".starter").getDeclaredConstructor().newInstance();
				Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
				attach.setAccessible(true);
				attach.invoke(starter, activity.getApplicationContext());
				starter.onCreate();
			} catch (ClassNotFoundException e) {
				// no starter module
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
