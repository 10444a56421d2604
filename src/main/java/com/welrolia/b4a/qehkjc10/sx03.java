/*
 * Shows a web page in a WebView between a toolbar and a bottom ad banner, and hands its events to
 * handlers through the B4A runtime's BA dispatch. onCreate builds the process-wide BA the first
 * time. WaitForLayout then polls until the root layout has a width and calls afterFirstLayout,
 * which creates the activity BA and raises globals, activity_create and activity_resume in that
 * order. The static underscore methods are those handlers. They read URLs and settings from ini
 * files in the internal directory, load pages with a USER_CONN header, and send tapped links to
 * the browser, another app or the sx04 activity. The banner ad reloads on page finish and on a
 * one-minute timer, and static fields carry the shared state, with mostCurrent pointing at the
 * live instance.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class sx03 extends AppCompatActivity implements B4AActivity{
	/**
	 * The static handlers reach the live instance through this field. onCreate and onResume set
	 * it, onPause clears it unless dontPause is set, and several callbacks compare it with this to
	 * ignore stale instances.
	 */
	public static sx03 mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised. It is passed to
	 * activity_create as the first-time flag and controls the single SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The first onCreate creates this process-wide dispatcher and later instances reuse it, so the
	 * static handlers keep working across activity recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it if it is
     * still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent set and does not mark
     * the activity paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists; it is filled on the first key press, and
     * null means not yet looked up.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same cache for activity_keyup, filled on the first key release.
     */
    private Boolean onKeyUpSubExist = null;
    /**
     * Set at the end of _activity_create so that the first _activity_resume loads the page.
     * _activity_resume clears it, so later resumes keep the page already shown.
     */
    public static boolean _reloadonresume;
	/**
	 * Created in _process_globals; it raises timerSX03 every minute to reload the banner ad and is
	 * enabled only between resume and pause.
	 */
	public static Timer _reloadtimer;
/**
 * Key in the web section of sx03.ini whose value is the page URL; _globals sets it to SX03.
 */
public static String _urlkey = "";
    public Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adbanner = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompatbase = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbarwrapper = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public uk.co.martinpearman.b4a.webkit.DefaultWebViewClient _webviewclient = null;
/**
 * References to the app's other modules. _sx04 is the target of StartActivity in _wvc1_overrideurl
 * and _utils supplies the ad size.
 */
public main _main = null;
public agree _agree = null;
public starter _starter = null;
public sx01 _sx01 = null;
public sx02 _sx02 = null;
public sy01 _sy01 = null;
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
	
	public sx03() {
	}
	public static Class<?> getObject() {
		return sx03.class;
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first onCreate in the process builds the process BA and loads its handler table from
        // this class. A later onCreate instead finishes the instance saved in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx03");
            processBA.loadHtSubs(this.getClass());
            // Stores the screen density as the global device scale for later dip conversions.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sx03).");
				p.finish();
			}
		}
        // Marks the activity paused; afterFirstLayout clears the flag only after activity_create
        // has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the shared reference to the previous activity BA; afterFirstLayout stores the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout created below can run afterFirstLayout for this
		// instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        
        // wl is passed to the starter helper, and it is also posted after 5 ms here when
        // startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; in that case this
        // one does nothing.
        if (this != mostCurrent)
			return;
		// The activity BA is bound to this activity and its layout, with the process BA as parent,
		// and is shared through a weak reference.
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx03");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the events raised here pass the process and activity objects to the
        // runtime, and the activity wrapper is rebuilt afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true,
                "CREATE", true, "com.welrolia.b4a.qehkjc10.sx03", processBA, activityBA, _activity,
                anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main through reflection, then globals creates this instance's
        // wrapper objects. Both must run before activity_create, which uses the wrappers and the
        // timer.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sx03) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create with isFirst; the flag is cleared right after, so later instances
        // get false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is checked again after activity_create. If another instance is current, the
		// paused flag stays set and resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sx03) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and up, invalidateOptionsMenu is called through reflection so the menu is
        // rebuilt with the items added in activity_create; a failure is only printed.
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
		// Items are collected lazily here; onCreateOptionsMenu turns them into Android menu items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button through reflection only when an
            // activity_actionbarhomeclick handler exists; any failure is printed.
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
		// With no items added, no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar show in the action bar when there is room. In
                    // _activity_create that is Refresh, while the external-app item is added with
                    // the flag false.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises the item's event name, lowercased, plus _click; for example refresh
			// gives refresh_click, which _refresh_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home presses raise activity_actionbarhomeclick and are consumed; any other item goes to the
    // superclass.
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
       // Unlike the key handlers, this lookup is repeated on each focus change rather than cached.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            // Raised from the UI thread with the item title as sender, and the click is always
            // reported as handled.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
         // A hook that returns true consumes the key before any handler lookup.
         if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
             return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and up, the back key is consumed at once and its handler runs on a later
            // pass of the message loop through HandleKeyDelayed. Other keys run synchronously and
            // reach the superclass if they are not consumed.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
		/**
		 * Key code carried into run when the object is posted rather than called directly.
		 */
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False with the back key finishes the
			// activity, and false for any other key lets onKeyDown pass it on; when called from
			// run, the result is discarded.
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
			// As with key presses, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	 public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has created _activity, or on a stale instance, raises
        // nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sx03) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sx03) Pause event (activity is not paused). **");
        // UserClosed is isFinishing: pressing back, which calls finish, gives true, while moving
        // to another activity gives false.
        if (mostCurrent != null) {
            Object[] newArgs = new Object[1];
            newArgs[0] = activityBA.activity.isFinishing();
            processBA.raiseEvent2(_activity, true, "activity_pause", false, newArgs);
        }
        // Only a real pause marks the activity paused and drops mostCurrent, which blocks later
        // ResumeMessage and static handler access through the old instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused is remembered so that a later onCreate can finish it if
        // Android creates a new instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference no matter which instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised through a posted message rather than directly, so it runs after
        	// onResume returns.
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
			// Does nothing if another instance became current, or this one paused, before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sx03) Resume **");
		    // Checked again after the activity is marked unpaused and before activity_resume is
		    // raised.
		    if (mostCurrent != activity.get())
    		    return;
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      android.content.Intent data) {
            // The runtime receives the full result first; the hook gets only the two codes, not
            // the data intent.
            processBA.onActivityResult(requestCode, resultCode, data);
            processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Raises globals, which runs _globals to create fresh wrapper objects on mostCurrent.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission. grantResults must be at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            // Each permission is paired with whether its result equals PERMISSION_GRANTED, so a
            // denied permission gives false.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Finds main in the app's own package at run time. Any failure, including a
                // missing class or method, is rethrown unchecked and aborts creation.
                Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
                cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
                } catch (Exception e) {
                throw new RuntimeException(e);
                }
    }

public static String  _about_click() throws Exception{
Common.LogImpl("27798786","HKJC Clicked !",0);
// Closes the menu, then shows a message box whose text ends with the app's version name.
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("贏馬寶 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
public static String  _acactionbar1_navigationitemclick() throws Exception{
Common.LogImpl("27733251","ActionBar Clicked !",0);
// The up indicator enabled in _activity_create delivers this event, and it closes the activity.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
tinifile _ini = null;
XmlLayoutBuilder _lb = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpd = null;
anywheresoftware.b4a.objects.IntentWrapper _aintent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pmw = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdo = null;
Map _adsize = null;
int _adjh = 0;
String _ad_banner = "";
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
// A new tinifile is not yet initialized, so _initialize opens sx03.ini in the internal directory.
_ini = new tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx03.ini");
 };
// Loads layout base_t1 before the toolbar and view setup below.
mostCurrent._activity.LoadLayout("base_t1",mostCurrent.activityBA);
_lb = new XmlLayoutBuilder();
_bmpd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_aintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pmw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The same launch-intent lookup is repeated in _hkjc_click, which covers the app being removed
// after the menu was built.
_aintent = _pmw.GetApplicationIntent("com.hkjc.bet");
// The HKJC menu item is only offered when the HKJC app is installed
if (_aintent.IsInitialized()) { 
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
// A text-only item with no icon or bar flag, shown in the overflow menu.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
// The refresh icon comes from the app's drawable resources and is turned into a bitmap for
// AddMenuItem3; its true flag asks for a place in the action bar.
_bdo = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable) _lb.GetDrawable("ic_refresh_black_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bdo.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// Sets the date format for the whole process, not only for this activity.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbarwrapper.Initialize(mostCurrent.activityBA);
// Shows the up indicator, whose click arrives as acactionbar1_navigationitemclick.
mostCurrent._actionbarwrapper.setShowUpIndicator(true);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
// This 50 dip value is replaced below by the height from _getadsize.
_adjh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// The banner unit id comes from the web section of sx03.ini, or the literal default when the key
// is absent.
_ad_banner = _ini._getstring("web","AD_BANNER","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
_adsize = new Map();
// _getadsize returns a map: its native entry is passed as the banner size, and its height entry
// replaces _adjh for the layout math.
_adsize = mostCurrent._utils._getadsize(mostCurrent.activityBA);
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",_ad_banner,_adsize.Get((Object)("native")));
_adjh = (int) (BA.ObjectToNumber(_adsize.Get((Object)("height"))));
anywheresoftware.b4a.keywords.Common.LogImpl("26815793","AD Banner Height: "+BA.NumberToString(_adjh),0);
// Gives the banner a background with alpha 64 out of 255.
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner sits at the bottom of the screen
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adjh-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_adjh+1);
// 1*60*1000 gives 60000 ms. The timer starts disabled, _activity_resume enables it and
// _activity_pause disables it, so the ad reloads only while the activity is shown.
_reloadtimer.Initialize(processBA,"timerSX03",(long) (1*60*1000));
_reloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.Initialize(mostCurrent.activityBA,"wv1");
mostCurrent._webviewextras.Initialize(mostCurrent._webview.getObject());
// The client raises the wvc1_ events handled further down: loadresource, overrideurl, pagestarted,
// pagefinished and receivederror.
mostCurrent._webviewclient.Initialize(mostCurrent.activityBA,"wvc1");
mostCurrent._webviewextras.SetWebViewClient((android.webkit.WebViewClient)(mostCurrent._webviewclient.getObject()));
// The web view fills the space between the toolbar and the banner
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),mostCurrent._acactionbar1.getTop()+mostCurrent._acactionbar1.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acactionbar1.getTop()-mostCurrent._acactionbar1.getHeight()-_adjh));
// Zoom and JavaScript are set both on the wrapper and through the extras object.
mostCurrent._webview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextras.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// Clears the cache on every create, disk files included because the flag is true.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.True);
// On API 21 and up, page text zoom is fixed at 100 percent.
if (Phone.getSdkVersion()>=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));
 };
// Makes the first _activity_resume, which afterFirstLayout raises right after this, load the page.
_reloadonresume = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the one-minute ad reload while the activity is paused.
if (_reloadtimer.IsInitialized()) { 
_reloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_resume() throws Exception{
tinifile _ini = null;
// Only the first resume after a create loads the URL; later resumes just restart the timer.
if (_reloadonresume) { 
_ini = new tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx03.ini");
 };
// The URL is the _urlkey value in sx03.ini. If that key is absent, the default carries a random
// four-digit rrr value such as rrr=4821, so the fallback URL changes between calls.
_loadurl(_ini._getstring("web",_urlkey,"https://racing.example/app/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))));
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
 };
if (_reloadtimer.IsInitialized()) { 
_reloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _adbanner_failedtoreceivead(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27405569","failed: "+_error,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27471105","Ad received",0);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for this instance; _activity_create initializes and places the views through
// them.
mostCurrent._iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._adbanner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompatbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbarwrapper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewclient = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
_reloadonresume = false;
_urlkey = "";
// Sets the ini key that _activity_resume and _refresh_click read the page URL from.
_urlkey = "SX03";
return "";
}
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _aintent = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pmw = null;
mostCurrent._activity.CloseMenu();
_aintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pmw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Looked up again at click time, so an app removed after create leads to the message box rather
// than a failed start.
_aintent = _pmw.GetApplicationIntent("com.hkjc.bet");
if (_aintent.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_aintent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
public static String  _loadurl(String _url) throws Exception{
tinifile _ini = null;
String _userconn = "";
Map _header = null;
_ini = new tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
// USER_CONN is read from main.ini rather than sx03.ini and defaults to empty, in which case an
// empty header value is sent.
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");
 };
_userconn = _ini._getstring("web","USER_CONN","");
// USER_CONN is sent as a request header
_header = new Map();
_header.Initialize();
_header.Put((Object)("USER_CONN"),(Object)(_userconn));
// The progress dialog stays up until _wvc1_pagefinished or _wvc1_receivederror hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
try {
mostCurrent._webviewextras.LoadUrl2(_url,_header);
 } 
       catch (Exception e23) {
			// A load failure is recorded as the last exception and not rethrown.
			processBA.setLastException(e23);
 };
return "";
}
public static String  _process_globals() throws Exception{
// The timer object is created once per process; _activity_create initializes it on each create.
_reloadtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _refresh_click() throws Exception{
tinifile _ini = null;
String _url = "";
mostCurrent._activity.CloseMenu();
_ini = new tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx03.ini");
 };
_url = "";
// The stored URL is read again on each refresh, so the changes below apply to the ini value, not
// to the page currently shown.
_url = _ini._getstring("web",_urlkey,"https://racing.example/app/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
// Clears the cache without disk files, unlike the full clear in _activity_create.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains("&rrr=")) && anywheresoftware.b4a.keywords.Common.Not(_url.contains("&qqq="))) { 
_url = _url+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
// Toggle the cache-busting parameter between rrr= and qqq=
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
}else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("27667735","Re-Load URL: "+_url,0);
// Goes through _loadurl so that the USER_CONN header is sent and the progress dialog is shown.
_loadurl(_url);
return "";
}
public static String  _timersx03_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27536641","Ad Reload",0);
// Reloads the banner only if _activity_create has initialized it.
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();};
return "";
}
public static String  _wvc1_loadresource(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27077889","Load Resource "+_url,0);
return "";
}
/**
 * Returning true stops the web view from loading the URL itself; returning false lets it load in
 * place.
 */
public static boolean  _wvc1_overrideurl(String _url) throws Exception{
tinifile _ini = null;
String _devid = "";
String _surl = "";
anywheresoftware.b4a.objects.IntentWrapper _aintent = null;
String _sphpurl = "";
int _iphp = 0;
tinifile _sx04ini = null;
anywheresoftware.b4a.keywords.Common.LogImpl("27143426","OverrideUrl "+_url,0);
_ini = new tinifile();
_devid = "";
_devid = "ERROR";
if (anywheresoftware.b4a.keywords.Common.Not(_ini.IsInitialized())) { 
_ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");
 };
// DEV_ID comes from main.ini and is ERROR when absent.
_devid = _ini._getstring("web","DEV_ID",_devid);
_surl = "";
// Builds the device suffix: a DEV_ID of abc gives "&aid=99abc". No suffix is added when the URL
// already contains &aid=99.
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains("&aid=99"))) { 
_surl = "&aid=99"+_devid;
 };
// Toggle the cache-busting parameter between rrr= and qqq=
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
// URLs without ".php?" get a leading query part, a five-digit rrr value placed before the suffix,
// as in "?rrr=12345&aid=99abc".
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains(".php?"))) { 
_surl = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_surl;
 };
// market: links are opened through an ACTION_VIEW intent and not loaded here.
if (_url.startsWith("market:")) { 
_aintent = new anywheresoftware.b4a.objects.IntentWrapper();
_aintent.Initialize(_aintent.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_aintent.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.startsWith("http:") || _url.contains("https:")) { 
_sphpurl = "";
_iphp = 0;
_iphp = _url.lastIndexOf(".php");
if (_iphp>1) { 
_sphpurl = _url.substring((int) (0),_iphp+4);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("27143464","OverrideURL PHP is "+_sphpurl,0);
// HKJC pages open in the external browser, other links in sx04
if ((_url.contains("racing.hkjc.com/racing/video/")) || (_url.contains(".hkjc.com/"))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,Phone.PhoneIntents.OpenBrowser(_url));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("27143482","Open Activity !!",0);
_sx04ini = new tinifile();
if (anywheresoftware.b4a.keywords.Common.Not(_sx04ini.IsInitialized())) { 
_sx04ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx04.ini");
 };
_url = _url+_surl;
anywheresoftware.b4a.keywords.Common.LogImpl("27143488","Load URL is "+_url,0);
_sx04ini._putstring("web","SX04",_url);
_sx04ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sx04.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
// URLs that are neither market: nor http or https load in this web view.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _wvc1_pagefinished(String _url) throws Exception{
String _wtitle = "";
int _idx = 0;
String _t1 = "";
String _t2 = "";
anywheresoftware.b4a.keywords.Common.LogImpl("27274497","Page Finish",0);
// Concatenating with an empty string turns the page title into a String for the checks below.
_wtitle = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("27274501","Title is "+_wtitle,0);
// A title of the form ".title//subtitle" sets the toolbar texts
if (_wtitle.length()>0 && _wtitle.startsWith(".")) { 
_idx = 0;
// ".News//Today" gives _idx 5, title "News" and subtitle "Today". ".Home" has no "//", so the
// title becomes "Home" with an empty subtitle.
_idx = _wtitle.indexOf("//");
if (_idx>0) { 
_t1 = "";
_t1 = _wtitle.substring((int) (1),_idx);
_t2 = "";
_t2 = _wtitle.substring(_idx+2);
anywheresoftware.b4a.keywords.Common.LogImpl("27274513",">> "+_t1+","+_t2,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_t1));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_t2));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_wtitle.substring((int) (1),_wtitle.length())));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
// Hides the dialog shown by _loadurl.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Pages without the leading "." title are treated as a network failure
if (_wtitle.startsWith(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The banner reloads after every finished page, whether or not the title passed the check.
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();};
return "";
}
public static String  _wvc1_pagestarted(String _url,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _favicon) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27208961","Page Started",0);
return "";
}
public static String  _wvc1_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("27340033","Page Error "+BA.NumberToString(_errorcode)+" "+_description,0);
// Hides the web view on a load error and closes the dialog; unlike _wvc1_pagefinished, it shows no
// message box.
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Reposts itself on the main handler every 5 ms until the root layout has a nonzero width.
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
		// Pins the layout params to the measured size, then sets the flag and runs
		// afterFirstLayout.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
}
