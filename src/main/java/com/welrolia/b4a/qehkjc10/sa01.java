/*
 * Shows a web page inside an Android activity run by the B4A runtime, which raises named events
 * through processBA to the static underscore handlers below. Creation waits for the first layout
 * pass, then builds the per-instance BA, runs _globals and raises activity_create. That handler
 * loads the layout, builds the menu, optionally adds an ad banner and loads _saveurl. Links tapped
 * in the page go through _wvmain_overrideurl, which opens other apps, the browser or other
 * activities using URLs stored in main. Each finished page is saved in _saveurl and sets the
 * toolbar title. A pause sets _reloadonresume, so the next resume reloads the saved page with its
 * query markers alternated.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can attach menu items and raise events. Handler state is
 * static and reached through mostCurrent, and onCreate finishes a lingering earlier instance, so
 * one instance at a time receives events.
 */
public class sa01 extends  AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently receives events. It is set in onCreate and onResume and cleared
	 * in onPause unless dontPause is set. The handlers below dereference it without a null check,
	 * so they rely on an instance being current.
	 */
	public static sa01 mostCurrent;
	private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and reused by every later instance; events
	 * and hooks go through it.
	 */
	public static BA processBA;

    /**
     * URL of the last page reported as finished. _globals resets it to main's start URL, and
     * _activity_create and _reloadpage load from it.
     */
    public  static  String _saveurl = "";
    /**
     * True until the first page finishes, so the ad is loaded once per create.
     */
    public   static  boolean _firstpageload;
    /**
     * Set by _activity_pause; while it is true, each activity_resume reloads the saved page.
     */
    public  static  boolean _reloadonresume;
    /**
     * Created in _process_globals, which must therefore run before _activity_create initializes
     * it. When enabled it ticks every 60 s to reload the ad.
     */
    public  static Timer _adreloadtimer;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * True until the first activity_create has been raised. It is passed to that event as the
     * first-time flag and gates the single SHELL event.
     */
    static boolean isFirst = true;

    public Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompatbase = null;
public de.amberhome.objects.appcompat.ACActionBar _acactionbar = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _admobad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldownloading = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _horseshoeicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sparebitmap1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sparebitmap2 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wvmain = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _we = null;
public com.welrolia.b4a.qehkjc10.main _main = null;
public com.welrolia.b4a.qehkjc10.agree _agree = null;
public com.welrolia.b4a.qehkjc10.starter _starter = null;
public com.welrolia.b4a.qehkjc10.sx01 _sx01 = null;
public com.welrolia.b4a.qehkjc10.sx02 _sx02 = null;
public com.welrolia.b4a.qehkjc10.sy01 _sy01 = null;
public com.welrolia.b4a.qehkjc10.sx03 _sx03 = null;
public com.welrolia.b4a.qehkjc10.sx04 _sx04 = null;
public com.welrolia.b4a.qehkjc10.sx05 _sx05 = null;
public com.welrolia.b4a.qehkjc10.sb01 _sb01 = null;
public com.welrolia.b4a.qehkjc10.sc01 _sc01 = null;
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
 		// The first creation in the process builds processBA, loads this class's handler subs and
 		// records the display density. Later creations only retire an earlier instance.
 		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa01");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sa01).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		// Clears the weak activity BA until afterFirstLayout builds a new one for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout runs again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is scheduled here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Static, so it is shared by all instances; WaitForLayout stops once it is set.
	 */
	static boolean afterFirstLayout;
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured width and height and runs afterFirstLayout once.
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
	 * Builds the per-instance BA and activity wrapper, then runs the process globals, _globals and
	 * activity_create before the first resume. The globals must come first because activity_create
	 * uses the wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa01");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are SHELL and CREATE raised and the wrapper reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sa01", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sa01) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have made another instance current; resume is raised only for the
		// instance that is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sa01) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        
        
        // Invoked by reflection so the options menu is rebuilt with the items added during
        // activity_create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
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
            // Enables the toolbar home button only when an activity_actionbarhomeclick handler
            // exists. Any failure is logged and ignored.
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
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
			// Each entry raises "<eventname>_click" in lower case. For example, the item added
			// with event "refresh" and True for the bar is shown in the bar if there is room, and
			// its click calls _refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home maps to activity_actionbarhomeclick and is consumed; other items go to the superclass.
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
       // Raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread, with the item title as the sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class used as the event target, as passed to httpjob in _acfbsend1_click.
     */
    public static Class<?> getObject() {
		return sa01.class;
	}
	/**
	 * Caches whether the key handlers exist; each is looked up once per instance, on the first key
	 * event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// With an activity_keypress handler, BACK on API 18 and up is posted and consumed at once,
		// and the handler decides later. Other keys are handled inline.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
		 * A null or true result consumes the key. A false result finishes the activity for BACK
		 * and lets default handling run for any other key.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// As with keypress, a null or true result from activity_keyup consumes the key.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
	            return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when the pause comes before afterFirstLayout has built the wrapper, or for an
        // instance that is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (sa01) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (sa01) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and drops mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed instance is not finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting lets the resume event run after onResume returns. ResumeMessage drops the
        	// event if another instance has become current in the meantime.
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
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sa01) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwarded first to processBA, then to the hook, which receives the codes but not the
		// data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with its name and whether it
        // was granted. grantResults is read at the same index.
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
 * Runs main's process globals by reflection on the package name. Any failure stops creation with a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("216056322","HKJC Clicked !",0);
mostCurrent._activity.CloseMenu();
// Shows a message box with a fixed text followed by the app's version name.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u8d0f\u99ac\u5bf6 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("214876675","ActionBar Clicked !",0);
// The toolbar navigation item closes this activity.
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts an HttpJob named "hj" that targets this class; its result is handled in _jobdone.
 */
public static String  _acfbsend1_click() throws Exception{
com.welrolia.b4a.qehkjc10.httpjob _hj = null;
_hj = new com.welrolia.b4a.qehkjc10.httpjob();
_hj._initialize(processBA,"hj",sa01.getObject());
_hj._download("https://www5.ublacklist.com/index.html");
return "";
}
/**
 * Runs inside afterFirstLayout after _globals, so the wrappers exist when LoadLayout fills the
 * view wrappers declared with matching names.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
float _ads_y = 0f;
int _ad_heightsmart = 0;
_firstpageload = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._horseshoeicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.LoadLayout("base01",mostCurrent.activityBA);
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._acactionbar.Initialize(mostCurrent.activityBA);
mostCurrent._acactionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = _pm.GetApplicationIntent("com.hkjc.bet");
// the HKJC menu item is only offered when the HKJC app is installed
if (_intent.IsInitialized()) { 
mostCurrent._horseshoeicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._horseshoeicon.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("\u95dc \u65bc"),"about");
// The refresh icon comes from an XML drawable resource and is converted to a bitmap for the menu
// item.
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_black_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bd.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._adsenabled) { 
// Screen height in dip, found by dividing pixels by scale. For example, 1920 px at scale 3 gives
// 640, which falls in the 50dip band.
_ads_y = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("214680111","Scaled: "+BA.NumberToString(_ads_y)+" H: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)+" W: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width)+" S: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale),0);
// banner height chosen from the screen height in dip
if (_ads_y<=400) { 
anywheresoftware.b4a.keywords.Common.LogImpl("214680116","AdMob Height: 32dip",0);
_ad_heightsmart = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else 
{ if (_ads_y>400 && _ads_y<=720) { 
anywheresoftware.b4a.keywords.Common.LogImpl("214680119","AdMob Height: 50dip",0);
_ad_heightsmart = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_ad_heightsmart = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
 };
// Only the 50dip band uses the fixed banner size; the 32dip and 90dip bands use the smart banner.
if (_ad_heightsmart==anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
mostCurrent._admobad.Initialize2(mostCurrent.activityBA,"adBanner",mostCurrent._main._bannerunitid,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_BANNER);
 }else {
mostCurrent._admobad.Initialize2(mostCurrent.activityBA,"adBanner",mostCurrent._main._bannerunitid,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
 };
mostCurrent._admobad.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner ends at the bottom edge and is one pixel taller than the chosen height. The web view
// is shortened by the chosen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._admobad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_ad_heightsmart-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_ad_heightsmart+1));
mostCurrent._wvmain.setHeight((int) (mostCurrent._wvmain.getHeight()-_ad_heightsmart));
// Ticks as TimerSA01 every 60000 ms, which reloads the ad in _timersa01_tick.
_adreloadtimer.Initialize(processBA,"TimerSA01",60000L);
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._we.Initialize((android.webkit.WebView)(mostCurrent._wvmain.getObject()));
// The cache is cleared with True here, while the Refresh item passes False.
mostCurrent._we.ClearCache(anywheresoftware.b4a.keywords.Common.True);
// Text zoom is pinned to 100 percent only when main reports SDK 21 or later.
if (mostCurrent._main._sdkver>=21) { 
mostCurrent._we.GetSettings().SetTextZoom((int) (100));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("214680182","saveUrl1 is "+_saveurl,0);
// _globals has just set _saveurl to main's start URL, so each create opens that page.
_loadurl(mostCurrent._wvmain,_saveurl,mostCurrent._main._connmap);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Every pause, including one where the user closed the activity, arms a reload for the next
// resume.
_reloadonresume = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_resume() throws Exception{
if (_reloadonresume==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("214745620","Resume Reload",0);
_reloadpage();
 };
return "";
}
public static String  _adbanner_failedtoreceivead(String _errorstring) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215138817","failed: "+_errorstring,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215204353","Ad received",0);
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers for each new instance. It also resets the saved URL to main's start URL,
// so a recreated activity starts from that page rather than from the last one.
mostCurrent._appcompatbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._acactionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._admobad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._lbldownloading = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._horseshoeicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._sparebitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._sparebitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._wvmain = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._we = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_saveurl = mostCurrent._main._mainurl;
_firstpageload = anywheresoftware.b4a.keywords.Common.True;
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
mostCurrent._activity.CloseMenu();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent = _pm.GetApplicationIntent("com.hkjc.bet");
if (_intent.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
public static String  _iad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215794178","3. IAd Close",0);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _iad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215990785","2. IAd Open",0);
return "";
}
public static String  _iad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215925249","IAd Error -> not Received - Error Code: "+_errormessage,0);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215859713","1. IAd Received",0);
return "";
}
public static String  _jobdone(com.welrolia.b4a.qehkjc10.httpjob _job) throws Exception{
// Only the "hj" job's body or error is logged; every job is released afterwards.
if (_job._jobname.equals("hj")) { 
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("215532037",_job._getstring(),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("215532039","Error: "+_job._errormessage,0);
 };
 };
_job._release();
return "";
}
/**
 * Loads through the WebViewExtras wrapper with the extra headers. An exception is recorded as the
 * last exception instead of propagating.
 */
public static String  _loadurl(anywheresoftware.b4a.objects.WebViewWrapper _wvw,String _url,anywheresoftware.b4a.objects.collections.Map _headers) throws Exception{
try {
mostCurrent._we.LoadUrl2(_url,_headers);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Calls WebView.loadUrl(String, Map) on the wrapped view by reflection and records any exception
 * the same way.
 */
public static String  _loadurlreflective(anywheresoftware.b4a.objects.WebViewWrapper _wvw,String _url,anywheresoftware.b4a.objects.collections.Map _headers) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_wvw.getObject());
try {
_r.RunMethod4("loadUrl",new Object[]{(Object)(_url),(Object)(_headers.getObject())},new String[]{"java.lang.String","java.util.Map"});
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
 };
return "";
}
public static String  _process_globals() throws Exception{
_adreloadtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Shows a progress dialog, which _wvmain_pagefinished hides, then reloads the saved page.
 */
public static String  _refresh_click() throws Exception{
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
mostCurrent._we.ClearCache(anywheresoftware.b4a.keywords.Common.False);
_reloadpage();
return "";
}
/**
 * Example with device id D: "h/p.php?rrr=12345" becomes "h/p.php?qqq=12345&aid=99D#top". If that
 * URL is saved again, the next reload adds nothing, swaps back to rrr= and strips #top, so
 * consecutive reloads never request the same URL.
 */
public static String  _reloadpage() throws Exception{
String _reurl = "";
String _extra = "";
_reurl = _saveurl;
if ((_reurl.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False)) { 
_extra = "&aid=99"+mostCurrent._main._deviceid;
 }else {
_extra = "";
 };
// alternate the rrr=/qqq= marker
if (_reurl.contains("rrr=")) { 
_reurl = _reurl.replace("rrr=","qqq=");
 }else 
{ if (_reurl.contains("qqq=")) { 
_reurl = _reurl.replace("qqq=","rrr=");
 };
 };
// Without ".php?", a new five-digit random rrr= parameter starts the query. For example, "h/page"
// becomes "h/page?rrr=48213&aid=99D".
if ((_reurl.contains(".php?")==anywheresoftware.b4a.keywords.Common.False)) { 
_reurl = _reurl+"?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_extra;
 }else {
_reurl = _reurl+_extra;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("215597588","Url is "+_reurl,0);
// alternate the #top anchor
if (!_reurl.endsWith("#top")) { 
_reurl = _reurl+"#top";
 }else {
_reurl = _reurl.replace("#top","");
 };
mostCurrent._wvmain.RequestFocus();
_loadurl(mostCurrent._wvmain,_reurl,mostCurrent._main._connmap);
return "";
}
public static String  _timersa01_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("215269889","Ad Reload",0);
mostCurrent._admobad.LoadAd();
return "";
}
/**
 * Returning True tells the web view that the URL was handled elsewhere. Every market:, http: and
 * https: case returns True, so only other URLs reach the progress dialog and False.
 */
public static boolean  _wvmain_overrideurl(String _url) throws Exception{
String _extra = "";
String _thisurlphp = "";
anywheresoftware.b4a.objects.IntentWrapper _i = null;
int _phppos = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("215073282","Override "+_url,0);
// The web view stays disabled until _wvmain_pagefinished enables it again.
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if ((_url.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False)) { 
_extra = "&aid=99"+mostCurrent._main._deviceid;
 }else {
_extra = "";
 };
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else 
{ if (_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
 };
// Here the random rrr= parameter is folded into _extra, which only the routed branches below
// append.
if ((_url.contains(".php?")==anywheresoftware.b4a.keywords.Common.False)) { 
_extra = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_extra;
 };
if (_url.startsWith("market:")) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (_url.startsWith("http:") || _url.contains("https:")) { 
_phppos = _url.lastIndexOf(".php");
if (_phppos>1) { 
_thisurlphp = _url.substring((int) (0),(int) (_phppos+4));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("215073318","OverrideURL PHP is "+_thisurlphp,0);
// HKJC pages open in the external browser
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// The checks run in order, so a URL containing both "/_mbd" and "/_ads" opens the board screen.
if (_url.contains("/_mbd")) { 
// The "/_mbd4" path sets board id "15". Any other "/_mbd" path sets it to "0".
if (_url.contains("/_mbd4")) { 
mostCurrent._main._boardid = "15";
 }else {
mostCurrent._main._boardid = "0";
 };
// The board screen's URL and id are stored in main before that activity is started.
_url = _url+_extra;
anywheresoftware.b4a.keywords.Common.LogImpl("215073344","MsgBD URL is "+_url,0);
mostCurrent._main._boardurl = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sb01.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// "/_xxx" and "/_ads" both open sa05 with the URL stored in main._sa05url.
if (_url.contains("/_xxx")) { 
_url = _url+_extra;
anywheresoftware.b4a.keywords.Common.LogImpl("215073354","SA05 URL is "+_url,0);
mostCurrent._main._sa05url = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sa05.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (_url.contains("/_ads")) { 
_url = _url+_extra;
anywheresoftware.b4a.keywords.Common.LogImpl("215073364","SA05 URL is "+_url,0);
mostCurrent._main._sa05url = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sa05.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Any other web URL opens sa02 with the URL stored in main._sa02url.
anywheresoftware.b4a.keywords.Common.LogImpl("215073373","Open Activity !!",0);
_url = _url+_extra;
anywheresoftware.b4a.keywords.Common.LogImpl("215073376","Load URL is "+_url,0);
mostCurrent._main._sa02url = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sa02.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 };
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Saving the URL here makes each later reload and resume start from the last finished page.
 */
public static String  _wvmain_pagefinished(String _url) throws Exception{
String _pagetitle = "";
String _title = "";
String _subtitle = "";
int _pos = 0;
mostCurrent._lbldownloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbldownloading.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_saveurl = _url;
anywheresoftware.b4a.keywords.Common.LogImpl("215007753","saveUrl2 is "+_saveurl,0);
anywheresoftware.b4a.keywords.Common.LogImpl("215007755","WebView Page Finish",0);
_pagetitle = ""+mostCurrent._we.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("215007761","Title is "+_pagetitle,0);
// a page title ".title//subtitle" sets the action bar title and subtitle
if (_pagetitle.length()>0 && _pagetitle.startsWith(".")) { 
if (_pagetitle.contains("//")) { 
_pos = _pagetitle.indexOf("//");
_title = _pagetitle.substring((int) (1),_pos);
_subtitle = _pagetitle.substring(_pos+2);
anywheresoftware.b4a.keywords.Common.LogImpl("215007773",">> "+_title+","+_subtitle,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_subtitle));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_pagetitle.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A title without the leading dot is treated as a failed load: the web view is hidden and disabled
// and a warning box is shown.
if ((_pagetitle.startsWith(".")==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The first page that finishes after create triggers the single initial ad load when ads are
// enabled.
if (_firstpageload==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("215007796","Load FIRST Ads",0);
_firstpageload = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._adsenabled) { 
mostCurrent._admobad.LoadAd();
 };
 };
return "";
}
/**
 * Returns a user name and password pair when the host matches, and null otherwise.
 */
public static String[]  _wvmain_userandpasswordrequired(String _host,String _realm) throws Exception{
// only the host of the page that this screen was opened with gets the credentials
if (_host.equals(android.net.Uri.parse(mostCurrent._main._mainurl).getHost())) { 
return new String[]{"USERNAME_PLACEHOLDER","PASSWORD_PLACEHOLDER"};
 };
return null;
}
}
