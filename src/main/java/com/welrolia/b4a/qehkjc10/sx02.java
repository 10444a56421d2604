/*
 * Runs one screen of a B4A app as an Android activity. Each lifecycle callback goes to a
 * process-wide BA object, which raises the script-side events (activity_create, activity_resume,
 * activity_pause, key, menu and web events) that the static underscore methods lower down handle.
 * On create it polls until the layout has a nonzero width, then builds the activity BA, runs the
 * globals and raises create and resume; later resumes are posted to the main handler. The screen
 * shows a web view between a toolbar and a bottom ad banner, loads its URL from an ini file, and
 * sends link taps to an external browser or to activity sx03 through a stored URL. The static
 * mostCurrent field ties the static handlers to the live instance.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.DefaultWebViewClient;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class sx02 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance now in front. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; every static event handler below dereferences it.
	 */
	public static sx02 mostCurrent;
	/**
	 * Becomes true once WaitForLayout has handed off to afterFirstLayout; each onCreate resets it
	 * to false so the new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * event as the firstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once by the first onCreate of the process and reused by every later instance, so
	 * process-level state survives activity recreation.
	 */
	public static BA processBA;
	/**
	 * Built in afterFirstLayout; it stays null until then, and onResume relies on that to tell
	 * whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
	/**
	 * Cached result of looking up the key handlers; null means not yet checked, and the lookup
	 * happens on the first key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads the event subs. Any later
		// creation instead finishes a stale earlier instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx02");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sx02).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout clears the flag just before
        // raising resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the link to the previous instance's BA so nothing reaches it before the new one is
		// built.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The WaitForLayout runnable is handed to the starter helper; only when that call returns
        // true is it posted here after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its measured size into
	 * the layout params and runs afterFirstLayout once. It quits early if that already happened or
	 * no instance is current.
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
	 * Finishes creation once the layout has a size: it builds the activity BA, runs the globals,
	 * raises activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // The instance may have been replaced while WaitForLayout was polling; only the current
        // one may continue.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx02");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each newly created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sx02", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // _globals constructs the wrapper objects that _activity_create then initializes, so both
        // globals steps must run before the create event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sx02) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have finished or replaced this activity, so the check repeats
		// before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sx02) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection, and any failure is only printed, so the menu simply
				// stays as it was.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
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
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		// Returning false with no collected items means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Reflection keeps the call working when the method is absent below API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lowercased and the listener appends "_click". For example, the
            // item added with "refresh" raises refresh_click, which _refresh_click handles.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A tap on the toolbar home button becomes the activity_actionbarhomeclick event; any other
    // item goes to the superclass.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, and the click is always reported as
			// consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		// Lets other code start this activity by class; _wvc1_overrideurl uses sx03.getObject()
		// the same way.
		return sx02.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the keypress event is posted to
			// run later on the handler. Other keys run synchronously and fall through to the
			// default only when the handler returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; false passes it to the
			// superclass.
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls see the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips everything if creation never finished (_activity is still null) or if this
        // instance is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sx02) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sx02) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the process stays active and mostCurrent keeps pointing here.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises the resume event later on the main handler. It runs only if the instance it was built
     * for is still current, checked both before and after the log line, since a pause can clear
     * mostCurrent in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			sx02 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sx02) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result including the data intent; the hook receives only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Finds the app's main class by package name and calls its static initializer through reflection.
 * Any failure is rethrown unchecked, which aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
		throw new RuntimeException(e);
	}
}
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // Raises one activity_permissionresult event per permission, paired with true only for
    // PERMISSION_GRANTED; grantResults must be at least as long as permissions.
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
 * Runs the activity_keypress event for one key, either directly from onKeyDown or later from the
 * handler for Back.
 */
private class HandleKeyDelayed implements Runnable {
	int keyCode;
	@Override
	public void run() {
		runDirectly(keyCode);
	}
		public boolean runDirectly(int kk) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kk);
			// A null or true result consumes the key. A false result for Back finishes the
			// activity, and any other key goes to default handling.
			if (res == null || res == true) {
				return true;
			}
			else if (kk == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
}
/**
 * Created in _process_globals and given a one-minute interval in create; it is enabled only
 * between resume and pause.
 */
public static Timer _timersx02;
/**
 * Key in the "web" section of sx02.ini that holds this screen's page URL; _globals sets it.
 */
public static String _pagekey = "";
/**
 * Set at the end of create so that the next resume loads the page exactly once.
 */
public static boolean _reloadpending;
public anywheresoftware.b4a.keywords.Common __c = null;
public CanvasWrapper.BitmapWrapper _iconbitmap = null;
public AdViewWrapper _adbanner = null;
public ACToolbarDarkWrapper _acactionbar1 = null;
public AppCompatBase _appcompatbase = null;
public ACActionBar _actionbar = null;
public WebViewWrapper _webview = null;
public WebViewExtras _webviewextras = null;
public DefaultWebViewClient _webviewclient = null;
public main _main = null;
public agree _agree = null;
public starter _starter = null;
public sx01 _sx01 = null;
public sy01 _sy01 = null;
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
public static String  _about_click() throws Exception{
// Closes the menu, then shows the app version in a message box.
anywheresoftware.b4a.keywords.Common.LogImpl("24718594","HKJC Clicked !",(int) (0));
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u8d0f\u99ac\u5bf6 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24653059","ActionBar Clicked !",(int) (0));
// The toolbar navigation tap closes this activity.
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the screen: it loads layout base_t1, adds the menu items, sets up the toolbar, ad banner,
 * timer and web view, and marks a page load as pending for the first resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xb = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pk = null;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
tinifile _ini = null;
String _admobid = "";
anywheresoftware.b4a.objects.collections.Map _adsize = null;
int _h = 0;
anywheresoftware.b4a.phone.Phone _phone = null;
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
_ini = new tinifile();
if (_ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx02.ini");};
mostCurrent._activity.LoadLayout("base_t1",mostCurrent.activityBA);
_xb = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pk = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_it = new anywheresoftware.b4a.objects.IntentWrapper();
// The extra menu item is added only when a launch intent for that package resolves, meaning the
// app is installed.
_it = _pk.GetApplicationIntent("com.hkjc.bet");
if (_it.IsInitialized()) { 
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(_xb.GetDrawable("ic_refresh_black_24dp")));
// The refresh icon comes from an XML drawable, and the last argument places this item on the bar.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bd.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// Sets the date format for the whole process.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
// The banner unit id comes from sx02.ini, with a built-in default when the key is missing.
_admobid = _ini._getstring("web","AD_BANNER","ca-app-pub-0000000000000000/0000000000");
_adsize = new anywheresoftware.b4a.objects.collections.Map();
_adsize = utils._getadsize(mostCurrent.activityBA);
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"_adbanner",_admobid,_adsize.Get("native"));
// The "height" entry is used in pixels below. It is subtracted from PerYToCurrent(100), the screen
// height in pixels.
_h = (int) (BA.ObjectToNumber(_adsize.Get("height")));
anywheresoftware.b4a.keywords.Common.LogImpl("23735601","AD Banner Height: "+BA.NumberToString(_h),(int) (0));
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// banner sits at the bottom edge of the screen
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_h+1);
// The interval is 1*60*1000 = 60000 ms. The timer is disabled here and switched on by
// _activity_resume.
_timersx02.Initialize(processBA,"timerSX02",(long) (1*60*1000));
_timersx02.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.Initialize(mostCurrent.activityBA,"wv1");
mostCurrent._webviewextras.Initialize(mostCurrent._webview.getObject());
mostCurrent._webviewclient.Initialize(mostCurrent.activityBA,"wvc1");
mostCurrent._webviewextras.SetWebViewClient(mostCurrent._webviewclient.getObject());
// web view fills the space between the action bar and the banner
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),(int) (mostCurrent._acactionbar1.getTop()+mostCurrent._acactionbar1.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acactionbar1.getTop()-mostCurrent._acactionbar1.getHeight()-_h));
mostCurrent._webview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextras.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// The True argument also clears cached disk files, so each create starts with an empty cache.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.True);
_phone = new anywheresoftware.b4a.phone.Phone();
// On API 21 and above, text zoom is fixed at 100% so system font scaling does not resize the page.
if (_phone.getSdkVersion()>=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));
 };
_reloadpending = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stopping the timer while paused means the ad reload runs only while the screen is visible.
if (_timersx02.IsInitialized()) { 
_timersx02.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_resume() throws Exception{
tinifile _ini = null;
// The page loads only on the first resume after create. The default URL carries a random rrr value
// between 1000 and 9999.
if (_reloadpending) { 
_ini = new tinifile();
if (_ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx02.ini");};
_loadurl(_ini._getstring("web",_pagekey,"https://www5.pages.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))));
_reloadpending = anywheresoftware.b4a.keywords.Common.False;
 };
// The check on initialization keeps a resume before create has set up the timer from failing.
if (_timersx02.IsInitialized()) { 
_timersx02.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _adbanner_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24325377","failed: "+_errorcode,(int) (0));
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24390913","Ad received",(int) (0));
return "";
}
/**
 * Constructs every wrapper that _activity_create initializes and resets the reload flag; it runs
 * before each activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._iconbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._adbanner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompatbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
_reloadpending = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewclient = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
_pagekey = "SX02";
return "";
}
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pk = null;
anywheresoftware.b4a.objects.IntentWrapper _it = null;
mostCurrent._activity.CloseMenu();
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_pk = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Opens the installed app if its launch intent resolves; otherwise a message box asks the user to
// install it.
_it = _pk.GetApplicationIntent("com.hkjc.bet");
if (_it.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_it.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Loads a URL with a USER_CONN request header read from main.ini, empty if the key is missing. The
 * progress dialog shown here is hidden by _wvc1_pagefinished or _wvc1_receivederror.
 */
public static String  _loadurl(String _url) throws Exception{
String _header_user_conn = "";
anywheresoftware.b4a.objects.collections.Map _headers = null;
tinifile _ini = null;
_ini = new tinifile();
if (_ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_header_user_conn = "";
_header_user_conn = _ini._getstring("web","USER_CONN","");
_headers = new anywheresoftware.b4a.objects.collections.Map();
_headers.Initialize();
_headers.Put((Object)("USER_CONN"),(Object)(_header_user_conn));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
try {
mostCurrent._webviewextras.LoadUrl2(_url,_headers);
 } 
       catch (Exception e13) {
			// A load failure is only recorded as the last exception and is not rethrown.
			processBA.setLastException(e13);
 };
return "";
}
public static String  _process_globals() throws Exception{
_timersx02 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Reloads this screen's page with a changed query so that a cached copy is not reused. A URL
 * containing "tid.php" is never reloaded.
 */
public static String  _refresh_click() throws Exception{
tinifile _ini = null;
String _url = "";
mostCurrent._activity.CloseMenu();
_ini = new tinifile();
if (_ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx02.ini");};
_url = _ini._getstring("web",_pagekey,"https://www5.pages.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
if (_url.contains("tid.php")==anywheresoftware.b4a.keywords.Common.True) { 
return "";};
// False clears only the in-memory cache, unlike the full clear done in create.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
// Example: "page.php?rrr=4321" contains neither "&rrr=" nor "&qqq=", so it becomes
// "page.php?rrr=4321&rrr=67890". replace then renames every occurrence, giving
// "page.php?qqq=4321&qqq=67890".
if (_url.contains("&rrr=")==anywheresoftware.b4a.keywords.Common.False && _url.contains("&qqq=")==anywheresoftware.b4a.keywords.Common.False) { 
_url = _url+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
// swap the rrr/qqq parameter name
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");}
else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");};
anywheresoftware.b4a.keywords.Common.LogImpl("24587550","Re-Load URL: "+_url,(int) (0));
_loadurl(_url);
return "";
}
public static String  _timersx02_tick() throws Exception{
// Reloads the banner every minute while the screen is resumed.
anywheresoftware.b4a.keywords.Common.LogImpl("24456449","Ad Reload",(int) (0));
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
public static String  _wvc1_loadresource(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("23997697","Load Resource "+_url,(int) (0));
return "";
}
/**
 * Returning true tells the web view not to load the URL itself; false lets it load the URL in
 * place.
 */
public static boolean  _wvc1_overrideurl(String _url) throws Exception{
tinifile _ini = null;
String _guid = "";
String _suffix = "";
anywheresoftware.b4a.objects.IntentWrapper _gotoit = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
int _i = 0;
String _phpurl = "";
tinifile _sx03ini = null;
anywheresoftware.b4a.keywords.Common.LogImpl("24063234","OverrideUrl "+_url,(int) (0));
_ini = new tinifile();
if (_ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_guid = _ini._getstring("web","DEV_ID","ERROR");
_suffix = "";
// The suffix carries DEV_ID from main.ini ("ERROR" if it is missing) unless the URL already has
// "&aid=99".
if (_url.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False) { 
_suffix = "&aid=99"+_guid;};
// swap the rrr/qqq parameter name
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
// A URL without ".php?" gets a query started with a random rrr value between 10000 and 99999,
// ahead of the suffix.
if (_url.contains(".php?")==anywheresoftware.b4a.keywords.Common.False) { 
_suffix = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_suffix;
 };
// market: links are handed to the system as a VIEW intent.
if (_url.startsWith("market:")) { 
_gotoit = new anywheresoftware.b4a.objects.IntentWrapper();
_gotoit.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_gotoit.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_url.startsWith("http:") || _url.contains("https:")) { 
_i = _url.lastIndexOf(".php");
_phpurl = "";
// _phpurl keeps the text up to and including ".php"; it is only logged.
if (_i>1) { 
_phpurl = _url.substring((int) (0),(int) (_i+4));};
anywheresoftware.b4a.keywords.Common.LogImpl("24063272","OverrideURL PHP is "+_phpurl,(int) (0));
// URLs matching either fixed host pattern open in an external browser without the suffix.
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_url)));
return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("24063290","Open Activity !!",(int) (0));
_sx03ini = new tinifile();
if (_sx03ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sx03ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx03.ini");};
// Any other http(s) link is saved with its suffix under key SX03 in sx03.ini, and activity sx03 is
// started to show it.
_url = _url+_suffix;
anywheresoftware.b4a.keywords.Common.LogImpl("24063296","Load URL is "+_url,(int) (0));
_sx03ini._putstring("web","SX03",_url);
_sx03ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(sx03.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }
 }
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Runs when a page finishes loading. It uses the page title to decide whether the load succeeded,
 * updates the toolbar texts, hides the progress dialog and reloads the banner.
 */
public static String  _wvc1_pagefinished(String _url) throws Exception{
String _title = "";
int _i = 0;
String _hd = "";
String _tl = "";
anywheresoftware.b4a.keywords.Common.LogImpl("24194305","Page Finish",(int) (0));
_title = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("24194309","Title is "+_title,(int) (0));
// a title of the form ".title//subtitle" sets the action bar texts
if (_title.length()>0 && _title.startsWith(".")) { 
if (_title.contains("//")) { 
_i = _title.indexOf("//");
_hd = _title.substring((int) (1),_i);
_tl = _title.substring((int) (_i+2));
anywheresoftware.b4a.keywords.Common.LogImpl("24194321",">> "+_hd+","+_tl,(int) (0));
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_hd));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_tl));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Any page whose title lacks the leading "." is hidden and disabled, and a network warning is
// shown.
if (_title.startsWith(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
public static String  _wvc1_pagestarted(String _url,CanvasWrapper.BitmapWrapper _favicon) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24128769","Page Started",(int) (0));
return "";
}
/**
 * On a load error the web view is hidden and disabled and the progress dialog is closed; no
 * message is shown.
 */
public static String  _wvc1_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("24259841","Page Error "+BA.NumberToString(_errorcode)+" "+_description,(int) (0));
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
