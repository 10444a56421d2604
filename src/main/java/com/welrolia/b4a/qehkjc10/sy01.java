/*
 * Runs a screen that shows a message board page in a WebView, with a text box and send button
 * above it, an ad banner below, and menu items for refresh, about, alias and an external app. The
 * lifecycle code builds one process-wide BA context, waits until the layout has been measured, and
 * then raises named events (globals, activity_create, activity_resume, and so on) that reach the
 * static underscore methods below. Settings and URLs are read from ini files in internal storage.
 * Outgoing requests carry a hex MD5 check value built from a fixed prefix and request fields. HTTP
 * completions go either to _jobdone, chosen by job name, or back into the resumable state machines
 * through WaitFor.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaDrm;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Every lifecycle callback calls processBA.runHook with a lowercase name first, so hooks see each
 * stage. The static event subs always act on mostCurrent and never on a passed instance, so they
 * assume a current, laid-out instance exists.
 */
public class sy01 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so it can be null while the activity is paused.
	 */
	public static sy01 mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the layout has a width. It
	 * stops afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and is passed to
	 * it as FirstTime. Later instances, such as after a rotation, see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by every later instance, so
	 * process-level state survives recreation of the activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so at most one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

public sy01() {
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
        // Only the first creation in the process builds processBA. Later creations skip this block
        // and instead close any instance left behind in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sy01");
			// Registers this class's methods so that events raised by lowercase name, and
			// subExists checks, can find the static underscore methods.
			processBA.loadHtSubs(this.getClass());
            // Stores the screen density globally; the DipToCurrent conversions in activity_create
            // depend on it.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sy01).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume, so
        // events are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the old activity context until afterFirstLayout publishes a new one, so nothing
		// reaches views of a destroyed instance in the meantime.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. Only when the helper returns true is the first
        // layout poll scheduled here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured, then fixes its LayoutParams to the
	 * measured size and continues creation. It returns early if creation already finished or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been laid out yet. The 100%x and 100%y sizes
			// used in activity_create would be wrong, so the runnable posts itself again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the LayoutParams so the views later placed at absolute
			// positions are measured against a fixed parent size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs once per creation, in this order: activity context, activity wrapper, optional shell
     * events, process globals, globals, activity_create, then activity_resume. Moving globals
     * after activity_create would leave the view wrappers null when the layout is loaded.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait was running. Only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sy01");
processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on every creation, with the
        // contexts, wrapper and density. The wrapper is then re-initialized for that mode.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sy01", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity_create runs, because it initializes
        // _adreloadtimer, which _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sy01) Create " + (isFirst ? "(first time)" : "") + " **");
        // Goes to _activity_create. isFirst is cleared only after the call, so the event sees true
        // on the first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can cause another instance to become current, or cause a pause that
		// clears mostCurrent. In that case no resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sy01) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection on API 11 and above so the options menu is rebuilt with the items
        // that activity_create added. Reflection failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    /**
     * Collects the items that AddMenuItem calls make during activity_create. The list is created
     * on first use. Duplicate items are not filtered and would appear twice.
     */
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when no item was ever added means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items created with addToBar true, such as Refresh in activity_create, ask to appear
            // as bar actions when there is room. This is set through reflection and only on API 11
            // and above.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item created with "about" raises about_click,
			// which reaches _about_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home or up arrow raises activity_actionbarhomeclick. Other items either go through
        // their own click listeners or fall to the default handling.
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
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" from the UI thread, with the item title as the sender, and always
	 * reports the click as consumed.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class rather than an instance. The HTTP jobs and JavaObject calls use it as
     * their target, so their events and methods resolve against this class.
     */
    public static Class<?> getObject() {
		return sy01.class;
	}
    /**
     * Caches the subExists result on the first key event, so the lookup is made only once per
     * instance. null means not checked yet.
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
			// On API 18 and above the Back key is consumed at once, and activity_keypress runs on
			// a later pass of the main loop.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously. They are consumed only when runDirectly
				// returns true; otherwise the default key handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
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
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity and still counts as consumed. A false result for any other key
		 * returns false.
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
		// A null or true result from activity_keyup consumes the key; false lets the default
		// handling run.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the newest one rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is no create to balance with
        // a pause.
        if (_activity == null)
            return;
		// Stale instances that are no longer current raise no pause event.
		if (this != mostCurrent)
			return;
        // Closes any open message box before pausing.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sy01) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sy01) Pause event (activity is not paused). **");
        // isFinishing is passed as UserClosed. _activity_pause uses the event to stop the ad
        // reload timer.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // When pausing is suppressed, the activity stays marked as running and mostCurrent is
        // kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing, for example during a configuration change, is
        // remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so the next onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than run inline, so activity_resume runs after the framework has
        	// finished onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still current when it
     * runs. The weak reference does not keep that instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Reads mostCurrent once into mc, then compares it again after logging, so a change in
            // between stops the event.
            sy01 mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sy01) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA passes the result on to whatever waits for it. The hook receives only the two
		// codes and not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises globals, which reaches _globals. afterFirstLayout calls it before
        // activity_create.
        processBA.raiseEvent2(null, true, "globals", false, null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event for each permission, with the permission and
        // a Boolean for granted. grantResults is indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, such
     * as a missing class, is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }

/**
 * The instance fields below are wrappers for views and libraries that _globals recreates for each
 * instance. The static ones keep their values across recreations.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobitmap = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adbanner = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompatbase = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _acedmsg1 = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _acfbsend1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview = null;
/**
 * Created by _process_globals and set up in activity_create to tick every 60000 ms. It runs only
 * between resume and pause.
 */
public static anywheresoftware.b4a.objects.Timer _adreloadtimer = null;
/**
 * Key into sy01.ini that holds the board URL. _globals sets it to "SY01", and activity_create,
 * _activity_resume and _refresh_click read it.
 */
public static String _pagekey = "";
/**
 * Set to true at the end of activity_create and cleared by _activity_resume after one load. So the
 * page loads on the first resume after each create, not on every resume.
 */
public static boolean _reloadonresume = false;
/**
 * Filled from IDBOARD in sy01.ini, with "0" when the key is absent, and sent as sid when a message
 * is posted.
 */
public static String _boardid = "";
/**
 * Board URL read in activity_create. _wvc1_overrideurl compares link hosts against it.
 */
public static String _currenturl = "";
public static String _aliasname = "";
public static boolean _pageloaded = false;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public uk.co.martinpearman.b4a.webkit.DefaultWebViewClient _wvc1 = null;
public main _main = null;
public agree _agree = null;
public starter _starter = null;
public sx01 _sx01 = null;
public sx02 _sx02 = null;
public sx03 _sx03 = null;
public sx04 _sx04 = null;
public sx05 _sx05 = null;
public sb01 _sb01 = null;
public sc01 _sc01 = null;
public sa01 _sa01 = null;
public sa02 _sa02 = null;
public sa03 _sa03 = null;
public sa04 _sa04 = null;
public sa05 _sa05 = null;
public utils _utils = null;
public httputils2service _httputils2service = null;
/**
 * Closes the menu and shows the app version name in a message box.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("26619138","HKJC Clicked !",(int) (0));
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("贏馬寶 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
/**
 * The toolbar's navigation icon finishes the activity.
 */
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("26356995","ActionBar Clicked !",(int) (0));
mostCurrent._activity.Finish();
return "";
}
/**
 * Posts the typed message to the board. The send button is disabled first and re-enabled by the
 * hj1 branch of _jobdone. Input is trimmed and cut to 60 characters. Empty input sends nothing and
 * just reloads the default page.
 */
public static String  _acfbsend1_click() throws Exception{
tinifile _tinifile = null;
tinifile _sy01ini = null;
String _devid = "";
String _ws_msgbd = "";
String _strinput = "";
String _s = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bytecon = null;
String _md5 = "";
String _drm = "";
httpjob _j = null;
String _strurl = "";
anywheresoftware.b4a.keywords.Common.LogImpl("25898242","Clicked !",(int) (0));
_hidekeyboard();
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_tinifile = new tinifile();
if (_tinifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tinifile._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
// DEV_ID becomes the aid parameter behind a fixed "99". WS_MSGBD gives the server base, with the
// built-in value as fallback.
_devid = _tinifile._getstring("web","DEV_ID","");
_ws_msgbd = _tinifile._getstring("web","WS_MSGBD","https://msg.board.example");
_sy01ini = new tinifile();
if (_sy01ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sy01ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sy01.ini");};
_boardid = _sy01ini._getstring("web","IDBOARD","0");
_strinput = mostCurrent._acedmsg1.getText().trim();
anywheresoftware.b4a.keywords.Common.LogImpl("25898263","Input>> "+_strinput,(int) (0));
// Cuts by UTF-16 units. For example, a 75-character message keeps characters 0 to 59.
if (_strinput.length()>60) { 
_strinput = _strinput.substring((int) (0),(int) (60));
 };
// After the cut the length is always 60 or less, so in effect this only checks that the input is
// not empty.
if (_strinput.length()<=60 && _strinput.length()>0) { 
_s = "<SALT>"+_strinput;
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bytecon = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// ck is the hex MD5 of the fixed prefix followed by the message text, encoded as UTF-8.
_md5 = _bytecon.HexFromBytes(_md.GetMessageDigest(_s.getBytes("UTF8"),"MD5"));
_drm = _getuniqueid_v12();
if (_drm== null) { 
_drm = "";};
// _getuniqueid_v12 returns "drm" plus 32 hex digits (35 characters) when MediaDrm answers, and ""
// when it does not. Any value under 30 characters is sent as an empty drm parameter.
if (_drm.length()<30) { 
_drm = "";};
_j = new httpjob();
// The job name "hj1" picks the send branch of _jobdone when the POST completes.
_j._initialize(processBA,"hj1",sy01.getObject());
// rrr carries a random number from Rnd(1000, 9999), so repeated requests get different URLs. aid
// is "99" followed by DEV_ID.
_strurl = _ws_msgbd+"/msgbd/_postmsg.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"&aid=99"+_devid;
_strurl = _strurl+"&sid="+_boardid+"&ck="+_md5+"&drm="+_drm;
anywheresoftware.b4a.keywords.Common.LogImpl("25898293","Post "+_strurl+"&msg="+_strinput,(int) (0));
// The message goes in the POST body as msg, URL-encoded, so "a b&c" is sent as "a+b%26c".
_j._poststring(_strurl,"msg="+java.net.URLEncoder.encode(_strinput,"UTF8"));
 }else {
_loaddefaultpage();
 };
return "";
}
/**
 * Builds the screen. It reads the alias from alias.ini into main._alias, and the board id and URL
 * from sy01.ini. It loads the layout, adds menu items, sets up the toolbar, and switches to
 * read-only mode for some boards and devices. It also places the ad banner at the bottom and the
 * WebView between the text box and the banner. The page itself loads on the first resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
tinifile _tinifile = null;
tinifile _sy01ini = null;
String _currentid = "";
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pw = null;
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bwr = null;
int _adheight = 0;
String _adunit = "";
anywheresoftware.b4a.objects.collections.Map _adsize = null;
mostCurrent._logobitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
_tinifile = new tinifile();
if (_tinifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tinifile._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"alias.ini");};
// The alias falls back to the built-in guest text when alias.ini has no ALIAS entry.
main._alias = _tinifile._getstring("web","ALIAS","訪客");
_sy01ini = new tinifile();
if (_sy01ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sy01ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sy01.ini");};
_boardid = _sy01ini._getstring("web","IDBOARD","0");
// When the board URL under _pagekey is missing, the fallback URL gets a random rrr value.
_currenturl = _sy01ini._getstring("web",_pagekey,"https://www5.board.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
// Loading the layout binds the toolbar, text box, send button and panel wrappers, and all the view
// calls below depend on it.
mostCurrent._activity.LoadLayout("mbd_t1",mostCurrent.activityBA);
_currentid = main._deviceid;
anywheresoftware.b4a.keywords.Common.LogImpl("24915217","CurrentID : "+_currentid,(int) (0));
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
// The menu item with the logo appears only when the package named here has a launch intent, which
// is the same check _hkjc_click makes before starting it.
_iw = _pw.GetApplicationIntent("com.hkjc.bet");
if (_iw.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._logobitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",mostCurrent._logobitmap.getObject(),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
// Read-only boards and advertising-id devices get no alias menu
if (_currenturl.contains("_mbd3") || _currentid.startsWith("ADS")) { 
 }else {
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("設定別名"),"alias",mostCurrent._logobitmap.getObject(),anywheresoftware.b4a.keywords.Common.False);
 };
// Builds the refresh icon from a drawable resource. The final True marks the item for the action
// bar, so onCreateOptionsMenu asks to show it as an action.
_bwr = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_black_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",_bwr.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
// Sets the global date format that DateTime.Date uses later, as in _gettid_click.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
// The toolbar becomes the action bar. InitMenuListener connects its item clicks, and the up
// indicator leads to _acactionbar1_navigationitemclick.
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._acedmsg1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (232),(int) (232),(int) (232)));
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acfbsend1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (0),(int) (137),(int) (127)));
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmain.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (232),(int) (232),(int) (232)));
anywheresoftware.b4a.keywords.Common.LogImpl("24915264","Open URL: "+_currenturl,(int) (0));
// In read-only mode the text box and send button are disabled and the button is hidden. The second
// hint overrides the first: a board URL containing "_mbd3" keeps the read-only hint, and any other
// case, meaning an id starting with "ADS", gets the device-not-supported hint.
if (_currenturl.contains("_mbd3") || _currentid.startsWith("ADS")) { 
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acedmsg1.setHint("只可唯讀");
if (_currenturl.contains("_mbd3")) { 
mostCurrent._acedmsg1.setHint("只可唯讀");
 }else {
mostCurrent._acedmsg1.setHint("此設備不支援[留言功能]");
 };
 };
// The sign-up analytics event is sent once per process, on the first create, and only when Google
// Play Services is available.
if (_firsttime) { 
if (starter._analytics.getIsGooglePlayServicesAvailable()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("24915281","FBA: SIGN-UP ",(int) (0));
starter._analytics.SendEvent("sign_up",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"SIGN_UP_METHOD","hkfb_mbd_Android"}));
 };
 };
_adheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_adunit = _sy01ini._getstring("web","AD_BANNER","ca-app-pub-0000000000000000/0000000000");
_adsize = new anywheresoftware.b4a.objects.collections.Map();
_adsize = utils._getadsize(mostCurrent.activityBA);
// The map's "native" entry gives the banner size, and its events arrive as adBanner_*.
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",_adunit,_adsize.Get((Object)("native")));
_adheight = (int) (BA.ObjectToNumber(_adsize.Get((Object)("height"))));
anywheresoftware.b4a.keywords.Common.LogImpl("24915297","AD Banner Height: "+BA.NumberToString(_adheight),(int) (0));
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner sits at the bottom, one pixel taller than the ad: with a screen height of 1920 and an
// ad height of 150, its top is 1920 - 150 - 1 = 1769 and its height is 151.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_adheight+1));
// Ticks every 60000 ms into _timersy01_tick, but starts disabled. _activity_resume enables it and
// _activity_pause disables it.
_adreloadtimer.Initialize(processBA,"timerSY01",(long) (60000));
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.Initialize(mostCurrent.activityBA,"wv1");
mostCurrent._webviewextras.Initialize((android.webkit.WebView)(mostCurrent._webview.getObject()));
// Client events arrive as wvc1_*, which are handled by the _wvc1_ methods below. The client must
// be attached to the view before any page loads.
mostCurrent._wvc1.Initialize(mostCurrent.activityBA,"wvc1");
mostCurrent._webviewextras.SetWebViewClient(mostCurrent._wvc1.getObject());
// Fills the space under the toolbar and text box, down to the ad. With toolbar top 0 and height
// 168, text box height 120, ad height 150 and screen height 1920, the top is 288 and the height is
// 1920 - 168 - 120 - 150 = 1482.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),(int) (mostCurrent._acactionbar1.getTop()+mostCurrent._acactionbar1.getHeight()+mostCurrent._acedmsg1.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acactionbar1.getTop()-mostCurrent._acactionbar1.getHeight()-mostCurrent._acedmsg1.getHeight()-_adheight));
mostCurrent._webview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextras.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// True also clears cached disk files, so a new create never shows stale board pages.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.True);
// Fixes text zoom at 100 percent on API 21 and above, so the system font scale does not resize the
// board.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));};
_reloadonresume = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stops ad reloads while paused. The timer is initialized only after activity_create has run,
 * hence the check.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_adreloadtimer.IsInitialized()) { 
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * On the first resume after a create, reads the board URL from sy01.ini again and loads it, then
 * clears the flag so later resumes keep the current page. Each resume restarts the ad timer.
 */
public static String  _activity_resume() throws Exception{
String _tmpurl = "";
tinifile _tinifile = null;
if (_reloadonresume==anywheresoftware.b4a.keywords.Common.True) { 
_tmpurl = "";
_tinifile = new tinifile();
if (_tinifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tinifile._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sy01.ini");};
_tmpurl = _tinifile._getstring("web",_pagekey,"https://www5.board.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
_loadurl(_tmpurl);
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
 };
if (_adreloadtimer.IsInitialized()) { 
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Only logs the error code. There is no retry besides the timer and page-finish reloads.
 */
public static String  _adbanner_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("25570561","failed: "+_errorcode,(int) (0));
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("25636097","Ad received",(int) (0));
return "";
}
/**
 * Starts the alias flow with a null parent. The parent.mostCurrent access inside still works
 * because mostCurrent is static and resolves through the declared type.
 */
public static void  _alias_click() throws Exception{
ResumableSub_alias_click rsub = new ResumableSub_alias_click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: each call to resume runs cases until a WaitFor saves the next state and
 * returns. The next call, carrying the finished job in result[0], continues from there. State -1
 * ends it.
 */
public static class ResumableSub_alias_click extends BA.ResumableSub {
public ResumableSub_alias_click(com.welrolia.b4a.qehkjc10.sy01 parent) {
this.parent = parent;
}
com.welrolia.b4a.qehkjc10.sy01 parent;
tinifile _mainini = null;
String _devid = "";
String _msgbdkey = "";
httpjob _j = null;
String _tmp1 = "";
String _sss = "";
String _strinput = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _dlgin = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mainini = new tinifile();
// Leaves the switch while the loop continues, so the state just set runs next.
if (true) break;

case 1:
this.state = 6;
// A fresh tinifile is not initialized, so state 3 binds it to main.ini before it is read in state
// 6.
if (_mainini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
_mainini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");
 if (true) break;

case 6:
this.state = 7;
_devid = _mainini._getstring("web","DEV_ID","");
_msgbdkey = _mainini._getstring("web","MSGBDKEY","");
// The message board key is stored in main._md5key and sent as ck on the alias lookup.
main._md5key = _msgbdkey;
_j = new httpjob();
// The empty job name matches no branch of _jobdone. Completion is caught by the WaitFor below,
// which filters on this job.
_j._initialize(processBA,"",sy01.getObject());
_tmp1 = "";
_tmp1 = "https://msg.board.example"+"/msgbd/_getalias.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"&aid=99"+_devid+"&ck="+_msgbdkey;
_j._download(_tmp1);
_j._getrequest().setTimeout((int) (30000));
// Saves state 19 and returns. The next resume receives the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 19;
return;
case 19:
this.state = 7;
_j = (httpjob) result[0];
;
if (true) break;

case 7:
this.state = 14;
// On a failed request the existing alias is kept and the dialog still opens, at state 14.
if (_j._success) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
_sss = _j._getstring2("UTF8");
if (true) break;

case 10:
this.state = 13;
// Only a non-empty server reply replaces the local alias; an empty one leaves it alone.
if (_sss.length()>0) { 
this.state = 12;
;}if (true) break;

case 12:
this.state = 13;
main._alias = _sss;
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = 15;
;
// Releases the job before the dialog opens, on both the success and failure paths.
_j._release();
anywheresoftware.b4a.keywords.Common.LogImpl("26160407","Alias: "+main._alias,(int) (0));
_strinput = "";
_dlgin = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_dlgin.setInputType(_dlgin.INPUT_TYPE_TEXT);
// The dialog starts prefilled with the current alias. Its response is read right after Show, in
// state 15.
_dlgin.setInput(main._alias);
_dlgin.Show("※最長為 10 字符","別名設定","確  定","取  消","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_hidekeyboard();
if (true) break;

case 15:
this.state = 18;
// Only the positive button sends the input. _startupdatealias cuts it to the 10 characters the
// prompt mentions.
if (_dlgin.getResponse()==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
this.state = 17;
;}if (true) break;

case 17:
this.state = 18;
_strinput = _dlgin.getInput();
anywheresoftware.b4a.keywords.Common.LogImpl("26160428","Input "+_strinput,(int) (0));
_startupdatealias(_strinput);
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;

            }
        }
    
}
}
/**
 * Builds a signed URL and saves it under SX02 in sx02.ini, then starts the sx02 activity. The
 * signature is the hex MD5 of the prefix plus the random number, the date and "99" + ADID.
 */
public static String  _gettid_click() throws Exception{
String _rnd1 = "";
String _aid = "";
String _ddd = "";
String _url1 = "";
String _sss = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bytecon = null;
tinifile _sx02ini = null;
anywheresoftware.b4a.keywords.Common.LogImpl("26029314","Get TID...",(int) (0));
_rnd1 = ""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)));
_aid = "99"+main._prefs.GetString2("ADID","");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
_ddd = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// For example, rnd1 "4821", an 8-digit yyyyMMdd date and aid "99abc" give "4821", then the date,
// then "99abc", in that order.
_sss = _rnd1+_ddd+_aid;
// The salt is prepended only after logging so that it never reaches the log
anywheresoftware.b4a.keywords.Common.LogImpl("26029333",_sss,(int) (0));
_sss = "<SALT>"+_sss;
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bytecon = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// The URL carries the same rrr, ddd and aid values that went into the hash, so all three must stay
// in step with _sss.
_url1 = "https://msg.board.example/msgbd/_gettid.php?sid=0&rrr="+_rnd1+"&ddd="+_ddd+"&aid="+_aid+"&ck="+_bytecon.HexFromBytes(_md.GetMessageDigest(_sss.getBytes("UTF8"),"MD5"));
anywheresoftware.b4a.keywords.Common.LogImpl("26029343",_url1,(int) (0));
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
anywheresoftware.b4a.keywords.Common.LogImpl("26029347","Open Activity !!",(int) (0));
_sx02ini = new tinifile();
if (_sx02ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sx02ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx02.ini");};
anywheresoftware.b4a.keywords.Common.LogImpl("26029354","Load URL is "+_url1,(int) (0));
_sx02ini._putstring("web","SX02",_url1);
// Saving before StartActivity makes the URL present in sx02.ini before the new activity can read
// it.
_sx02ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(sx02.getObject()));
return "";
}
/**
 * Gets a device id string. getUniqueID is called reflectively, and its bytes are Base64-encoded,
 * MD5-hashed and hex-encoded in lowercase behind "drm", which gives 35 characters. It returns ""
 * when MediaDrm gives no bytes. _acfbsend1_click treats anything shorter than 30 characters as
 * absent.
 */
public static String  _getuniqueid_v12() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _m1 = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
String _md5str = "";
JavaObject _uidobj = null;
byte[] _datax = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
_uidobj = new JavaObject();
_uidobj = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(sy01.getObject()));
_uidobj.InitializeContext(processBA);
// getUniqueID returns null whenever MediaDrm cannot be created or queried.
_datax = (byte[])(_uidobj.RunMethod("getUniqueID",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
if (_datax== null) { 
_md5str = "";
 }else {
_md5str = _su.EncodeBase64(_datax);
_m1 = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_md5str = "drm"+_bc.HexFromBytes(_m1.GetMessageDigest(_md5str.getBytes("UTF8"),"MD5")).toLowerCase();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("26553623",_md5str,(int) (0));
return _md5str;
}
/**
 * POSTs msg=sendbonus to the URL given by _wvc1_overrideurl. The "hj2" job name sends the reply to
 * the bonus branch of _jobdone.
 */
public static String  _give_bonus(String _strurl) throws Exception{
httpjob _j = null;
anywheresoftware.b4a.keywords.Common.LogImpl("25963778","GiveBonus "+_strurl,(int) (0));
_j = new httpjob();
_j._initialize(processBA,"hj2",sy01.getObject());
_j._poststring(_strurl,"msg=sendbonus");
return "";
}
/**
 * Runs before every activity_create, through the globals event. It replaces all view wrappers with
 * new objects, which LoadLayout and the Initialize calls then fill. It resets _currenturl,
 * _boardid to "0", _reloadonresume to false and _pagekey to "SY01", so each instance starts from
 * these values.
 */
public static String  _globals() throws Exception{
mostCurrent._logobitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._adbanner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompatbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
_currenturl = "";
mostCurrent._acedmsg1 = new de.amberhome.objects.appcompat.ACEditTextWrapper();
mostCurrent._acfbsend1 = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
_aliasname = "";
_pageloaded = anywheresoftware.b4a.keywords.Common.True;
_boardid = "0";
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._wvc1 = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
_pagekey = "SY01";
return "";
}
public static String  _hidekeyboard() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
_p = new anywheresoftware.b4a.phone.Phone();
// Hides the on-screen keyboard for the activity; the send, refresh and dialog flows call it.
_p.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Launches the external app when its launch intent exists, and otherwise shows a message asking
 * the user to install it.
 */
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pw = null;
mostCurrent._activity.CloseMenu();
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
_pw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_iw = _pw.GetApplicationIntent("com.hkjc.bet");
if (_iw.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_iw.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Handles completed jobs that no WaitFor is waiting for, chosen by job name. Unknown names,
 * including the "" used by the resumable subs, only release the job. Only a successful hj1 reply,
 * or an hj2 reply containing OK and neither DUPL nor ERR2, leaves the flag set, so the default
 * page reloads.
 */
public static String  _jobdone(httpjob _j) throws Exception{
boolean _loaddefault = false;
String _sss = "";
// The default page is reloaded afterwards unless a branch clears this flag
_loaddefault = anywheresoftware.b4a.keywords.Common.True;
if ((_j._jobname).equals("hj")) { 
if (_j._success) { 
// The replies are checked with contains after trim, so any reply that includes "OK" counts as
// success.
if (_j._getstring().trim().contains("OK")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("更新成功！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("更新失敗！"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("26291475","Error: "+_j._errormessage,(int) (0));
 };
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 }else if((_j._jobname).equals("hj2")) { 
if (_j._success) { 
_sss = _j._getstring().trim();
// Order matters: a reply containing both "DUPL" and "OK" is reported as already sent and does not
// reload the page.
if (_sss.contains("DUPL")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("今日已發送過！？"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 }else if(_sss.contains("ERR2")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("不能發送！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 }else if(_sss.contains("OK")==anywheresoftware.b4a.keywords.Common.True) { 
if (_sss.contains("OK")==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("已發送！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("26291499","Error: "+_j._errormessage,(int) (0));
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if((_j._jobname).equals("hj1")) { 
if (_j._success) { 
// A reply without "OK" shows a network warning and keeps the typed text. With "OK" the text box is
// cleared and the page reloads to show the new message.
if (_j._getstring().trim().contains("OK")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._acedmsg1.setText(BA.ObjectToCharSequence(""));
 };
// Re-enables the send button that _acfbsend1_click disabled, on success and failure alike.
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("26291518","Error: "+_j._errormessage,(int) (0));
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_loaddefault = anywheresoftware.b4a.keywords.Common.False;
 };
// The job is released before any reload, on every path.
_j._release();
if (_loaddefault==anywheresoftware.b4a.keywords.Common.True) { 
_loaddefaultpage();
 };
return "";
}
/**
 * Loads a URL into the WebView with a USER_CONN header taken from main.ini, empty when missing. A
 * progress dialog is shown, and _wvc1_pagefinished or _wvc1_receivederror hides it. Load
 * exceptions are stored with setLastException and not rethrown.
 */
public static String  _loadurl(String _strurl) throws Exception{
tinifile _mainini = null;
String _userconn = "";
anywheresoftware.b4a.objects.collections.Map _hdrs = null;
_mainini = new tinifile();
if (_mainini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mainini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_userconn = _mainini._getstring("web","USER_CONN","");
_hdrs = new anywheresoftware.b4a.objects.collections.Map();
_hdrs.Initialize();
_hdrs.Put((Object)("USER_CONN"),(Object)(_userconn));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
try {
mostCurrent._webviewextras.LoadUrl2(_strurl,_hdrs);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
 };
return "";
}
/**
 * Runs once per process, through main's initializeProcessGlobals, so the static timer object
 * exists before any activity_create initializes it.
 */
public static String  _process_globals() throws Exception{
_adreloadtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Reloads the board page. The URL comes from sy01.ini, gets a random parameter when it has none,
 * and has its parameter name switched between rrr and qqq. A random zzz value and the #usermsg
 * anchor are added, and the ad is reloaded as well.
 */
public static String  _refresh_click() throws Exception{
tinifile _sy01ini = null;
String _strurl = "";
mostCurrent._activity.CloseMenu();
_hidekeyboard();
_sy01ini = new tinifile();
if (_sy01ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sy01ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sy01.ini");};
_strurl = _sy01ini._getstring("web",_pagekey,"https://www5.board.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
// False clears only the in-memory cache, unlike the full clear in activity_create.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
// Only "&rrr=" and "&qqq=" count. For example, ".../a.php?sid=1" becomes
// ".../a.php?sid=1&rrr=12345", and the swap below turns it into ".../a.php?sid=1&qqq=12345".
if (_strurl.contains("&rrr=")==anywheresoftware.b4a.keywords.Common.False && _strurl.contains("&qqq=")==anywheresoftware.b4a.keywords.Common.False) { 
_strurl = _strurl+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
// Alternate the parameter name so the reload is not served from cache
if (_strurl.contains("rrr=")) { 
// String.replace changes every occurrence, so a URL with both "?rrr=" and "&rrr=" ends up with two
// qqq parameters.
_strurl = _strurl.replace("rrr=","qqq=");
 }else if(_strurl.contains("qqq=")) { 
_strurl = _strurl.replace("qqq=","rrr=");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("25832729","Re-Load URL: "+_strurl,(int) (0));
mostCurrent._adbanner.LoadAd();
_loadurl(_strurl+"&zzz="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"#usermsg");
return "";
}
/**
 * Reloads the board after a successful send or bonus reply, without a progress dialog. It reads
 * the key "sy01" from sy01.ini, while the other loaders use _pagekey. It adds a random zzz value
 * and the #usermsg anchor, and sends the same USER_CONN header as _loadurl.
 */
public static String  _loaddefaultpage() throws Exception{
tinifile _sy01ini = null;
tinifile _mainini = null;
String _strurl = "";
String _userconn = "";
anywheresoftware.b4a.objects.collections.Map _hdrs = null;
_sy01ini = new tinifile();
if (_sy01ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sy01ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sy01.ini");};
_strurl = _sy01ini._getstring("web","sy01","")+"&zzz="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"#usermsg";
_mainini = new tinifile();
if (_mainini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mainini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_userconn = _mainini._getstring("web","USER_CONN","");
_hdrs = new anywheresoftware.b4a.objects.collections.Map();
_hdrs.Initialize();
_hdrs.Put((Object)("USER_CONN"),(Object)(_userconn));
try {
mostCurrent._webviewextras.LoadUrl2(_strurl,_hdrs);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
 };
return "";
}
/**
 * Starts the device-transfer flow, which is driven by the state machine below.
 */
public static void  _settid_click() throws Exception{
ResumableSub_settid_click rsub = new ResumableSub_settid_click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for an 8-character transfer code and checks it with one signed request. Only an exact "OK"
 * reply leads to a second signed request that performs the transfer. The reply to that request
 * picks the message shown. Every path ends in state 55, then -1.
 */
public static class ResumableSub_settid_click extends BA.ResumableSub {
public ResumableSub_settid_click(com.welrolia.b4a.qehkjc10.sy01 parent) {
this.parent = parent;
}
com.welrolia.b4a.qehkjc10.sy01 parent;
String _strinput = "";
anywheresoftware.b4a.agraham.dialogs.InputDialog _dlgin = null;
tinifile _mainini = null;
String _devid = "";
boolean _bexec = false;
String _rnd1 = "";
String _text2 = "";
String _key1 = "";
String _key2 = "";
String _keycode1 = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bytecon = null;
byte[] _passwordhash = null;
String _md5string = "";
String _url1 = "";
httpjob _j = null;
String _tmp1 = "";
String _sss = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("26094850","Set TID...",(int) (0));
_strinput = "";
_dlgin = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_dlgin.setInputType(_dlgin.INPUT_TYPE_TEXT);
_dlgin.setInput("");
_dlgin.Show("※碼為 8 字符","轉 機 碼","確  定","取  消","",parent.mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Pauses for 10 ms and continues in state 56, which hides the keyboard and then reads the dialog
// result.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA, this, (int) (10));
this.state = 56;
return;
case 56:
this.state = 1;
_hidekeyboard();
_mainini = new tinifile();
if (true) break;

case 1:
this.state = 6;
if (_mainini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 6;
_mainini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");
 if (true) break;

case 6:
this.state = 7;
_devid = _mainini._getstring("web","DEV_ID","");
// The "99" prefix is added once here. The same value goes into both hashes and both aid
// parameters.
_devid = "99"+_devid;
_bexec = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 7:
this.state = 32;
if (_dlgin.getResponse()==anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
// Uppercased before checking and hashing, so "ab12cd34" is sent as "AB12CD34".
_strinput = _dlgin.getInput().toUpperCase();
anywheresoftware.b4a.keywords.Common.LogImpl("26094877","Input "+_strinput,(int) (0));
_rnd1 = "";
_rnd1 = ""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)));
_text2 = "";
_text2 = _rnd1+_strinput+_devid;
if (true) break;

case 10:
this.state = 31;
// Any length other than exactly 8 shows the invalid-code warning and makes no request. _bexec
// stays false, so the second stage is skipped.
if (_strinput.length()!=(int) (8)) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 31;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("轉機碼無效！?"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 14:
this.state = 15;
_key2 = "";
_keycode1 = "";
_key1 = _text2;
// The check value is MD5 of the prefix + random number + code + "99" + DEV_ID. The URL repeats r,
// id and aid so they match the hashed text.
_key2 = "<SALT>"+_key1;
anywheresoftware.b4a.keywords.Common.LogImpl("26094895",_key1,(int) (0));
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bytecon = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_passwordhash = new byte[(int) (0)];
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_url1 = "";
_url1 = "https://msg.board.example"+"/msgbd/_istid.php?sid=0&r="+_rnd1+"&id="+_strinput+"&aid="+_devid+"&ck="+_md5string;
anywheresoftware.b4a.keywords.Common.LogImpl("26094905",_url1,(int) (0));
_j = new httpjob();
_j._initialize(processBA,"",sy01.getObject());
_tmp1 = _url1;
_j._download(_tmp1);
_j._getrequest().setTimeout((int) (30000));
// Waits for this job's jobdone and continues in state 57 with the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 57;
return;
case 57:
this.state = 15;
_j = (httpjob) result[0];
;
if (true) break;

case 15:
this.state = 30;
if (_j._success) { 
this.state = 17;
}else {
this.state = 29;
}if (true) break;

case 17:
this.state = 18;
_sss = _j._getstring2("UTF8");
if (true) break;

case 18:
this.state = 27;
if (_sss.length()>(int) (0)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 26;
// compareTo needs an exact "OK" with no surrounding whitespace. Any other non-empty reply shows
// the expired-code warning, and an empty reply shows nothing.
if (_sss.compareTo("OK")==0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_bexec = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("轉機碼失效！?"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 26:
this.state = 27;
;
 if (true) break;

case 27:
this.state = 30;
;
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 30:
this.state = 31;
_j._release();
 if (true) break;

case 31:
this.state = 32;
;
 if (true) break;

case 32:
this.state = 55;
// Reached from every path of the first stage. Only an exact "OK" from the check request leads into
// the transfer request.
if (_bexec==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 34;
;}if (true) break;

case 34:
this.state = 35;
_rnd1 = "";
_rnd1 = ""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)));
_text2 = "";
// This hash puts DEV_ID before the code, the reverse of the check request. The two orders must
// match what each endpoint expects.
_text2 = _rnd1+_devid+_strinput;
_key2 = "";
_keycode1 = "";
_key1 = _text2;
_key2 = "<SALT>"+_key1;
anywheresoftware.b4a.keywords.Common.LogImpl("26094945",_key1,(int) (0));
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bytecon = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_passwordhash = new byte[(int) (0)];
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_url1 = "";
_url1 = "https://msg.board.example"+"/msgbd/_settid.php?sid=0&r="+_rnd1+"&id="+_strinput+"&aid="+_devid+"&ck="+_md5string;
anywheresoftware.b4a.keywords.Common.LogImpl("26094955",_url1,(int) (0));
_j = new httpjob();
_j._initialize(processBA,"",sy01.getObject());
_tmp1 = _url1;
_j._download(_tmp1);
_j._getrequest().setTimeout((int) (30000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 58;
return;
case 58:
this.state = 35;
_j = (httpjob) result[0];
;
if (true) break;

case 35:
this.state = 54;
if (_j._success) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
_sss = _j._getstring2("UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("26094967",">"+_sss,(int) (0));
if (true) break;

case 38:
this.state = 53;
if (_sss.length()>(int) (0)) { 
this.state = 40;
}else {
this.state = 52;
}if (true) break;

case 40:
this.state = 41;
 if (true) break;

case 41:
this.state = 50;
// An exact "OK" means success, and the user is told to restart the app. Otherwise "SAME", then
// "ALIAS", are matched by substring, in that order. Any other reply, or an empty one, reports
// failure.
if (_sss.compareTo("OK")==0) { 
this.state = 43;
}else if (_sss.contains("SAME")) { 
this.state = 45;
}else if (_sss.contains("ALIAS")) { 
this.state = 47;
}else {
this.state = 49;
}
if (true) break;

case 43:
this.state = 50;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("轉機成功！\n請完全離開 App 後, 重新進入 !"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 if (true) break;

case 45:
this.state = 50;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("同一設備不能使用 ！?"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 47:
this.state = 50;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請確定兩個設備, 分別已設定別名 ！?"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("轉機失敗！"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 50:
this.state = 53;
;
 if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("轉機失敗！"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 if (true) break;

case 53:
this.state = 54;
;
 if (true) break;

case 54:
this.state = 55;
// Releases the second job on both success and failure, before the flow ends.
_j._release();
 if (true) break;

case 55:
this.state = -1;
;
if (true) break;

            }
        }
    
}
}
/**
 * Starts the advertising-id lookup and returns a wrapper around the running sub, so a caller can
 * wait for its result: "ads" followed by 32 lowercase hex digits.
 */
public static Common.ResumableSubWrapper  _startadvertisingidlookup() throws Exception{
ResumableSub_GetAdvertisingId rsub = new ResumableSub_GetAdvertisingId(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetAdvertisingId extends BA.ResumableSub {
public ResumableSub_GetAdvertisingId(com.welrolia.b4a.qehkjc10.sy01 parent) {
this.parent = parent;
}
com.welrolia.b4a.qehkjc10.sy01 parent;
JavaObject _jo = null;
boolean _success = false;
String _id = "";
CipherWrapper.MessageDigestWrapper _md = null;
ByteConverter _bytecon = null;
byte[] _passwordhash = null;
String _md5string = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (Object)(sy01.getObject()));
// GetAdvertisingId returns at once and later raises advertisingid_ready from its background task.
// The WaitFor registered next is in place before that event can arrive.
_jo.RunMethod("GetAdvertisingId",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("advertisingid_ready", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
// On failure GetAdvertisingId delivers its fallback values, {false, ""}. _success is not checked,
// so the empty id is hashed like any other.
_success = (Boolean) result[0];
_id = (String) result[1];
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bytecon = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_passwordhash = new byte[(int) (0)];
_passwordhash = _md.GetMessageDigest(_id.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_id = _md5string.toLowerCase();
// The result is always "ads" plus 32 lowercase hex digits, 35 characters in all.
_id = "ads"+_id;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_id);
return;

            }
        }
    
}
}
/**
 * Starts the alias update with the given name; see ResumableSub_updateAlias.
 */
public static void  _startupdatealias(String _name2) throws Exception{
ResumableSub_updateAlias rsub = new ResumableSub_updateAlias(null,_name2);
rsub.resume(processBA, null);
}
/**
 * Sends a new alias to the server. Only a reply containing "OK" updates main._alias and alias.ini;
 * any other reply shows the failure message.
 */
public static class ResumableSub_updateAlias extends BA.ResumableSub {
public ResumableSub_updateAlias(com.welrolia.b4a.qehkjc10.sy01 parent,String _name2) {
this.parent = parent;
this._name2 = _name2;
}
com.welrolia.b4a.qehkjc10.sy01 parent;
String _name2;
String _key1 = "";
String _key2 = "";
String _keycode1 = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bytecon = null;
byte[] _passwordhash = null;
String _md5string = "";
httpjob _j = null;
String _strurl = "";
String _sss = "";
tinifile _aliasini = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The name is cut to 10 characters, so "abcdefghijkl" becomes "abcdefghij".
if (_name2.length()>(int) (10)) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
_name2 = _name2.substring((int) (0),(int) (10));
 if (true) break;

case 4:
this.state = 5;
// _aliasname takes the name before the server has answered, whatever the result turns out to be.
_aliasname = _name2;
_key1 = "";
_key2 = "";
_keycode1 = "";
_key1 = "99"+main._deviceid;
// ck is MD5 of the prefix + "99" + device id + name. The aid parameter and the name2 body carry
// the same id and name.
_key2 = "<SALT>"+_key1+_name2;
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bytecon = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_passwordhash = new byte[(int) (0)];
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_j = new httpjob();
_j._initialize(processBA,"",sy01.getObject());
_strurl = "";
// The base URL comes from main._weburl, while the other requests in this class use a fixed server.
_strurl = main._weburl+"/msgbd/_setalias.php"+"?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"&aid=99"+main._deviceid;
_strurl = _strurl+"&ck="+_md5string;
// The name is URL-encoded in the POST body, so multibyte characters reach the server as UTF-8
// escapes.
_j._poststring(_strurl,"name2="+java.net.URLEncoder.encode(_name2,"UTF8"));
_j._getrequest().setTimeout((int) (30000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 21;
return;
case 21:
this.state = 5;
_j = (httpjob) result[0];
;
if (true) break;

case 5:
this.state = 20;
if (_j._success) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_sss = _j._getstring();
if (true) break;

case 8:
this.state = 19;
// Any reply containing "OK" counts as success. The new alias is then set in main._alias and saved
// in alias.ini.
if (_sss.contains("OK")) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("26225961","Save Name: "+_name2,(int) (0));
main._alias = _name2;
_aliasini = new tinifile();
if (true) break;

case 11:
this.state = 16;
if (_aliasini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 13;
;}if (true) break;

case 13:
this.state = 16;
_aliasini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"alias.ini");
 if (true) break;

case 16:
this.state = 19;
_aliasini._putstring("web","ALIAS",_name2);
_aliasini._save();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("更新成功！"),BA.ObjectToCharSequence("訊息"),parent.mostCurrent.activityBA);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("更新失敗！"),BA.ObjectToCharSequence("警告"),parent.mostCurrent.activityBA);
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = -1;
;
// Logs the alias on every path. After a failure it still shows the old value.
anywheresoftware.b4a.keywords.Common.LogImpl("26225974","Alias: "+main._alias,(int) (0));
if (true) break;

            }
        }
    
}
}
/**
 * Reloads the banner every 60 seconds while the timer runs, that is, between resume and pause.
 */
public static String  _timersy01_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("25701633","Ad Reload",(int) (0));
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
public static String  _wvc1_loadresource(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("25242881","Load Resource "+_url,(int) (0));
return "";
}
/**
 * Returning true means the app handled the link and the WebView does not load it; false lets the
 * WebView load it. market: links open through a VIEW intent. http and https links open in the
 * external browser, except a _giveb.php link on the same host as _currenturl, which is posted with
 * _give_bonus. Any other scheme stays inside the WebView.
 */
public static boolean  _wvc1_overrideurl(String _url) throws Exception{
tinifile _mainini = null;
String _devid = "";
String _rnd1 = "";
String _tmp = "";
int _pos1 = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
anywheresoftware.b4a.objects.IntentWrapper _iw = null;
anywheresoftware.b4a.keywords.Common.LogImpl("25308418","OverrideUrl "+_url,(int) (0));
_mainini = new tinifile();
if (_mainini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_mainini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_devid = _mainini._getstring("web","DEV_ID","ERROR");
// The parameter name is switched between rrr and qqq before the URL is handed to the browser or to
// _give_bonus.
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
if (_url.contains(".php?")) { 
}else {
_rnd1 = ""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
if ((_url.startsWith("market:"))) { 
_iw = new anywheresoftware.b4a.objects.IntentWrapper();
_iw.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_iw.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
}else if(((_url.startsWith("http:")) || (_url.contains("https:")))) { 
_tmp = "";
// _tmp is the URL up to and including ".php", so ".../a.php?x=1" gives ".../a.php". It is only
// logged.
_pos1 = _url.lastIndexOf(".php");
if (_pos1>1) { 
_tmp = _url.substring((int) (0),_pos1+4);};
anywheresoftware.b4a.keywords.Common.LogImpl("25308456","OverrideURL PHP is "+_tmp,(int) (0));
// Links to the hosts named here open in the external browser.
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.contains("_giveb.php") && _issamehost(_url,_currenturl)) { 
_give_bonus(_url);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Compares URL hosts without regard to case. If either URL has no host, for example a relative or
 * empty URL, the result is false.
 */
private static boolean _issamehost(String _url,String _base) {
String _host = android.net.Uri.parse(_url).getHost();
String _basehost = android.net.Uri.parse(_base).getHost();
return _host != null && _basehost != null && _host.equalsIgnoreCase(_basehost);
}
/**
 * Uses the page title as a marker. For example, ".Board//Today" sets title "Board" and subtitle
 * "Today", and ".Board" sets title "Board" with a blank subtitle. A title not starting with "." is
 * taken as an error page: the WebView is hidden and a network warning appears. Every finished page
 * also hides the progress dialog and reloads the ad.
 */
public static String  _wvc1_pagefinished(String _url) throws Exception{
String _title = "";
int _pos = 0;
String _str1 = "";
String _str2 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("25439489","Page Finish",(int) (0));
_title = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("25439493","Title is "+_title,(int) (0));
// A page title of the form ".title//subtitle" is shown in the action bar
if (_title.length()>(int) (0)) { 
if (_title.startsWith(".")) { 
if (_title.contains("//")) { 
_pos = _title.indexOf("//");
// Cuts from index 1 to the first "//", so ".//x" gives an empty title and subtitle "x".
_str1 = _title.substring((int) (1),_pos);
_str2 = _title.substring((int) (_pos+2));
anywheresoftware.b4a.keywords.Common.LogImpl("25439505",">> "+_str1+","+_str2,(int) (0));
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_str1));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_str2));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_title.startsWith(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._adbanner.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
public static String  _wvc1_pagestarted(String _url,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _favicon) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("25373953","Page Started",(int) (0));
return "";
}
/**
 * Hides the WebView and the progress dialog. The view stays hidden until a later page finishes
 * with a title starting with ".".
 */
public static String  _wvc1_receivederror(int _errorcode,String _desc,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("25505025","Page Error "+BA.NumberToString(_errorcode)+" "+_desc,(int) (0));
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Gets the advertising id on a background thread through runAsync, because getAdvertisingIdInfo
 * blocks. The id arrives as advertisingid_ready with {true, id}. If the call throws, the default
 * values {false, ""} are delivered.
 */
public static void  GetAdvertisingId() {
        BA.runAsync(processBA, mostCurrent, "advertisingid_ready", new Object[] {false, ""}, new java.util.concurrent.Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                // Background task
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mostCurrent);
                final String id = adInfo.getId();
                return new Object[] { true, id };
            }
        });
    }
 
/**
 * Reads the "deviceUniqueId" byte property from a MediaDrm instance made with the fixed scheme
 * UUID. It returns null if the scheme is unsupported or any call fails. The finally block releases
 * the MediaDrm on both the success and failure paths.
 */
public byte[] getUniqueID() {
UUID uuid = new UUID(-1301668207276963122L,-6645017420763422227L);
MediaDrm drm = null;
try {
drm = new MediaDrm(uuid);
return drm.getPropertyByteArray("deviceUniqueId");
}
catch (Exception e) {
return null;
}
finally {
if (drm != null) drm.release();
}
}
/**
 * The body is empty. The values reach the waiting ResumableSub_GetAdvertisingId through its
 * WaitFor.
 */
public static void  _advertisingid_ready(boolean _success,String _id) throws Exception{
}
}
