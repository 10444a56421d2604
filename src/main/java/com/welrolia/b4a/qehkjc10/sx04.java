/*
 * An Android screen that shows a web page between a toolbar and a bottom banner ad, taking the
 * page address from an ini file in internal storage. The lifecycle callbacks build one
 * process-wide BA and, once the root layout has a width, a per-activity BA. Named events such as
 * activity_create, activity_resume and activity_pause then go through processBA to the static
 * underscore-prefixed handlers further down. Each page load sends a USER_CONN header read from
 * main.ini. Links clicked in the page either go to outside apps or are saved to sx05.ini and
 * opened in sx05. A timer reloads the banner every 60 seconds while the screen is resumed.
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

import java.lang.ref.WeakReference;

/**
 * State is mostly static so that the static handlers can reach the live instance through
 * mostCurrent; those handlers dereference it without checks and so only work while an instance is
 * current.
 */
public class sx04 extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is true.
	 */
	public static sx04 mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout, which stops its 5 ms
	 * polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed as that
	 * event's first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    anywheresoftware.b4a.objects.ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * that only one instance stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and leaves processBA
     * unpaused.
     */
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
/**
 * Created in _process_globals and given a 60 s interval in activity_create; it is enabled on
 * resume and disabled on pause.
 */
public static anywheresoftware.b4a.objects.Timer _adreloadtimer;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adbanner = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompatbase = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbar = null;
/**
 * Key in the web section of sx04.ini that holds this screen's page address; _globals sets it to
 * "SX04".
 */
public static String _urlkey = "";
/**
 * Set by activity_create so that only the next activity_resume loads the page; it is then cleared,
 * and later resumes keep the page that is showing.
 */
public static boolean _reloadonresume = false;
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
public com.welrolia.b4a.qehkjc10.sx05 _sx05 = null;
public com.welrolia.b4a.qehkjc10.sb01 _sb01 = null;
public com.welrolia.b4a.qehkjc10.sc01 _sc01 = null;
public com.welrolia.b4a.qehkjc10.sa01 _sa01 = null;
public com.welrolia.b4a.qehkjc10.sa02 _sa02 = null;
public com.welrolia.b4a.qehkjc10.sa03 _sa03 = null;
public com.welrolia.b4a.qehkjc10.sa04 _sa04 = null;
public com.welrolia.b4a.qehkjc10.sa05 _sa05 = null;
public com.welrolia.b4a.qehkjc10.utils _utils = null;
public com.welrolia.b4a.qehkjc10.httputils2service _httputils2service = null;

/**
 * Calls the static initializeProcessGlobals of the class found at the package name plus ".main".
 * Any failure, including a missing class or method, is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[] {}).invoke(null, new Object[] {});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA and loads the handler subs from this
        // class. Later instances reuse it and finish a stale instance still held in previousOne.
        if (processBA == null) {		
            processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx04");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
			        
        } else {
            WeakReference<Activity> wr = previousOne;
            if (wr != null) {
                Activity act = wr.get();
                if (act != null && act != this) {				
                    BA.LogInfo("Killing previous instance (sx04).");
                    act.finish();
                }
            }
        }
        // Stays paused until afterFirstLayout clears the flag after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		// Drops the old activity BA link; afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		        
		// wl is handed to the helper too; only when the call returns true is the layout poll
		// posted here with a 5 ms delay.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then runs afterFirstLayout
	 * once. It exits at once if that has already happened or if no instance is current.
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
			// Copying the measured size into the layout params fixes the root layout at the size
			// found on the first real layout pass.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA, wraps the activity, runs process and instance globals, then raises
	 * activity_create. The order matters: _globals creates the view wrappers that _activity_create
	 * initializes. An instance that is no longer current is ignored.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx04");
        
        // Held weakly so that the process BA does not keep a finished activity reachable.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared lastId counter to 0 before this instance adds any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only on the first create; CREATE then passes the process
        // BA, activity BA, wrapper and density.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sx04", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        
		// Both run on every create, so instance globals are rebuilt for each new activity.
		initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (sx04) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity, so resume is skipped if this one
		// stopped being current meanwhile.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sx04) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that the items added during
        // activity_create are built; a failure is only printed.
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
		// The list is created on first use; items keep their add order and become real menu
		// entries in onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {				
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
			// Clicking raises the lower-cased event name plus "_click", so the item named
			// "refresh" runs _refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The toolbar home or up button raises activity_actionbarhomeclick instead of the default
    // handling.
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
    
    // Always returns true, so the menu is shown whatever the hook does.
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
       // Raised only when a handler exists, so no event goes out for unhandled focus changes.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the click event with the item title as the sender.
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
    public static Class<?> getObject() {
		return sx04.class;
	}
	/**
	 * Each is null until the first key event, then caches whether the matching handler exists, so
	 * subExists runs only once per instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// With SDK 18 or later the back key is consumed at once and handled on a posted runnable
		// after dispatch returns. Other keys are handled synchronously, and their result decides
		// whether default handling runs.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		 * A null or true handler result consumes the key. A false result for the back key finishes
		 * the activity. A false result for any other key returns false, and onKeyDown falls back
		 * to super.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: a null or true result consumes the key; false falls
			// through to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skipped when create never finished (_activity is null) or when this instance is not current.
     * It dismisses message boxes and raises activity_pause with isFinishing as UserClosed. Unless
     * dontPause is set, it then marks processBA paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (sx04) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (sx04) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on every destroy, so a new instance finds no stale one to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting delays activity_resume until onResume has returned; on a first start
        	// afterFirstLayout raises it instead.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. If by the time it runs another instance or none is current, it
     * does nothing, so a pause before it runs skips that resume.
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
            BA.LogInfo("** Activity (sx04) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA with its data; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission with a granted flag. It expects
     * grantResults to have at least as many entries as permissions.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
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
 * Closes the menu and shows a message box that includes the app version name.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28978434","HKJC Clicked !",0);
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u8d0f\u99ac\u5bf6 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
/**
 * The toolbar navigation button finishes this activity.
 */
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28912899","ActionBar Clicked !",0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets up the whole screen: menu items, toolbar, bottom banner, reload timer and web view. It does
 * not load the page; it sets _reloadonresume so that the following activity_resume does.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _inifile = null;
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _background = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
String _ad_unit = "";
anywheresoftware.b4a.objects.collections.Map _adsize = null;
int _ad_height = 0;
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"horseshoe_b48.png");
_inifile = new com.welrolia.b4a.qehkjc10.tinifile();
if (_inifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Settings such as the ad unit come from sx04.ini in the internal directory.
_inifile._initialize(processBA,anywheresoftware.b4a.objects.streams.File.getDirInternal(),"sx04.ini");
 };
mostCurrent._activity.LoadLayout("base_t1",mostCurrent.activityBA);
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_background = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The extra menu item is added only when the external app's launch intent resolves, that is, when
// the app is installed.
_i = _pm.GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()) { 
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
// This entry raises about_click, handled by _about_click.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The refresh icon comes from a drawable resource. Passing True asks for it to sit in the bar when
// there is room.
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_black_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bd.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMdd");
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
// The ad unit is read from AD_BANNER in the web section; the third argument is returned when the
// key is missing.
_ad_unit = _inifile._getstring("web","AD_BANNER","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
_adsize = new anywheresoftware.b4a.objects.collections.Map();
// The map's "native" value becomes the banner size argument, and its "height" is used as pixels in
// the layout arithmetic below.
_adsize = mostCurrent._utils._getadsize(mostCurrent.activityBA);
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",_ad_unit,_adsize.Get((Object)("native")));
_ad_height = (int) (BA.ObjectToNumber(_adsize.Get((Object)("height"))));
anywheresoftware.b4a.keywords.Common.LogImpl("27995441","AD Banner Height: "+BA.NumberToString(_ad_height),0);
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner spans the full width at the bottom: top is 100%y minus height minus 1, and its height
// is height plus 1. For a 1920 px screen and a 150 px ad, top is 1769 and height is 151, ending at
// 1920.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_ad_height-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_ad_height+1);
// 60 times TicksPerSecond gives 60000 ms. The timer stays disabled until activity_resume enables
// it.
_adreloadtimer.Initialize(processBA,"timerSX04",(long) (60*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond));
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.Initialize(mostCurrent.activityBA,"wv1");
mostCurrent._webviewextras.Initialize(mostCurrent._webview.getObject());
mostCurrent._webviewclient.Initialize(mostCurrent.activityBA,"wvc1");
mostCurrent._webviewextras.SetWebViewClient((android.webkit.WebViewClient)(mostCurrent._webviewclient.getObject()));
// The web view starts at the toolbar bottom and is 100%y minus that offset minus the ad height.
// For toolbar top 0, toolbar height 168, screen 1920 and ad 150, y is 168 and height is 1602.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),(int) (mostCurrent._acactionbar1.getTop()+mostCurrent._acactionbar1.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acactionbar1.getTop()-mostCurrent._acactionbar1.getHeight()-_ad_height));
mostCurrent._webview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextras.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// True also clears the web view's disk cache; _refresh_click passes False.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.True);
// Text zoom is fixed at 100% on API 21 and later, so system font scaling does not resize the page.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));
 };
// This makes the first activity_resume load the page.
_reloadonresume = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stops ad reloads while the screen is paused; the check covers a pause before the timer was
 * initialized.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_adreloadtimer.IsInitialized()) { 
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Only the first resume after create loads the page. It reads the address stored under _urlkey in
 * sx04.ini and falls back to a default with a random rrr value from Rnd(1000, 9999). Every resume
 * then re-enables the ad timer.
 */
public static String  _activity_resume() throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _inifile = null;
if (_reloadonresume) { 
_inifile = new com.welrolia.b4a.qehkjc10.tinifile();
if (_inifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_inifile._initialize(processBA,anywheresoftware.b4a.objects.streams.File.getDirInternal(),"sx04.ini");
 };
_loadpage(_inifile._getstring("web",_urlkey,"https://www.app-host.example/pages/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))));
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
 };
if (_adreloadtimer.IsInitialized()) { 
_adreloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Only logs the error code; the banner stays in place.
 */
public static String  _adbanner_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28585217","failed: "+_errorcode,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28650753","Ad received",0);
return "";
}
/**
 * Runs on each create through initializeGlobals, so every instance starts with new, uninitialized
 * wrappers and _reloadonresume false.
 */
public static String  _globals() throws Exception{
mostCurrent._iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._adbanner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompatbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._webviewclient = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
_urlkey = "SX04";
return "";
}
/**
 * Opens the external app found by the same package query as in activity_create, or shows a message
 * asking the user to install it.
 */
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
mostCurrent._activity.CloseMenu();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _pm.GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Sends USER_CONN from main.ini as a request header, empty when the key is missing. It shows a
 * progress dialog that _wvc1_pagefinished or _wvc1_receivederror later hides. An exception from
 * LoadUrl2 is stored with setLastException and not thrown.
 */
public static String  _loadpage(String _url) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _inifile = null;
String _conn_code = "";
anywheresoftware.b4a.objects.collections.Map _header = null;
_inifile = new com.welrolia.b4a.qehkjc10.tinifile();
if (_inifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_inifile._initialize(processBA,anywheresoftware.b4a.objects.streams.File.getDirInternal(),"main.ini");
 };
_conn_code = _inifile._getstring("web","USER_CONN","");
_header = new anywheresoftware.b4a.objects.collections.Map();
_header.Initialize();
_header.Put((Object)("USER_CONN"),(Object)(_conn_code));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
try {
mostCurrent._webviewextras.LoadUrl2(_url,_header);
 } 
       catch (Exception e24) {
			processBA.setLastException(e24);
 };
return "";
}
/**
 * Only creates the shared timer object; _activity_create initializes it later.
 */
public static String  _process_globals() throws Exception{
_adreloadtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Reloads the stored address with a changed cache-busting parameter. For a stored address ending
 * "p.php?rrr=4321", no "&rrr=" is present, so "&rrr=56789" is added. Then every "rrr=" becomes
 * "qqq=", giving "p.php?qqq=4321&qqq=56789".
 */
public static String  _refresh_click() throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _inifile = null;
String _web_addr = "";
mostCurrent._activity.CloseMenu();
_inifile = new com.welrolia.b4a.qehkjc10.tinifile();
if (_inifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_inifile._initialize(processBA,anywheresoftware.b4a.objects.streams.File.getDirInternal(),"sx04.ini");
 };
_web_addr = "";
_web_addr = _inifile._getstring("web",_urlkey,"https://www.app-host.example/pages/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
// False clears only the in-memory cache, not disk files.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
// The empty branch leaves an address that already has an &rrr= or &qqq= parameter unchanged.
if ((_web_addr.contains("&rrr=") || _web_addr.contains("&qqq=")) == anywheresoftware.b4a.keywords.Common.True) { 
 }else {
_web_addr = _web_addr+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
// Alternate between the rrr= and qqq= parameter names
if (_web_addr.contains("rrr=")) { 
// String.replace changes every occurrence, so all rrr= parameters in the address are renamed
// together.
_web_addr = _web_addr.replace("rrr=","qqq=");
 }else if(_web_addr.contains("qqq=")) { 
_web_addr = _web_addr.replace("qqq=","rrr=");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("28847383","Re-Load URL: "+_web_addr,0);
_loadpage(_web_addr);
return "";
}
/**
 * Reloads the banner each time the 60 s timer fires.
 */
public static String  _timersx04_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28716289","Ad Reload",0);
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
/**
 * Only logs each resource the page loads.
 */
public static String  _wvc1_loadresource(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28257537","Load Resource "+_url,0);
return "";
}
/**
 * A true result means the link was handled here; false leaves loading to the web view. Market
 * links open in an outside app, addresses with the listed host fragments open in the browser, and
 * any other match for the http checks opens in sx05. URLs that match neither check return false.
 */
public static boolean  _wvc1_overrideurl(String _url) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _inifile = null;
String _devid = "";
String _add_sub_param = "";
String _php_addr = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _phoneintents = null;
com.welrolia.b4a.qehkjc10.tinifile _sx05ini = null;
String _load_addr = "";
anywheresoftware.b4a.keywords.Common.LogImpl("28323074","OverrideUrl "+_url,0);
_inifile = new com.welrolia.b4a.qehkjc10.tinifile();
if (_inifile.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_inifile._initialize(processBA,anywheresoftware.b4a.objects.streams.File.getDirInternal(),"main.ini");
 };
_devid = "";
// DEV_ID from main.ini is appended as "&aid=99" plus the ID, or plus "ERROR" when the key is
// missing, unless the URL already has "&aid=99".
_devid = _inifile._getstring("web","DEV_ID","ERROR");
_add_sub_param = "";
if (_url.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False) { 
_add_sub_param = "&aid=99"+_devid;
 };
// Alternate between the rrr= and qqq= parameter names
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
// A URL without ".php?" gets a new query prefix. For "h/page.html" and DEV_ID "D1", the suffix
// becomes "?rrr=54321&aid=99D1", with the number from Rnd(10000, 99999).
if (_url.contains(".php?")==anywheresoftware.b4a.keywords.Common.False) { 
_add_sub_param = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_add_sub_param;
 };
if (_url.startsWith("market:")) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize(_intent.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.startsWith("http:") || _url.contains("https:")) { 
_php_addr = "";
int _npos = _url.lastIndexOf(".php");
if (_npos>1) { 
// The address is cut just after the last ".php" when one is found past index 1; it is used only in
// the log line below.
_php_addr = _url.substring((int) (0),(int) (_npos+4));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("28323112","OverrideURL PHP is "+_php_addr,0);
// Links containing these host fragments open in an outside browser, not inside the app.
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
_phoneintents = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_phoneintents.OpenBrowser(_url)));
return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("28323130","Open Activity !!",0);
_sx05ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (_sx05ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sx05ini._initialize(processBA,anywheresoftware.b4a.objects.streams.File.getDirInternal(),"sx05.ini");
 };
_load_addr = "";
_load_addr = _url+_add_sub_param;
anywheresoftware.b4a.keywords.Common.LogImpl("28323136","Load URL is "+_load_addr,0);
// The address is saved under SX05 in sx05.ini before StartActivity, so it is on disk when sx05
// starts.
_sx05ini._putstring("web","SX05",_load_addr);
_sx05ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sx05.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }
 }
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Pages meant for this screen have titles starting with ".". ".Races//Today" gives idx 6, title
 * "Races" from substring(1, 6) and subtitle "Today" from substring(8). ".Races" alone gives title
 * "Races" and an empty subtitle.
 */
public static String  _wvc1_pagefinished(String _url) throws Exception{
String _page_title = "";
String _page_title2 = "";
String _page_title3 = "";
int _idx = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("28454145","Page Finish",0);
_page_title = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("28454149","Title is "+_page_title,0);
if (_page_title.length()>0) { 
if (_page_title.startsWith(".")) { 
// A title of the form ".title//subtitle" sets both action bar lines
if (_page_title.contains("//")) { 
_page_title2 = "";
_page_title3 = "";
_idx = 0;
_idx = _page_title.indexOf("//");
_page_title2 = _page_title.substring((int) (1),_idx);
_page_title3 = _page_title.substring((int) (_idx+2));
anywheresoftware.b4a.keywords.Common.LogImpl("28454161",">> "+_page_title2+","+_page_title3,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_page_title2));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_page_title3));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_page_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Any title without a leading ".", including an empty one, is treated as a failed load: the web
// view is disabled and hidden, and a warning box is shown.
if (_page_title.startsWith(".")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// A banner load is requested after every finished page, in addition to the timer reloads.
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
/**
 * Only logs; the progress dialog was already shown by _loadpage.
 */
public static String  _wvc1_pagestarted(String _url,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _favicon) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28388609","Page Started",0);
return "";
}
/**
 * Hides and disables the web view and closes the progress dialog, but shows no message;
 * _wvc1_pagefinished shows the warning if it then runs with a title lacking the leading ".".
 */
public static String  _wvc1_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("28519681","Page Error "+BA.NumberToString(_errorcode)+" "+_description,0);
mostCurrent._webview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
