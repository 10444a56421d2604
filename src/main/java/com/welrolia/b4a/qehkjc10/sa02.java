/*
 * Shows a web page under a toolbar. The same lifecycle bridge as the agreement screen builds a
 * per-process and a per-instance runtime, waits for the first layout, then raises globals,
 * activity_create and activity_resume. _activity_create loads base01, makes the toolbar the action
 * bar titled with the app label, and loads main's _sa02url together with _connmap through
 * WebViewExtras. Key, menu, permission and result callbacks are passed through processBA, and
 * mostCurrent links the instance callbacks to the static handlers.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class sa02 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static handlers act on. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is true.
	 */
	public static sa02 mostCurrent;
	/**
	 * Reset by each onCreate and set once by WaitForLayout, which guards against a second
	 * first-layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * Cleared after the first activity_create in the process, so the firstTime argument is true
	 * only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One runtime for the whole process, built by the first onCreate and reused afterwards.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A weak handle to a paused, non-finishing instance, so a new onCreate can finish it.
     * onDestroy drops it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * If set, a pause raises activity_pause but neither pauses events nor clears mostCurrent.
     */
    public static boolean dontPause;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout wait starts, because WaitForLayout reads only mostCurrent.
		mostCurrent = this;
		
        // Only the first instance creates the runtime and loads the sub table. A later instance
        // finishes the older one it finds through previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa02");
		    processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		    
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sa02).");
				p.finish();
			}
		}
        // Keeps events paused until the views exist; afterFirstLayout lifts the pause.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Clears the runtime left by an earlier instance until this one builds its own.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Posted with a 5 ms delay only if startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Retries every 5 ms until the root has a non-zero width, then fixes its layout params to the
	 * measured size and runs afterFirstLayout on mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence once per instance in a fixed order: process globals, then globals,
	 * which makes the wrappers, then activity_create, which loads the layout into them, then
	 * resume.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa02");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for this instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first create only, then CREATE with the runtime objects,
        // and rebinds the wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sa02", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (sa02) Create " + (isFirst ? "(first time)" : "") + " **");
        // Receives true only on the first create in the process, because isFirst is cleared right
        // after.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume if activity_create caused another instance to become current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sa02) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks for the menu to be rebuilt after create; a reflective failure is printed and
        // otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are kept in the order they were added and are turned into menu entries in
	 * onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for it exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true replaces the item loop below.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no added items, returning false shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the lowercase event name plus _click, for example mnuAbout giving
			// mnuabout_click, with the title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button raises activity_actionbarhomeclick; everything else goes to the
    // framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return sa02.class;
	}

    /**
     * Lazily cached handler lookups: null until the first key event of that kind, then fixed for
     * this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On SDK 18 and later, back is handled by a posted runnable and reported as consumed
            // at once, and a false result finishes the activity there.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
				// Other keys reach the framework only when the handler returns false.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * Null or true consumes the key. False on back finishes the activity and still reports it
         * consumed, and false on any other key returns false.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
        }
        
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Null or true consumes the key; false lets the framework handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if the create sequence never built the activity wrapper.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sa02) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sa02) Pause event (activity is not paused). **");
        // UserClosed is whether the activity is finishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Pausing events and clearing mostCurrent is skipped while dontPause is true.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a non-finishing instance is kept for the next onCreate to close.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume is raised by afterFirstLayout; only later resumes go through
        // ResumeMessage.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime receives the full result, but the hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission, pairing its name with whether it
		// was granted.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
			
	}
	/**
	 * Reflectively calls main's initializeProcessGlobals; any failure surfaces as a
	 * RuntimeException during create.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvmain = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _we = null;
public com.welrolia.b4a.qehkjc10.main _main = null;
/**
 * Loads base01, sets the toolbar as the action bar with the application label as its title, and
 * attaches WebViewExtras to the underlying WebView. It then logs and loads main's _sa02url with
 * main's _connmap. WebViewExtras must be initialized on the view before LoadUrl2.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("base01",mostCurrent.activityBA);
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._we.Initialize((android.webkit.WebView)(mostCurrent._wvmain.getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("","Open URL: "+mostCurrent._main._sa02url,0);
mostCurrent._we.LoadUrl2(mostCurrent._main._sa02url,mostCurrent._main._connmap);
return "";
}
/**
 * Fresh wrappers on each create, made before _activity_create uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._wvmain = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._we = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
/**
 * A posted resume that does nothing unless the instance that posted it is still mostCurrent when
 * it runs.
 */
private static class ResumeMessage implements Runnable {
		private final java.lang.ref.WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new java.lang.ref.WeakReference<Activity>(activity);
		}
    	public void run() {
    		sa02 mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sa02) Resume **");
		    // Checked again after unpausing, so the event goes only to the instance still current.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
}
