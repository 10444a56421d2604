/*
 * Runs one screen of a B4A app that shows a web page inside a WebView, with a toolbar, menu items,
 * an optional bottom banner ad and an optional interstitial ad. The Android lifecycle callbacks
 * pass control to a process-wide BA, which raises lowercase events by name; the static underscore
 * subs further down handle those events. onCreate builds the root layout and polls until it has a
 * size, then afterFirstLayout creates the activity BA, runs the globals and raises activity_create
 * and activity_resume. Navigation passes through wvmain_overrideurl, which either hands a URL to
 * another activity or lets the WebView load it, and wvmain_pagefinished sets the titles. Shared
 * state is held in static fields, and the subs reach every view through mostCurrent, so they need
 * a current instance.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class sa05 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set; the static subs read every view through it.
	 */
	public static sa05 mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured layout and reset in every onCreate, so the polling
	 * runnable does its work once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as that
	 * event's first-run flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and kept for later instances; every lifecycle
	 * callback dereferences it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it still exists, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * True from _globals until the first page finishes. That first wvmain_pagefinished loads the
     * first banner and leaves the WebView's visibility unchanged.
     */
    public static boolean _firstpageload;
    public static boolean _adsblocked;
    /**
     * Created in _process_globals. activity_create sets it to tick every 60 seconds when a banner
     * is added, and _restoreviews enables it again after an interstitial.
     */
    public static Timer _adtimer;
    /**
     * URL loaded on creation. _globals seeds it from main._sa05url and each finished page
     * overwrites it, so a refresh starts from the last page shown.
     */
    public static String _currenturl = "";

	public sa05() {
	}
public Common __c = null;
/**
 * Wrappers recreated by _globals on every creation; the layout load and activity_create attach
 * them to real views and ads.
 */
public ACToolbarDarkWrapper _acactionbar1 = null;
public AppCompatBase _actionbase = null;
public ACActionBar _acbar = null;
public AdViewWrapper _mainad = null;
public LabelWrapper _lbldownloading = null;
public CanvasWrapper.BitmapWrapper _horseshoeicon = null;
public CanvasWrapper.BitmapWrapper _nativeiconcb = null;
public CanvasWrapper.BitmapWrapper _nativeicontc = null;
public WebViewWrapper _wvmain = null;
public WebViewExtras _webviewextras = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * References to the app's other modules. The shown code reads main's fields and starts sb01
 * through them.
 */
public main _main = null;
public agree _agree = null;
public starter _starter = null;
public sx01 _sx01 = null;
public sx02 _sx02 = null;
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
public utils _utils = null;
public httputils2service _httputils2service = null;
/**
 * Set to 100 dip in _globals.
 */
public static int _topoffset = 0;

@Override
	public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		// Set first so that WaitForLayout and afterFirstLayout can tell whether this instance is
		// still current.
		mostCurrent = this;
		// The first creation in the process builds processBA, loads this class's subs for event
		// dispatch and records the display density for layout scaling. Later creations instead
		// finish a paused leftover instance other than this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa05");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sa05).");
				p.finish();
			}
		}
        // Held paused until afterFirstLayout raises activity_resume; the shared activity BA
        // reference stays null until afterFirstLayout sets a new one.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is also passed to startFromActivity; when that call returns true, polling starts here
        // after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    // Waits until the root layout has a size before the B4A activity is created.
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Nothing to do if the layout was already handled or no instance is current, for
            // example after onPause cleared mostCurrent.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout is not measured yet, so the check is posted again
            // every 5 ms until it is.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixes the layout params to the measured size before the activity BA is created on
            // top of this layout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
	private void afterFirstLayout() {
        // Another instance may have become current while the layout was being polled; in that case
        // this one creates nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa05");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Reset to 0 before this instance creates any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the creation is also reported as a SHELL event (first time only) and a
        // CREATE event, and the activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sa05", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before globals, and globals run before activity_create, because
        // activity_create uses the wrappers and the timer that those steps create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sa05) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave this instance no longer current; in that case resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sa05) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that the menu items added during activity_create are built
        // into the options menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Lazily created list. activity_create fills it through AddMenuItem calls, and
		// onCreateOptionsMenu turns each entry into a real menu item.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists; a failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false means no options menu is shown when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items added with addToBar shown in the bar when there is room;
                    // activity_create adds Refresh this way.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. For example, the item registered as
			// "refresh" raises "refresh_click", which _refresh_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
				
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The toolbar home button is turned into an activity_actionbarhomeclick event and reported as
    // handled, so the default handling does not run.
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
	/**
	 * Raises eventName + "_click" from the UI thread, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Class object used as a target, as in the httpjob initialization in _acfbsend1_click.
	 */
	public static Class<?> getObject() {
		return sa05.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether activity_keypress exists is looked up once and cached; null means it has not
		// been checked yet.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is handed to a posted runnable and reported as
            // consumed at once; runDirectly decides later whether to finish.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
			    if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result counts as consumed. False for the back key finishes the
            // activity; false for any other key lets the default handling run.
            Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as runDirectly: a null or true result consumes the key, and false falls
			// through to the default.
			Boolean res =  (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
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
        // A null _activity means afterFirstLayout has not run yet, so no pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sa05) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sa05) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is backgrounded but not finishing is remembered, so a later onCreate
        // can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted so it runs after onResume returns; ResumeMessage drops it
        	// if a different instance has become current in the meantime.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skips the event if the activity was paused again or replaced before the posted
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sa05) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first, then the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // One activity_permissionresult per permission with a permission name and a granted flag; for
    // example, two requested permissions raise two events.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public static void initializeProcessGlobals() {
	try {
        // Delegates through reflection to main's static initializeProcessGlobals; any failure is
        // rethrown unchecked, which aborts the creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
	}
        catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Closes the menu and shows a message box with a label followed by the app's version name.
 */
public static String _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221823490","HKJC Clicked !",0);
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u8d0f\u99ac\u5bf6 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
public static String  _acactionbar1_navigationitemclick() throws Exception{
// The toolbar navigation item closes this screen.
anywheresoftware.b4a.keywords.Common.LogImpl("220381699","ActionBar Clicked !",0);
mostCurrent._activity.Finish();
return "";
}
public static String  _acfbsend1_click() throws Exception{
// Starts a download job named "hj" aimed at this class; _jobdone logs its outcome.
httpjob _hj = null;
_hj = new httpjob();
_hj._initialize(processBA,"hj",sa05.getObject());
_hj._download("https://www5.example/index.html");
return "";
}
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
_firstpageload = anywheresoftware.b4a.keywords.Common.True;
// The icon bitmap is loaded from the assets before the layout.
mostCurrent._horseshoeicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
// Loading "base01" binds the toolbar, WebView and label wrappers that the following lines
// configure, so it must come first.
mostCurrent._activity.LoadLayout("base01",mostCurrent.activityBA);
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._acbar.Initialize(mostCurrent.activityBA);
mostCurrent._acbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
// The extra menu item is added only when a launch intent exists for that package, meaning the app
// is installed.
if (new anywheresoftware.b4a.phone.PackageManagerWrapper().GetApplicationIntent("com.hkjc.bet").IsInitialized()) { 
mostCurrent._horseshoeicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._horseshoeicon.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
// The refresh icon is taken from an XML drawable resource and added to the bar as a bitmap.
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_black_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bd.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// A banner is added only when main enables ads and they are not blocked. With ads enabled but
// blocked nothing is done here, and with ads disabled the timer is switched off.
if (mostCurrent._main._adsenabled /*boolean*/ ) { 
if (_adsblocked==anywheresoftware.b4a.keywords.Common.False) { 
int _pixh = 0;
float _hh = 0;
// Screen height in dip equals pixels divided by scale. For example, 1920 px at scale 3 gives 640,
// which selects a 50 dip banner. Up to 400 gives 32 dip, above 720 gives 90 dip.
_hh = (float)(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("220185137","H: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)+" S: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale),0);
if (_hh<=400) { 
_pixh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
anywheresoftware.b4a.keywords.Common.LogImpl("220185142","AdMob Height: 32dip",0);
 }else if((_hh>400) && (_hh<=720)) { 
_pixh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
anywheresoftware.b4a.keywords.Common.LogImpl("220185145","AdMob Height: 50dip",0);
 }else {
_pixh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// Only the 50 dip case uses SIZE_BANNER; the 32 and 90 dip cases both use a smart banner.
if (_pixh==anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
mostCurrent._mainad.Initialize2(mostCurrent.activityBA,"adBanner",mostCurrent._main._bannerunitid /*String*/ ,mostCurrent._mainad.SIZE_BANNER);
 }else {
mostCurrent._mainad.Initialize2(mostCurrent.activityBA,"adBanner",mostCurrent._main._bannerunitid /*String*/ ,mostCurrent._mainad.SIZE_SMART_BANNER);
 };
mostCurrent._mainad.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner is placed at the bottom across the full width, with top = 100% height − pixh − 1 and
// height pixh + 1, and the WebView shrinks by pixh. At scale 3 a 50 dip banner is 150 px, so the
// view is 151 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pixh-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_pixh+1);
mostCurrent._wvmain.setHeight((int) (mostCurrent._wvmain.getHeight()-_pixh));
// 60 × TicksPerSecond means TimerSA05 ticks once a minute, and each tick reloads the banner.
_adtimer.Initialize(processBA,"TimerSA05",(long) (60*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond));
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// WebViewExtras wraps the layout's WebView; from SDK 21 the text zoom is fixed at 100 %.
mostCurrent._webviewextras.Initialize((android.webkit.WebView)(mostCurrent._wvmain.getObject()));
if (mostCurrent._main._sdkver /*int*/ >=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));
 };
// The initial page is loaded with the header map from main._connmap.
_loadurl(mostCurrent._wvmain,_currenturl,mostCurrent._main._connmap /*anywheresoftware.b4a.objects.collections.Map*/ );
if (mostCurrent._main._adsenabled /*boolean*/ ) { 
// When the start URL contains "/_ads", the page and the timer are held back while an interstitial
// loads. The iad events show the interstitial, and _restoreviews brings the page back after it
// closes or fails.
if (mostCurrent._main._sa05url /*String*/ .contains("/_ads")) { 
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._main._interstitialunitid /*String*/ );
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
 };
return "";
}
public static String  _adbanner_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("220643841","failed: "+_errorcode,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("220709377","Ad received",0);
return "";
}
public static String  _adnative_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221626881","failed: "+_errorcode,0);
return "";
}
public static String  _adnative_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221692417","received",0);
return "";
}
public static String  _adnative_adscreendismissed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221757953","Dismissed",0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Re-enables the WebView, which _wvmain_overrideurl disables on every navigation.
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs on every creation before activity_create, so a recreated activity starts again from
 * main._sa05url with _firstpageload true.
 */
public static String  _globals() throws Exception{
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._actionbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._acbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._mainad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._lbldownloading = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._horseshoeicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._nativeiconcb = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._nativeicontc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._wvmain = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_currenturl = mostCurrent._main._sa05url /*String*/ ;
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_adsblocked = false;
_firstpageload = true;
return "";
}
public static String  _hkjc_click() throws Exception{
// Launches the installed app of the package checked in activity_create, or shows a message box
// when there is no launch intent.
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
mostCurrent._activity.CloseMenu();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent = new anywheresoftware.b4a.phone.PackageManagerWrapper().GetApplicationIntent("com.hkjc.bet");
if (_intent.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221495809","IAd Error -> not Received - Error Code: "+_errorcode,0);
_restoreviews();
return "";
}
public static String  _iad_receivead() throws Exception{
// The interstitial is shown as soon as it arrives; a close or a load failure both lead to
// _restoreviews.
anywheresoftware.b4a.keywords.Common.LogImpl("221430273","1. IAd Received",0);
mostCurrent._iad.Show(mostCurrent.activityBA);
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221364738","3. IAd Close",0);
_restoreviews();
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("221561345","2. IAd Open",0);
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
// Only the job named "hj" is logged, but every job is released.
if (_job._jobname /*String*/ .equals("hj")) {
if (_job._success /*boolean*/ ) {
anywheresoftware.b4a.keywords.Common.LogImpl("221037061",_job._getstring /*String*/ (),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("221037063","Error: "+_job._errormessage /*String*/ ,0);
 };
 };
_job._release /*String*/ ();
return "";
}
public static String  _loadurl(anywheresoftware.b4a.objects.WebViewWrapper _webview,String _url,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
// Loads through WebViewExtras.LoadUrl2 with the header map, using the extras object rather than
// the _webview argument. An exception is stored with setLastException and not rethrown, so callers
// never see a failure.
try {
mostCurrent._webviewextras.LoadUrl2(_url,_map);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
 };
return "";
}
public static String  _loadurlreflective(anywheresoftware.b4a.objects.WebViewWrapper _webview,String _url,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = (Object)(_webview.getObject());
try {
// Calls loadUrl(String, Map) on the WebView through reflection, with the same exception handling
// as _loadurl.
_reflect.RunMethod4("loadUrl",new Object[]{(Object)(_url),_map.getObject()},new String[]{"java.lang.String","java.util.Map"});
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Created once per process, so the timer survives activity recreation.
_adtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _refresh_click() throws Exception{
mostCurrent._activity.CloseMenu();
// The progress dialog stays up until _wvmain_pagefinished hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
_reloadwithcachebust();
return "";
}
// Toggles the rrr=/qqq= parameter and the #top anchor so the page is fetched again instead of served from cache.
public static String  _reloadwithcachebust() throws Exception{
String _url = "";
String _query = "";
_url = _currenturl;
if (_url.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False) { 
_query = "&aid=99"+mostCurrent._main._deviceid /*String*/ ;
 };
// Swapping rrr= and qqq= changes the URL on each refresh even when no new query is added.
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
if (_url.contains(".php?")) { 
 }else {
_query = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_query;
 };
_url = _url+_query;
anywheresoftware.b4a.keywords.Common.LogImpl("221102612","Url is "+_url,0);
// Adds "#top" when it is absent and removes every occurrence when the URL ends with it, so
// consecutive refreshes differ.
if (_url.endsWith("#top")==anywheresoftware.b4a.keywords.Common.False) { 
_url = _url+"#top";
 }else if(_url.endsWith("#top")) { 
_url = _url.replace("#top","");
 };
_loadurl(mostCurrent._wvmain,_url,mostCurrent._main._connmap /*anywheresoftware.b4a.objects.collections.Map*/ );
return "";
}
public static String  _restoreviews() throws Exception{
// Shared end of the interstitial path: restarts the banner timer, shows the page again and hides
// the downloading label.
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbldownloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _timersa05_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("220774913","Ad Reload",0);
// The banner is reloaded only while ads are not blocked.
if (_adsblocked==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mainad.LoadAd();
 };
return "";
}
public static String  _wvmain_pagefinished(String _url) throws Exception{
String _title = "";
int _pos = 0;
String _maintitle = "";
String _subtitle = "";
// Hides the label and re-enables the WebView that _wvmain_overrideurl disabled, then records the
// finished URL for later refreshes.
mostCurrent._lbldownloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbldownloading.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_currenturl = _url;
anywheresoftware.b4a.keywords.Common.LogImpl("220512778","WebView Page Finish",0);
_title = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("220512784","Title is "+_title,0);
// A page title of the form ".title//subtitle" is shown in the action bar.
if (_title.length()>0 && _title.startsWith(".")) { 
if (_title.contains("//")) { 
_pos = _title.indexOf("//");
// Example: ".Race//Card 1" gives the title "Race" and the subtitle "Card 1"; ".News" gives the
// title "News" with an empty subtitle.
_maintitle = _title.substring((int) (1),_pos);
_subtitle = _title.substring((int) (_pos+2));
anywheresoftware.b4a.keywords.Common.LogImpl("220512796",">> "+_maintitle+","+_subtitle,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_maintitle));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_subtitle));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A title without a leading dot counts as a failed load, so the WebView is hidden and disabled and
// a warning box is shown. Otherwise the page is made visible, except on the first load.
if (_title.startsWith(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else if(_firstpageload==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The first finished page loads the first banner; later banners come from the timer.
if (_firstpageload==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("220512821","Load FIRST Ads",0);
_firstpageload = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._adsenabled /*boolean*/ && _adsblocked==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mainad.LoadAd();
 };
 };
return "";
}
/**
 * Answers an HTTP authentication request with a fixed name and password pair; null leaves the
 * request unanswered.
 */
public static String[]  _wvmain_userandpasswordrequired(String _host,String _realm) throws Exception{
// only the host of the page that this screen was opened with gets the credentials
if (_host.equals(android.net.Uri.parse(mostCurrent._main._sa05url).getHost())) { 
return new String[]{"ios8","YOUR_PASSWORD"};
 };
return null;
}
/**
 * Returning true stops the WebView from loading the URL; false lets it load and shows a progress
 * dialog, which _wvmain_pagefinished hides. The WebView is disabled first and is re-enabled by
 * pagefinished or resume.
 */
public static boolean  _wvmain_overrideurl(String _url) throws Exception{
String _suffix = "";
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
int _pos = 0;
String _phpurl = "";
anywheresoftware.b4a.keywords.Common.LogImpl("220578306","Override "+_url,0);
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_suffix = "";
// Built the same way as in _reloadwithcachebust, but only the "/_mbd" branch appends it.
if (_url.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False) { 
_suffix = "&aid=99"+mostCurrent._main._deviceid /*String*/ ;
 };
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
if (_url.contains(".php?")) { 
 }else {
_suffix = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_suffix;
 };
// market: links open through an ACTION_VIEW intent instead of loading in the WebView.
if (_url.startsWith("market:")) { 
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize(_ii.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ii.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.startsWith("http:") || _url.contains("https:")) { 
_pos = 0;
_phpurl = "";
_pos = _url.lastIndexOf(".php");
if (_pos>1) { 
_pos = (int) (_pos+4);
_phpurl = _url.substring((int) (0),_pos);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("220578343","5. OverrideURL PHP is "+_phpurl,0);
// URLs on the listed domains open in the external browser.
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(new anywheresoftware.b4a.phone.Phone.PhoneIntents().OpenBrowser(_url)));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.contains("/_mbd")) { 
_url = _url+_suffix;
anywheresoftware.b4a.keywords.Common.LogImpl("220578370","Load URL is "+_url,0);
mostCurrent._main._boardurl /*String*/  = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sb01.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Every other URL loads in this WebView.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
return anywheresoftware.b4a.keywords.Common.False;
}
}
