/*
 * Shows a server page in a WebView under a toolbar, with an adaptive banner ad pinned to the
 * bottom and reloaded by a one-minute timer. The Android lifecycle methods forward to the shared
 * process BA, which raises activity_create, activity_resume, activity_pause and the menu, key and
 * WebView events handled by the static underscore subs lower down. Creation happens in two steps:
 * onCreate installs an empty layout, and afterFirstLayout runs only once that layout has a nonzero
 * width, so setup code can use measured sizes. URLs and settings come from small ini files in the
 * internal directory, and links tapped in the page are written into other screens' ini files
 * before those screens are started.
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

public class sx01 extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance that currently owns the UI; static subs reach views through it. It is cleared in
	 * onPause unless dontPause is set, so code running while paused can see null.
	 */
	public static sx01 mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real size; reset in each onCreate so the polling
	 * starts again for a new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed to that event
	 * as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, created by the first onCreate and kept across activity instances; the
	 * event calls in this class go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing, so a new onCreate can
     * finish it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before anything else, because WaitForLayout and afterFirstLayout both check
		// that they still act on the current instance.
		mostCurrent = this;
		
        // First instance in the process builds the process BA and loads the sub table from this
        // class; later instances reuse it and only finish the older instance left in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx01");
		    processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		    
        } else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sx01).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume, so events arriving during
        // the layout wait are treated as for a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        
		// Drops the previous instance's activity BA so nothing reaches its views before the new
		// one exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll starts only when startFromActivity returns true; otherwise the helper is
        // handed wl to run once it has finished its own start-up.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes its layout params to the
	 * measured size and runs afterFirstLayout once. It stops quietly if creation already finished
	 * or no instance is current.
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
			// Freezing the measured height and width stops later layout passes from resizing the
			// root, so percent-based positions set in activity_create stay valid.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; only the
        // current instance builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sx01");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sx01", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals run before the per-instance globals, and both run before
        // activity_create, which uses the wrappers _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (sx01) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one; the resume is
		// only raised if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sx01) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Forces the options menu to be rebuilt now that activity_create has added its menu items;
        // called through reflection so it is only tried on API 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added during activity_create; the list is created on first use and read
	 * in onCreateOptionsMenu.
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
            // The home button is only enabled when the program has an activity_actionbarhomeclick
            // sub to receive the click.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has already filled the menu, so the stored items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means Android shows no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room; the
                    // others go to the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with the BA locale so they match the sub names in the
			// table, for example "refresh" raises refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home/up arrow raises activity_actionbarhomeclick; every other item goes to the default
    // handling, and item clicks reach the listeners set in onCreateOptionsMenu.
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
       // The event is only raised when a handler sub exists, so focus changes cost nothing
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Sends a menu click to the "<eventName>_click" sub with the item title as sender, and always
	 * reports the click as handled.
	 */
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
		return sx01.class;
	}

    /**
     * Cached results of subExists; null means not yet looked up, so the table is searched only
     * once per instance.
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
            // On API 18 and above the back key is handled on a later handler pass and reported as
            // consumed at once, so the activity_keypress sub does not run inside the key dispatch.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
    /**
     * Raises activity_keypress for one key code. A null or true result consumes the key; false
     * lets other keys through, but for back it finishes the activity itself, since in the deferred
     * path the key was already reported as consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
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
			// Same rule as key presses: only an explicit false from activity_keyup lets the
			// default key-up handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so getIntent returns it in later subs instead of the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during the layout wait
        // raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event so none stay attached to a window
		// that is going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sx01) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sx01) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing leaves this instance behind; remembering it lets the next
        // onCreate finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a later onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During creation activityBA is still null and afterFirstLayout raises the first resume
        // itself; later resumes are queued as a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The BA dispatches the result to whichever wrapper started the request; the hook receives
		// only the codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
		String permissions[], int[] grantResults) {
		// Raises one activity_permissionresult per permission with its name and whether it was
		// granted; grantResults is indexed in step with permissions.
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
	 * Runs the process-globals initializer of the program's main class through reflection; any
	 * failure, including a missing class, is rethrown unchecked and stops creation.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

/**
 * Ad reload timer, created once per process in _process_globals and set up in activity_create.
 */
public static anywheresoftware.b4a.objects.Timer _timersx01 = null;
/**
 * Key under which the page URL is read from sx01.ini; set to "SX01" in _globals.
 */
public static String _pagekey = "";
/**
 * Set at the end of activity_create so only the resume right after creation loads the page.
 */
public static boolean _reloadonresume = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adbanner = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _acactionbar1 = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbarhelper = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wv1 = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public uk.co.martinpearman.b4a.webkit.DefaultWebViewClient _wvc1 = null;
public com.welrolia.b4a.qehkjc10.main _main = null;
public com.welrolia.b4a.qehkjc10.agree _agree = null;
public com.welrolia.b4a.qehkjc10.starter _starter = null;
public com.welrolia.b4a.qehkjc10.sx02 _sx02 = null;
public com.welrolia.b4a.qehkjc10.sy01 _sy01 = null;
public com.welrolia.b4a.qehkjc10.sx03 _sx03 = null;
public com.welrolia.b4a.qehkjc10.sx04 _sx04 = null;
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
 * Closes the menu and shows a message box containing the application version name.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("23538946","HKJC Clicked !",0);
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("贏馬寶 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
/**
 * The toolbar's navigation (up) icon finishes this activity.
 */
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("23342339","ActionBar Clicked !",0);
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
com.welrolia.b4a.qehkjc10.tinifile _tf = null;
String _admobbanner = "";
_adsize _adsize = null;
int _adheight = 0;
anywheresoftware.b4a.object.XmlLayoutBuilder _xl = null;
// The bitmap is loaded here and again in the package check below; either way it is ready before it
// is used as the menu icon.
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
_tf = new com.welrolia.b4a.qehkjc10.tinifile();
// A new tinifile instance is never initialized yet, so this always opens sx01.ini from the
// internal directory.
if (_tf.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tf._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx01.ini");
 };
mostCurrent._activity.LoadLayout("base_t1",mostCurrent.activityBA);
_xl = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The extra menu item is added only if the package named here has a launch intent, that is, it is
// installed.
_i = _pm.GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The refresh icon comes from a drawable resource; the item is added with the bar flag set, so it
// shows as an action button when there is room.
_b = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_b, (android.graphics.drawable.BitmapDrawable)(_xl.GetDrawable("ic_refresh_black_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_b.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
// Sets the process-wide DateTime date format, which affects every later date parse or format in
// the program.
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyyMMdd");
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._actionbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
// The ad unit id comes from the AD_BANNER key in sx01.ini; the default applies only when the key
// is missing.
_admobbanner = _tf._getstring("web","AD_BANNER","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
_adsize = _getadsize();
_adheight = _adsize.Height;
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",_admobbanner,_adsize.Native);
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(64,(int) (0),(int) (105),(int) (92)));
// The banner sits at the bottom, one pixel taller than the reported ad height. With a screen 1920
// px high and an ad 150 px high it is placed at top 1769 with height 151.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_adheight-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_adheight+1));
anywheresoftware.b4a.keywords.Common.LogImpl("22293829","AD Banner Height: "+BA.NumberToString(_adheight)+"("+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (54))),0);
// Ticks every 60000 ms (one minute) to reload the ad; it starts disabled and is enabled in
// _activity_resume.
_timersx01.Initialize(processBA,"timerSX01",(long) (60000));
_timersx01.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wv1.Initialize(mostCurrent.activityBA,"wv1");
mostCurrent._webviewextras.Initialize((android.webkit.WebView)(mostCurrent._wv1.getObject()));
mostCurrent._wvc1.Initialize(mostCurrent.activityBA,"wvc1");
mostCurrent._webviewextras.SetWebViewClient(mostCurrent._wvc1.getObject());
// The WebView fills the space from the toolbar's bottom edge to the ad height above the screen
// bottom. With a 1920 px screen, toolbar top 0 and height 168, and an ad of 150, it gets top 168
// and height 1602.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._wv1.getObject()),(int) (0),(int) (mostCurrent._acactionbar1.getTop()+mostCurrent._acactionbar1.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._acactionbar1.getTop()-mostCurrent._acactionbar1.getHeight()-_adheight));
mostCurrent._wv1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wv1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextras.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextras.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
// Clears the cache including disk files, so the first load fetches the page fresh.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.True);
// Text zoom is pinned at 100 percent on API 21 and above so the system font-size setting does not
// rescale the page.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=21) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));
 };
_reloadonresume = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the ad timer while the screen is in the background; the IsInitialized check covers a pause
// before activity_create has set it up.
if (_timersx01.IsInitialized()) { 
_timersx01.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _activity_resume() throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _tf = null;
// The page is loaded only on the first resume after creation; later resumes keep the page as it is
// and only restart the timer.
if (_reloadonresume==anywheresoftware.b4a.keywords.Common.True) { 
_tf = new com.welrolia.b4a.qehkjc10.tinifile();
if (_tf.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tf._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx01.ini");
 };
// The URL comes from sx01.ini under _pagekey; if the key is missing, the fallback URL gets a
// random rrr value from 1000 to 9998.
_loadurl((_tf._getstring("web",_pagekey,"https://www5.webapp.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))))));
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
 };
if (_timersx01.IsInitialized()) { 
_timersx01.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _adbanner_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22883585","failed: "+_errorcode,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22949121","Ad received",0);
return "";
}
/**
 * Works out the same adaptive banner size as _getadsize but returns a map with the keys "native",
 * "width" and "height", keeping the raw values returned by the ad API.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getadsizemap() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
double _adwidth = 0;
anywheresoftware.b4j.object.JavaObject _adsize = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
// The ad API expects the width in dp, so the full screen width in pixels is divided by the density
// scale; 1080 px at scale 2.625 gives 411.4, passed as 411.
_adwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
_adsize = new anywheresoftware.b4j.object.JavaObject();
_adsize = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_ctxt.getObject(),(int) (_adwidth)})));
return anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("native"),_adsize.getObject(),(Object)("width"),_adsize.RunMethod("getWidthInPixels",new Object[]{_ctxt.getObject()}),(Object)("height"),_adsize.RunMethod("getHeightInPixels",new Object[]{_ctxt.getObject()})});
}
/**
 * Asks the ad library for an anchored adaptive banner size for the current orientation at full
 * screen width, and returns the native size object together with its width and height in pixels.
 */
public static _adsize  _getadsize() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
double _adwidth = 0;
_adsize _as = null;
anywheresoftware.b4j.object.JavaObject _adbs = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
_adwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
_as = new _adsize();
_as.Native = _jo.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_ctxt.getObject(),(int) (_adwidth)});
_adbs = new anywheresoftware.b4j.object.JavaObject();
_adbs = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _as.Native));
_as.Width = (int) (BA.ObjectToNumber(_adbs.RunMethod("getWidthInPixels",new Object[]{_ctxt.getObject()})));
_as.Height = (int) (BA.ObjectToNumber(_adbs.RunMethod("getHeightInPixels",new Object[]{_ctxt.getObject()})));
return _as;
}
/**
 * Gives the same result as _getadsize, computed the same way.
 */
public static _adsize  _getadsizeanchored() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
double _adwidth = 0;
_adsize _as = null;
anywheresoftware.b4j.object.JavaObject _adbs = null;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
_jo = new anywheresoftware.b4j.object.JavaObject();
_adwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
_as = new _adsize();
_as.Native = _jo.InitializeStatic("com.google.android.gms.ads.AdSize").RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",new Object[]{_ctxt.getObject(),(int) (_adwidth)});
_adbs = new anywheresoftware.b4j.object.JavaObject();
_adbs = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _as.Native));
_as.Width = (int) (BA.ObjectToNumber(_adbs.RunMethod("getWidthInPixels",new Object[]{_ctxt.getObject()})));
_as.Height = (int) (BA.ObjectToNumber(_adbs.RunMethod("getHeightInPixels",new Object[]{_ctxt.getObject()})));
return _as;
}
/**
 * Returns "drm" plus the lowercase hex MD5 of the Base64 text of the device's MediaDrm id, 35
 * characters in all, or an empty string when no id can be read.
 */
public static String  _getuniqueid_v12() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
String _a = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
byte[] _b = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
_a = "";
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_jo = new anywheresoftware.b4j.object.JavaObject();
// The class object set here is replaced by InitializeContext, and getUniqueID is then called
// through reflection on the bound context object.
_jo = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), getObject()));
_jo.InitializeContext(processBA);
_b = (byte[])(_jo.RunMethod("getUniqueID",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (_b== null) { 
_a = "";
 }else {
_a = _su.EncodeBase64(_b);
// MD5 gives 16 bytes, which make 32 hex characters; with the "drm" prefix the id always passes the
// 30-character check in _wvc1_overrideurl.
_a = "drm"+_bc.HexFromBytes(_md.GetMessageDigest(_a.getBytes("UTF8"),"MD5")).toLowerCase();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("23473431",_a,0);
return _a;
}
/**
 * Creates fresh wrappers for each activity instance; activity_create initializes them, so this
 * must run before it.
 */
public static String  _globals() throws Exception{
mostCurrent._iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._adbanner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
_reloadonresume = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._wv1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._wvc1 = new uk.co.martinpearman.b4a.webkit.DefaultWebViewClient();
_pagekey = "SX01";
return "";
}
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
mostCurrent._activity.CloseMenu();
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Starts the package's launch intent when it is installed; otherwise only a message box is shown.
_i = _pm.GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Loads a URL with the USER_CONN value from main.ini sent as an extra request header, and shows a
 * progress dialog that _wvc1_pagefinished or _wvc1_receivederror hides.
 */
public static String  _loadurl(String _url) throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _tf = null;
String _conn = "";
anywheresoftware.b4a.objects.collections.Map _m = null;
_tf = new com.welrolia.b4a.qehkjc10.tinifile();
if (_tf.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tf._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");
 };
_conn = _tf._getstring("web","USER_CONN","");
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("USER_CONN"),(Object)(_conn));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
try {
// A load failure is stored as the last exception and not rethrown, so the progress dialog can stay
// up if no page event follows.
mostCurrent._webviewextras.LoadUrl2(_url,_m);
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
 };
return "";
}
public static String  _process_globals() throws Exception{
_timersx01 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Reloads the page with a changed cache-busting parameter and requests a new ad.
 */
public static String  _refresh_click() throws Exception{
com.welrolia.b4a.qehkjc10.tinifile _tf = null;
String _url = "";
mostCurrent._activity.CloseMenu();
_tf = new com.welrolia.b4a.qehkjc10.tinifile();
if (_tf.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tf._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx01.ini");
 };
_url = _tf._getstring("web",_pagekey,"https://www5.webapp.example/racejqq2/_privacy.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999))));
// False clears only the in-memory cache; disk files stay.
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
// A URL with neither "&rrr=" nor "&qqq=" gets "&rrr=" plus a random number from 10000 to 99998
// before the swap below.
if ((_url.contains("&rrr=")) == false && (_url.contains("&qqq=")) == false) { 
_url = _url+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
// Every occurrence of rrr= is swapped for qqq= (or the reverse), so each refresh differs from the
// last. Example: "p.php?rrr=4321" gets "&rrr=55555" appended and then becomes
// "p.php?qqq=4321&qqq=55555".
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("23276823","Re-Load URL: "+_url,0);
mostCurrent._adbanner.LoadAd();
_loadurl(_url);
return "";
}
public static String  _timersx01_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("23014657","Ad Reload",0);
// Reloads the banner on each tick; the check covers ticks before the banner exists.
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
public static String  _wvc1_loadresource(String _url) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22555905","Load Resource "+_url,0);
return "";
}
/**
 * Decides where a link tapped in the page goes. Returning true stops the WebView from loading it
 * itself; URLs that are neither market: nor http(s) return false and load in place.
 */
public static boolean  _wvc1_overrideurl(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.Phone.PhoneIntents _pi = null;
com.welrolia.b4a.qehkjc10.tinifile _tf = null;
com.welrolia.b4a.qehkjc10.tinifile _sy01ini = null;
com.welrolia.b4a.qehkjc10.tinifile _sx05ini = null;
com.welrolia.b4a.qehkjc10.tinifile _sx02ini = null;
String _devid = "";
String _urlparams = "";
String _php = "";
String _drm = "";
anywheresoftware.b4a.keywords.Common.LogImpl("22621441","OverrideUrl "+_url,0);
_tf = new com.welrolia.b4a.qehkjc10.tinifile();
if (_tf.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tf._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.ini");
 };
// The device id from main.ini is added as "&aid=99<id>" unless the URL already has "&aid=99"; a
// missing key gives "ERROR" as the id.
_devid = _tf._getstring("web","DEV_ID","ERROR");
if (_url.contains("&aid=99")==anywheresoftware.b4a.keywords.Common.False) { 
_urlparams = _urlparams+"&aid=99"+_devid;
 };
// Flips the cache-busting parameter name the same way as _refresh_click, so the next screen does
// not reuse a cached response.
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
// URLs without ".php?" have no query string yet, so the extra parameters start with "?rrr=" and a
// random number. Example: ".../_mbd.php?rrr=5" with DEV_ID "D1" becomes
// ".../_mbd.php?qqq=5&aid=99D1" before the drm value is added.
if (_url.contains(".php?")==anywheresoftware.b4a.keywords.Common.False) { 
_urlparams = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_urlparams;
 };
if (_url.startsWith("market:")) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_url.startsWith("http:") || _url.contains("https:")) { 
// _php is only logged; no branch below uses it.
int _phpindex = _url.lastIndexOf(".php");
_php = "";
if (_phpindex>1) { 
_php = _url.substring((int) (0),(int) (_phpindex+4));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("22621479","OverrideURL PHP is "+_php,0);
// The host check comes first, so a URL that also contains one of the path markers below still
// opens in the external browser.
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
_pi = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_pi.OpenBrowser(_url)));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.contains("/_mbd")) { 
_sy01ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (_sy01ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sy01ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sy01.ini");
 };
// "/_mbd4" also contains "/_mbd", so this branch handles both; IDBOARD is 15 for "/_mbd4" and 0
// otherwise.
if (_url.contains("/_mbd4")) { 
_sy01ini._putstring("web","IDBOARD","15");
 }else {
_sy01ini._putstring("web","IDBOARD","0");
 };
_drm = _getuniqueid_v12();
// An id shorter than 30 characters is sent as an empty drm value rather than a partial one.
if (_drm== null || _drm.length()<30) { 
_drm = "";
 };
_url = _url+_urlparams+"&drm="+_drm;
anywheresoftware.b4a.keywords.Common.LogImpl("22621516","MsgBD URL is "+_url,0);
// The target screen reads its URL from the SY01 key in sy01.ini, so the file must be saved before
// that activity starts.
_sy01ini._putstring("web","SY01",_url);
_sy01ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sy01.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.contains("/_xxx")) { 
_sx05ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (_sx05ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sx05ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx05.ini");
 };
_url = _url+_urlparams;
anywheresoftware.b4a.keywords.Common.LogImpl("22621530","SA05 URL is "+_url,0);
_sx05ini._putstring("web","SX05",_url);
_sx05ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sx05.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.contains("/_ads")) { 
_sx05ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (_sx05ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sx05ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx05.ini");
 };
_url = _url+_urlparams;
anywheresoftware.b4a.keywords.Common.LogImpl("22621545","SA05 URL is "+_url,0);
_sx05ini._putstring("web","SX05",_url);
_sx05ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sx05.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("22621556","Open Activity !!",0);
_sx02ini = new com.welrolia.b4a.qehkjc10.tinifile();
if (_sx02ini.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sx02ini._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sx02.ini");
 };
_url = _url+_urlparams;
anywheresoftware.b4a.keywords.Common.LogImpl("22621562","Load URL is "+_url,0);
_sx02ini._putstring("web","SX02",_url);
_sx02ini._save();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sx02.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }
 };
return false;
}
/**
 * The page is accepted only when its title starts with "."; the rest of the title fills the
 * toolbar. ".A//b" gives title "A" and subtitle "b", and ".Home" gives title "Home" with an empty
 * subtitle.
 */
public static String  _wvc1_pagefinished(String _url) throws Exception{
String _title = "";
int _sp = 0;
String _client = "";
String _website = "";
anywheresoftware.b4a.keywords.Common.LogImpl("22752513","Page Finish",0);
_title = "";
_title = _title+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("22752517","Title is "+_title,0);
if (_title.length()>0) { 
if (_title.startsWith(".")) { 
if (_title.contains("//")) { 
_sp = _title.indexOf("//");
_client = _title.substring((int) (1),_sp);
_website = _title.substring((int) (_sp+2));
anywheresoftware.b4a.keywords.Common.LogImpl("22752529",">> "+_client+","+_website,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_client));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_website));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Any title without the leading dot, including an empty one, is treated as a failed load: the
// WebView is disabled and hidden and a warning box is shown.
if (_title.startsWith(".")) { 
mostCurrent._wv1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._wv1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._wv1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wv1.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 };
// The ad is reloaded after every finished page, whatever the result.
if (mostCurrent._adbanner.IsInitialized()) { 
mostCurrent._adbanner.LoadAd();
 };
return "";
}
public static String  _wvc1_pagestarted(String _url,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _favicon) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22686977","Page Started",0);
return "";
}
/**
 * On a load error the WebView is hidden and disabled and the progress dialog opened by _loadurl is
 * closed; no message is shown here.
 */
public static String  _wvc1_receivederror(int _errorcode,String _description,String _failingurl) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("22818049","Page Error "+BA.NumberToString(_errorcode)+" "+_description,0);
mostCurrent._wv1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wv1.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Reads the device unique id property from MediaDrm for the scheme UUID held in WIDEVINE_UUID.
 * Returns null when the scheme or property is unavailable, and releases the MediaDrm object in
 * every case.
 */
public byte[] getUniqueID() {
        java.util.UUID WIDEVINE_UUID = new java.util.UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        byte[] wvDrmId = null;
        android.media.MediaDrm wvDrm = null;
        try {
            wvDrm = new android.media.MediaDrm(WIDEVINE_UUID);
            wvDrmId = wvDrm.getPropertyByteArray(android.media.MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
        }
        catch(Exception e) {
                //WIDEVINE_UUID not supported in this Android system
        }
        finally {
            if (wvDrm != null) wvDrm.release();
        }
        return wvDrmId;
    }
/**
 * Raises activity_resume on a later handler pass. A weak reference keeps the queued message from
 * holding the activity, and the event is dropped if another instance has become current or this
 * one has paused.
 */
private static class ResumeMessage implements Runnable {
		private final java.lang.ref.WeakReference<Activity> activity;

		public ResumeMessage(Activity activity) {
			this.activity = new java.lang.ref.WeakReference<Activity>(activity);
		}
    	public void run() {
    		sx01 mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sx01) Resume **");
		    // Checked again because the log call runs between the first check and the event, and
		    // the event must only reach the current instance.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }

/**
 * Holds an ad size: the native ad size object plus its width and height in pixels, filled by
 * _getadsize and _getadsizeanchored.
 */
public static class _adsize{
public boolean IsInitialized;
public Object Native;
public int Width;
public int Height;
/**
 * Sets placeholder values; _getadsize fills the fields directly, so IsInitialized stays false on
 * the objects it returns.
 */
public void Initialize() {
IsInitialized = true;
Native = new Object();
Width = 0;
Height = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
