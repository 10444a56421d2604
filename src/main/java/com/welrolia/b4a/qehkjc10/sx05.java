/*
 * Shows a WebView page whose address comes from a local ini file, with a toolbar, an options menu
 * and either a banner or an interstitial ad. Android lifecycle callbacks forward into a shared BA
 * runtime object. That runtime raises named events, such as activity_create, wvc1 page events,
 * timer ticks and menu clicks, which land on the static underscore methods. Creation waits for the
 * first layout pass, then runs the globals and activity_create, which builds the UI, picks the ad
 * mode from a saved visit counter and starts loading. Static fields hold state shared across
 * instances, and mostCurrent points to the live instance that the static handlers act on.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live: onCreate finishes the instance held in previousOne, and
 * the static event handlers reach the UI through mostCurrent.
 */
public class sx05 extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; static
	 * handlers and WaitForLayout read it, so it can be null between a pause and the next resume.
	 */
	public static sx05 mostCurrent;
	/**
	 * Reset to false on each onCreate and set by WaitForLayout once the layout has a nonzero
	 * width, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is a different instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;
    /**
     * Key looked up in the web section of sx05.ini to find the page address; _globals sets it to
     * SX05.
     */
    public static String _pagekey = "";
    public static boolean _loadpending;
    /**
     * Ticks every 60 seconds as timerSX05 to reload the banner; it is disabled on pause and
     * enabled on resume.
     */
    public static Timer _adtimer;
    /**
     * Ticks every second as timerWeb8 while the screen waits for an interstitial to become ready.
     */
    public static Timer _webtimer;
    public static boolean _showbanner;
    public static boolean _adsinurl;
    /**
     * The visit counter modulo 3; a value of 0 selects the interstitial when the page address is
     * an ad page.
     */
    public static int _adcycle;
    public static boolean _showinterstitial;
    public static int _topoffset;
    public static int _retrycount;

public anywheresoftware.b4a.keywords.Common __c = null;
public CanvasWrapper.BitmapWrapper _iconbitmap = null;
public AdViewWrapper _bannerad = null;
public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public de.amberhome.objects.appcompat.ACActionBar _homeactionbar = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public uk.co.martinpearman.b4a.webkit.DefaultWebViewClient _webviewclient = null;
public com.welrolia.b4a.qehkjc10.main _main = null;
public com.welrolia.b4a.qehkjc10.agree _agree = null;
public com.welrolia.b4a.qehkjc10.starter _starter = null;
public com.welrolia.b4a.qehkjc10.sx01 _sx01 = null;
public com.welrolia.b4a.qehkjc10.sx02 _sx02 = null;
public com.welrolia.b4a.qehkjc10.sy01 _sy01 = null;
public com.welrolia.b4a.qehkjc10.sx03 _sx03 = null;
public com.welrolia.b4a.qehkjc10.sx04 _sx04 = null;
public com.welrolia.b4a.qehkjc10.sb01 _sb01 = null;
public com.welrolia.b4a.qehkjc10.sc01 _sc01 = null;
public com.welrolia.b4a.qehkjc10.sa01 _sa01 = null;
public com.welrolia.b4a.qehkjc10.sa02 _sa02 = null;
public com.welrolia.b4a.qehkjc10.sa03 _sa03 = null;
public com.welrolia.b4a.qehkjc10.sa04 _sa04 = null;
public com.welrolia.b4a.qehkjc10.sa05 _sa05 = null;
public com.welrolia.b4a.qehkjc10.utils _utils = null;
public com.welrolia.b4a.qehkjc10.httputils2service _httputils2service = null;

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The runtime object is built only when none exists yet in the process; later creations
		// reuse it and only finish a leftover instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx05");
			processBA.loadHtSubs(this.getClass());
	        // Records the display density so that dip sizes can be scaled to pixels.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sx05).");
				p.finish();
			}
		}
        // The runtime stays marked as paused until afterFirstLayout has run activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
        // Drops the previous instance's UI runtime so that nothing is raised into it before the
        // new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true, the layout poll is posted here with a 5 ms delay.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then continues creation, because the
	 * percent-based sizes used in activity_create need a measured layout.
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
	 * Runs after layout: it builds the UI runtime, runs the globals, raises activity_create and
	 * then activity_resume. The mostCurrent checks return early if another instance has replaced
	 * this one, either before the start or during activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx05");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sx05", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through main first, then this activity's globals, before
        // activity_create reads them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sx05) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sx05) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that the menu is rebuilt from
        // menuItems; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
	        try {
	            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
        }
    }
	/**
	 * Items are collected here during activity_create and are only turned into real menu entries
	 * in onCreateOptionsMenu.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
            // The home button is enabled only if a home-click handler exists; it is reached
            // through reflection, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no items, false is returned and no menu is shown.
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
            // Each click raises the lowercased event name plus _click; for example, about becomes
            // about_click, which is handled by _about_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The toolbar home button is routed to the activity_actionbarhomeclick event; other items
        // get the default handling.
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

    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	public static Class<?> getObject() {
		return sx05.class;
	}
    /**
     * Cached on the first key event, these record whether keypress and keyup handlers exist; null
     * means not yet looked up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;

		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// With a handler present, the back key on SDK 18 and later is reported as consumed at once
		// and handled on a later message, where the handler decides whether to finish.
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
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
        public void run() {
            runDirectly(kc);
        }
        /**
         * Raises activity_keypress, where a null or true result consumes the key. A false result
         * consumes the back key by finishing the activity; any other key with false falls through
         * to the default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			// Follows the same rule as keypress: a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it instead of the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when creation has not finished, meaning there is no wrapper yet, or when a
        // newer instance has taken over.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sx05) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sx05) Pause event (activity is not paused). **");
        // activity_pause receives true when the activity is finishing, so handlers can tell a user
        // close from a temporary pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is kept in previousOne, so that the next onCreate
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later message, but only if the instance it was made for is still
     * mostCurrent; a pause or a newer instance in between makes it do nothing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sx05) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the runtime first, which dispatches them to whatever started the request;
		// the hooks receive only the two codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult per permission, with true when it was granted; both arrays
 * are read at the same index, so they must have the same length.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Finds the main class of the app package by reflection and runs its process-globals setup; any
 * failure, including a missing class or method, is rethrown unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Closes the menu, then shows a message box with the app version name.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210616834","HKJC Clicked !",0);
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("贏馬寶 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
/**
 * The toolbar navigation button finishes this activity.
 */
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210551299","ActionBar Clicked !",0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds the screen and chooses the ad mode. The order matters: the toolbar is set up before the
 * WebView, because the WebView's top and height are computed from the toolbar's top and height.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _ini = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bicon = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
String _strurl = "";
int _intinterval = 0;
String _ad_banner = "";
anywheresoftware.b4a.objects.collections.Map _adsize = null;
int _height = 0;
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
_ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx05.ini");};
mostCurrent._activity.LoadLayout("base_t1",mostCurrent.activityBA);
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The menu item with the horseshoe icon is added only when the package named here has a launch
// intent, so it does not appear if that app is not installed.
if (_pm.GetApplicationIntent("com.hkjc.bet").IsInitialized()) { 
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
// The refresh icon is a drawable resource converted to a bitmap; its item passes true to show in
// the bar, unlike the first item, which passes false.
_bicon = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_black_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bicon.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyyMMdd");
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._homeactionbar.Initialize(mostCurrent.activityBA);
mostCurrent._homeactionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
// Falls back to a default address with a random four-digit rrr parameter when sx05.ini has no
// entry under the page key.
_strurl = _ini._getstring("web",_pagekey,"https://www.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(1000,9999)));
// Reads the stored counter, defaulting to 1, and adds one. It is saved back only for addresses
// containing /_ads, so only ad-page visits advance it. Example: a stored 5 gives 6, which is
// saved, and 6 mod 3 is 0.
_intinterval = (int) (Double.parseDouble(mostCurrent._main._prefs.GetString2("ADSCNT24",BA.NumberToString(1))))+1;
if (_strurl.contains("/_ads")) { 
mostCurrent._main._prefs.SetString("ADSCNT24",BA.NumberToString(_intinterval));
_adsinurl = anywheresoftware.b4a.keywords.Common.True;
 };
_showbanner = anywheresoftware.b4a.keywords.Common.True;
// every third visit of an ad page shows an interstitial instead of the banner
_adcycle = (int) (_intinterval%3);
anywheresoftware.b4a.keywords.Common.LogImpl("29175092","# is "+BA.NumberToString(_adcycle),0);
// The interstitial replaces the banner only when the cycle is 0 and this is an ad page; a stored 4
// gives 5, then cycle 2, so the banner is used.
if (_adcycle==0 && _adsinurl) { 
_showbanner = anywheresoftware.b4a.keywords.Common.False;
_showinterstitial = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._main._interstitialunitid);
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
 };
// The banner unit id comes from sx05.ini, with a fixed default.
_ad_banner = _ini._getstring("web","AD_BANNER","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
_adsize = new anywheresoftware.b4a.objects.collections.Map();
// The returned map's native entry is the ad size passed to the banner, and its height entry is the
// space reserved for it at the bottom.
_adsize = mostCurrent._utils._getadsize(mostCurrent.activityBA);
if (_showbanner) { 
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"adBanner",_ad_banner,_adsize.Get((Object)("native")));
_height = (int) (BA.ObjectToNumber(_adsize.Get((Object)("height"))));
anywheresoftware.b4a.keywords.Common.LogImpl("29175115","AD Banner Height: "+BA.NumberToString(_height),0);
mostCurrent._bannerad.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner sits at the bottom and is one pixel taller than the ad: with a 1920-pixel activity
// height and a height of 150, it starts at 1769 and is 151 high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_height-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height+1);
mostCurrent._bannerad.LoadAd();
_adtimer.Initialize(processBA,"timerSX05",(long) (60000));
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_webtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_webtimer.Initialize(processBA,"timerWeb8",(long) (1000));
_webtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// With no banner, no bottom space is reserved for the WebView.
_height = 0;
 };
mostCurrent._webview.Initialize(mostCurrent.activityBA,"wv1");
mostCurrent._webviewextras.Initialize((android.webkit.WebView)(mostCurrent._webview.getObject()));
mostCurrent._webviewclient.Initialize(mostCurrent.activityBA,"wvc1");
mostCurrent._webviewextras.SetWebViewClient((android.webkit.WebViewClient)(mostCurrent._webviewclient.getObject()));
// The WebView fills the space from the toolbar's bottom down to the reserved banner height: a
// toolbar top of 0 and height of 168 with the 1920 and 150 example gives 1602.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),(int) (mostCurrent._acactionbar1.getTop()+mostCurrent._acactionbar1.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acactionbar1.getTop()-mostCurrent._acactionbar1.getHeight()-_height));
mostCurrent._webview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Zoom and JavaScript are set through both the wrapper and the extras object, which both act on
// the same WebView.
mostCurrent._webview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextras.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// Clearing the cache, disk files included, makes each opening of the screen fetch the page fresh.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.True);
// Text zoom is fixed at 100 percent on SDK 21 and later, so system font scaling does not change
// the page layout.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));};
_loadpending = anywheresoftware.b4a.keywords.Common.True;
// In interstitial mode the page load waits for timerWeb8 to show the ad; in banner mode it loads
// now. The ad timer is created again here in both modes, so pause and resume can toggle it.
if (_showbanner==anywheresoftware.b4a.keywords.Common.False) { 
_adtimer.Initialize(processBA,"timerSX05",(long) (60000));
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_webtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_adtimer.Initialize(processBA,"timerSX05",(long) (60000));
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_load_url();
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The ad timer stops while paused and restarts on resume, so banner reloads only happen in the
// foreground.
if (_adtimer.IsInitialized()) { 
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
public static String  _activity_resume() throws Exception{
if (_adtimer.IsInitialized()) { 
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
public static String  _adbanner_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("29895937","failed: "+_errorcode,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("29961473","Ad received",0);
return "";
}
/**
 * Stops waiting for the interstitial and loads the page; it is called when the interstitial closes
 * or fails to load.
 */
public static String  _reloadpage() throws Exception{
_webtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_load_url();
return "";
}
/**
 * Runs on every creation before activity_create; it resets the ad flags and creates fresh wrappers
 * for this instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent._iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_showinterstitial = false;
_retrycount = (int) (0);
_showbanner = anywheresoftware.b4a.keywords.Common.True;
_adsinurl = anywheresoftware.b4a.keywords.Common.False;
_adcycle = (int) (0);
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._homeactionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewclient = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
_pagekey = "SX05";
_loadpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Launches the external app if its package has a launch intent; otherwise it shows a message box.
 */
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _p = null;
mostCurrent._activity.CloseMenu();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_p = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _p.GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210158082","3. IAd Close",0);
_reloadpage();
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210354689","2. IAd Open",0);
return "";
}
/**
 * A failed interstitial still leads to the page load, so the screen does not wait for an ad that
 * will not come.
 */
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210289153","IAd Error -> not Received - Error Code: "+_errorcode,0);
_reloadpage();
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210223617","1. IAd Received",0);
return "";
}
/**
 * Reads the address for the page key from sx05.ini, using the same random default as
 * activity_create, loads it, and then clears the pending flag.
 */
public static String  _load_url() throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _ini = null;
_ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx05.ini");};
_loadurl(_ini._getstring("web",_pagekey,"https://www.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(1000,9999))));
_loadpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Loads the address with a USER_CONN request header taken from main.ini, which is empty if
 * missing, and shows a progress dialog that _wvc1_pagefinished or _wvc1_receivederror hides. A
 * failure to start the load is stored on the runtime as the last exception instead of being
 * thrown.
 */
public static String  _loadurl(String _strurl) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _ini = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _uc = "";
_ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_uc = _ini._getstring("web","USER_CONN","");
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// sent as an extra request header
_map1.Put((Object)("USER_CONN"),(Object)(_uc));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
try {
mostCurrent._webviewextras.LoadUrl2(_strurl,_map1);
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);};
return "";
}
/**
 * Creates the two timers; activity_create later initialises them with their intervals and tick
 * event names.
 */
public static String  _process_globals() throws Exception{
_adtimer = new anywheresoftware.b4a.objects.Timer();
_webtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Reloads the page with a changed query string so that a cached copy is not reused.
 */
public static String  _refresh_click() throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _ini = null;
String _strurl = "";
mostCurrent._activity.CloseMenu();
_ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx05.ini");};
_strurl = _ini._getstring("web",_pagekey,"https://www.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(1000,9999)));
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
// An address lacking both &rrr= and &qqq= gets &rrr= plus a random five-digit number, then every
// rrr= becomes qqq= or the reverse. Example: x.php?rrr=1234 becomes x.php?rrr=1234&rrr=56789, then
// x.php?qqq=1234&qqq=56789. Nothing is written back, so each refresh starts again from the stored
// address.
if ((_strurl.contains("&rrr=") || _strurl.contains("&qqq="))==anywheresoftware.b4a.keywords.Common.False) { 
_strurl = _strurl+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(10000,99999));};
// toggle the cache-busting parameter name so the page is fetched again
if (_strurl.contains("rrr=")) { 
_strurl = _strurl.replace("rrr=","qqq=");
 }else if(_strurl.contains("qqq=")) { 
_strurl = _strurl.replace("qqq=","rrr=");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("210485783","Re-Load URL: "+_strurl,0);
_loadurl(_strurl);
return "";
}
/**
 * Every 60 seconds, requests a new banner if a banner was created.
 */
public static String  _timersx05_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("210027009","Ad Reload",0);
if (mostCurrent._bannerad.IsInitialized()) { 
mostCurrent._bannerad.LoadAd();};
return "";
}
/**
 * Polled every second in interstitial mode. Once the ad is ready, it is shown a single time, the
 * timer stops and the page starts loading behind it; until then, each tick does nothing.
 */
public static String  _timerweb8_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("29306113","Ad Reload",0);
anywheresoftware.b4a.keywords.Common.LogImpl("29306114","bShowAd is "+BA.ObjectToString(_showinterstitial),0);
if (_showinterstitial && mostCurrent._interstitialad.getReady()) { 
_showinterstitial = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
_webtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_load_url();
 };
return "";
}
public static String  _wvc1_loadresource(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("29568257","Load Resource "+_url,0);
return "";
}
/**
 * Returning true stops the WebView from loading the address itself; returning false lets it load
 * in place.
 */
public static boolean  _wvc1_overrideurl(String _url) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _ini = null;
String _devid = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _phpurl = "";
int _idx = 0;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
anywheresoftware.b4a.keywords.Common.LogImpl("29633794","OverrideUrl "+_url,0);
_ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");};
_devid = _ini._getstring("web","DEV_ID","ERROR");
// The rrr and qqq swap only changes the address handed to external apps below; the WebView's own
// load is unaffected.
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
// market: links open in whichever app handles ACTION_VIEW for them.
if (_url.startsWith("market:")) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (_url.startsWith("http:") || _url.contains("https:")) { 
_phpurl = "";
_idx = 0;
// The address up to and including .php is only logged; an index of 1 or less leaves it empty.
_idx = _url.lastIndexOf(".php");
if (_idx>1) { 
_phpurl = _url.substring((int) (0),(int) (_idx+4));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("29633832","OverrideURL PHP is "+_phpurl,0);
// racing pages open in the external browser
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("29633850","Open Activity !!",0);
 };
// Any other address, including http ones not matched above, loads inside the WebView.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Uses the page title as a load check: a title starting with a dot marks one of the app's own
 * pages, and any other title hides and disables the WebView and shows a warning.
 */
public static String  _wvc1_pagefinished(String _url) throws Exception{
String _t = "";
int _j = 0;
String _t1 = "";
String _t2 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("29764865","Page Finish",0);
_t = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("29764869","Title is "+_t,0);
// a title of the form ".title//subtitle" sets the action bar texts
if (_t.length()>0 && _t.startsWith(".")) { 
if (_t.contains("//")) { 
// Example: .Races//Today gives the title Races and the subtitle Today; .Races alone gives the
// title Races and an empty subtitle.
_j = _t.indexOf("//");
_t1 = _t.substring((int) (1),_j);
_t2 = _t.substring((int) (_j+2));
anywheresoftware.b4a.keywords.Common.LogImpl("29764881",">> "+_t1+","+_t2,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_t1));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_t2));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_t.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (anywheresoftware.b4a.keywords.Common.Not(_t.startsWith("."))) { 
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// A new banner is requested after each finished page, in addition to the 60-second timer.
if (mostCurrent._bannerad.IsInitialized()) { 
mostCurrent._bannerad.LoadAd();};
return "";
}
public static String  _wvc1_pagestarted(String _url,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _favicon) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("29699329","Page Started",0);
return "";
}
/**
 * On a load error, the WebView is hidden and disabled and the progress dialog is closed.
 */
public static String  _wvc1_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("29830401","Page Error "+BA.NumberToString(_errorcode)+" "+_description,0);
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Holds the event name computed in onCreateOptionsMenu and raises it from the UI thread, with the
 * item title as the sender.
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
}
