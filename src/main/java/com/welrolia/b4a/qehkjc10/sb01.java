/*
 * Runs a WebView message-board screen on Android inside the B4A runtime. The lifecycle overrides
 * create one process-wide BA, wait for the first layout pass, and then raise the globals,
 * activity_create and activity_resume events, which the static underscore methods handle. Those
 * handlers load a layout, build the toolbar, menu and bottom ad banner, and load the board URL
 * into the WebView with headers taken from main. Posting a message, setting an alias or following
 * a bonus link each sends an httpjob. The result comes back through _jobdone, keyed by job name,
 * and may reload the page. Static fields such as _currenturl and _boardid are shared by every
 * instance, and the static handlers all act through mostCurrent, so it must point at the live
 * instance before any of them run.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import de.amberhome.objects.appcompat.ACEditTextWrapper;
import de.amberhome.objects.appcompat.ACFlatButtonWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.WebSettings;

public class sb01 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static handlers act on. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set; every underscore handler dereferences it without a null check.
	 */
	public static sb01 mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a non-zero width, and reset to false in every
	 * onCreate, so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	    /**
	     * Stays true until the first afterFirstLayout in the process finishes. It is passed to
	     * activity_create as FirstTime and gates the SHELL event.
	     */
	    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process in onCreate and reused by later instances. It holds the handler subs
	 * found by loadHtSubs and receives every event raised here.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs, and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so no more than one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the BA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * True until the first page finishes loading; _wvmain_pagefinished then loads the first ad and
     * clears it.
     */
    public static boolean _isfirstpageload = false;
    /**
     * Allocated in _process_globals. When ads are enabled it fires every 60000 ms as Timer1, which
     * calls _timer1_tick to reload the banner.
     */
    public static Timer _adtimer;
    public static String _aliasname = "";
    /**
     * Seeded from main's board URL and then replaced by each finished page URL. _reloadpage
     * rebuilds from it, and a "_mbd3" substring in it switches the screen to read-only.
     */
    public static String _currenturl = "";
    /**
     * Starts as "0" from _globals and is copied from main in activity_create and activity_resume.
     * _acfbsend1_click sends it as the sid parameter.
     */
    public static String _boardid = "";

	/**
	 * Passed to httpjob._initialize as the module that owns each job created here.
	 */
	public static Class<?> getObject() {
		return sb01.class;
	}
    /**
     * Caches whether an activity_keypress sub exists; null means it has not been checked yet.
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// On the first creation in the process, the BA is built on the application context, the
		// handler subs are loaded, and the screen density is recorded for BALayout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sb01");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sb01).");
                p.finish();
			}
		}
		// The BA stays marked paused until afterFirstLayout unpauses it. The stale weak activityBA
		// is cleared here and replaced there.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The runnable is handed to startFromActivity. It is posted here with a 5 ms delay only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Builds the per-instance BA and ActivityWrapper, then raises globals, activity_create and
	 * activity_resume in that order. It does nothing for an instance that is no longer
	 * mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sb01");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created for this instance number from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the creation is first reported to the runtime with all context objects,
        // and the wrapper is then rebuilt for the shell BA.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sb01", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up through main first, then this module's _globals allocates the
        // view wrappers that activity_create and LoadLayout rely on.
        initializeProcessGlobals();		
        initializeGlobals();
        
            BA.LogInfo("** Activity (sb01) Create " + (isFirst ? "(first time)" : "") + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can pause this instance or replace it before it
		// returns.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sb01) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the items added during
        // activity_create are built into the options menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
             try {
                 Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
             } catch (Exception ex) {
            	 ex.printStackTrace();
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
			// The click event is the lowercased item event name plus "_click"; for example, the
			// item added as "about" raises about_click, which reaches _about_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}    
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button raises activity_actionbarhomeclick and consumes the selection;
    // any other item goes to the default handling.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" from the UI thread, with the item title as sender, and always reports
	 * the click as handled.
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
    @Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity. Any other key with false returns false, so the system handles it.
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
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sb01) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sb01) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused, not finishing, is kept weakly, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The previous-instance reference is dropped on any destroy.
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
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive. It
     * does nothing if another instance has become current before it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
            sb01 current = mostCurrent;
            if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sb01) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }
    /**
     * Raises the globals event, which runs _globals on the current instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
/**
 * Raises one activity_permissionresult event per permission, carrying its name and whether it was
 * granted. It indexes grantResults in step with permissions.
 */
public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}
public anywheresoftware.b4a.keywords.Common __c = null;
public ACToolbarDarkWrapper _acactionbar1 = null;
public AppCompatBase _appcompatbase = null;
public de.amberhome.objects.appcompat.ACActionBar _actionbarnative = null;
/**
 * Bottom ad banner. It is created in _globals, placed in activity_create and loaded on the first
 * page finish and on each timer tick.
 */
public AdViewWrapper _adbanner = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _extrabitmap1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _extrabitmap2 = null;
/**
 * Board WebView. _webviewextras is bound to it in activity_create, and all page loads go through
 * that wrapper.
 */
public WebViewWrapper _wvmain = null;
public uk.co.martinpearman.b4a.webkit.WebViewExtras _webviewextras = null;
public ACEditTextWrapper _acedmsg1 = null;
public ACFlatButtonWrapper _acfbsend1 = null;
public PanelWrapper _pnlmain = null;
/**
 * Source of the shared settings read here: web and board URLs, device id, request header map,
 * banner unit id, ad switch, SDK version and alias.
 */
public com.welrolia.b4a.qehkjc10.main _main = null;
public com.welrolia.b4a.qehkjc10.agree _agree = null;
public com.welrolia.b4a.qehkjc10.starter _starter = null;
public com.welrolia.b4a.qehkjc10.sx01 _sx01 = null;
public com.welrolia.b4a.qehkjc10.sx02 _sx02 = null;
public com.welrolia.b4a.qehkjc10.sy01 _sy01 = null;
public com.welrolia.b4a.qehkjc10.sx03 _sx03 = null;
public com.welrolia.b4a.qehkjc10.sx04 _sx04 = null;
public com.welrolia.b4a.qehkjc10.sx05 _sx05 = null;
public com.welrolia.b4a.qehkjc10.sc01 _sc01 = null;
public com.welrolia.b4a.qehkjc10.sa01 _sa01 = null;
public com.welrolia.b4a.qehkjc10.sa02 _sa02 = null;
public com.welrolia.b4a.qehkjc10.sa03 _sa03 = null;
public com.welrolia.b4a.qehkjc10.sa04 _sa04 = null;
public com.welrolia.b4a.qehkjc10.sa05 _sa05 = null;
public com.welrolia.b4a.qehkjc10.utils _utils = null;
public com.welrolia.b4a.qehkjc10.httputils2service _httputils2service = null;

/**
 * Calls the static initializeProcessGlobals of the package's main class through reflection. Any
 * failure, including a missing class, is rethrown as a RuntimeException, which aborts
 * afterFirstLayout.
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
 * Closes the menu and shows the application version name in a message box.
 */
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("212189698","HKJC Clicked !",0);
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("贏馬寶 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
/**
 * The toolbar navigation (up) click simply finishes this activity.
 */
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("211010051","ActionBar Clicked !",0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Sends the typed message to the board's post script as an httpjob named "hj1". Its result arrives
 * in _jobdone, which re-enables the button and reloads the page.
 */
public static String  _acfbsend1_click() throws Exception{
String _strinput = "";
String _sig = "";
String _hex = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _mdw = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
com.welrolia.b4a.qehkjc10.httpjob _hj = null;
String _strurl = "";
anywheresoftware.b4a.keywords.Common.LogImpl("211599874","Clicked !",0);
_hidekeyboard();
// The button is disabled until _jobdone re-enables it. On the empty-input path it stays disabled
// until a page with a title starting with "." finishes loading.
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_strinput = mostCurrent._acedmsg1.getText().trim();
anywheresoftware.b4a.keywords.Common.LogImpl("211599885","Input>> "+_strinput,0);
// Long input is cut to 60 characters; a 75-character message sends only its first 60.
if ((_strinput.length()>60)) { 
_strinput = _strinput.substring((int) (0),(int) (60));
 };
// After truncation, only an empty trimmed message fails this test, and it just reloads the page.
if (((_strinput.length()<=60) && (_strinput.length()>0))) { 
// MD5 checksum of the salted message, sent as "ck"
_sig = "<SIGNING_SALT>"+_strinput;
_mdw = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Hex of the 16-byte MD5 digest of the prefixed UTF-8 text, giving 32 hex characters sent as ck.
_hex = _bc.HexFromBytes(_mdw.GetMessageDigest(_sig.getBytes("UTF8"),"MD5"));
_hj = new com.welrolia.b4a.qehkjc10.httpjob();
_hj._initialize(processBA,"hj1",sb01.getObject());
// rrr carries a random number from Rnd(1000, 9999), and aid is "99" followed by main's device id.
_strurl = mostCurrent._main._weburl+"/msgbd/_postmsg.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"&aid=99"+mostCurrent._main._deviceid;
_strurl = _strurl+"&sid="+_boardid+"&ck="+_hex;
anywheresoftware.b4a.keywords.Common.LogImpl("211599909","Post "+_strurl+"&msg="+_strinput,0);
// The message goes in a form body, URL-encoded as UTF-8; for example, "a b&c" is sent as
// msg=a+b%26c.
_hj._poststring(_strurl,"msg="+java.net.URLEncoder.encode(_strinput,"UTF8"));
 }else {
_reloadpage();
};
return "";
}
/**
 * Builds the screen once the wrappers from _globals exist. The layout "mbd01" binds the named
 * views, after which the toolbar, menu, banner, ad timer, input state and WebView settings are set
 * up and the board URL is loaded.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _banner = "";
XmlLayoutBuilder _xmlbuilder = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
IntentWrapper _i = null;
int _bh = 0;
Map _adsize = null;
WebSettings _settings = null;
_isfirstpageload = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
_currenturl = mostCurrent._main._boardurl;
mostCurrent._activity.LoadLayout("mbd01",mostCurrent.activityBA);
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbarnative.Initialize(mostCurrent.activityBA);
mostCurrent._actionbarnative.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
_xmlbuilder = new XmlLayoutBuilder();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_i = new IntentWrapper();
// The extra menu item is added only when the package named here has a launch intent on the device.
_i = new PackageManagerWrapper().GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()) { 
mostCurrent._iconbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
// A URL containing "_mbd3" marks a read-only board: the alias item is left out here and the input
// controls are disabled below.
if (!_currenturl.contains("_mbd3")) { 
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("設定別名"),"alias",(android.graphics.Bitmap)(mostCurrent._iconbitmap.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
// The refresh icon is an Android drawable resource loaded through XmlLayoutBuilder; the final True
// shows that item in the action bar.
_bd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xmlbuilder.GetDrawable("ic_refresh_black_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_bd.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
_bh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_banner = mostCurrent._main._bannerunitid;
_adsize = new Map();
_adsize = mostCurrent._utils._getadsize(mostCurrent.activityBA);
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",_banner,_adsize.Get((Object)("native")));
// The 50dip default is replaced by the height from the utils ad-size map.
_bh = (int) (BA.ObjectToNumber(_adsize.Get((Object)("height"))));
anywheresoftware.b4a.keywords.Common.LogImpl("210813498","AD Banner Height: "+BA.NumberToString(_bh),0);
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// Pins the banner to the bottom at full width: top = 100%y - bh - 1 and height = bh + 1. For
// example, a 1920 px tall screen with bh 150 puts it at 1769 with height 151.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bh-1),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (_bh+1));
// The reload timer runs only when main enables ads; otherwise it is explicitly disabled.
if (mostCurrent._main._adsenabled) { 
_adtimer.Initialize(processBA,"Timer1",(long) (60000));
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_adtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._acedmsg1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (232),(int) (232),(int) (232)));
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acfbsend1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (0),(int) (137),(int) (127)));
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlmain.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (232),(int) (232),(int) (232)));
if (_currenturl.contains("_mbd3")) { 
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acedmsg1.setHint("只可唯讀");
 };
// On the first creation only, a sign_up analytics event is sent when Google Play services are
// available.
if (_firsttime) { 
if (mostCurrent._starter._analytics.getIsGooglePlayServicesAvailable()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("210813586","FBA: SIGN-UP ",0);
mostCurrent._starter._analytics.SendEvent("sign_up",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("SIGN_UP_METHOD"),(Object)("hkfb_mbd_Android")}));
 };
 };
mostCurrent._webviewextras.Initialize((android.webkit.WebView)(mostCurrent._wvmain.getObject()));
_settings = mostCurrent._webviewextras.GetSettings();
// Pages are loaded without cache. On SDK 21 and later, text zoom is fixed at 100 so the page does
// not follow the system font scale.
_settings.SetCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
if ((mostCurrent._main._sdkver>=21)) { 
mostCurrent._webviewextras.GetSettings().SetTextZoom((int) (100));
 };
// _boardid is copied after the load starts, so the value from _globals remains "0" until this
// line.
_loadurl(mostCurrent._wvmain,_currenturl,mostCurrent._main._connmap);
_boardid = mostCurrent._main._boardid;
return "";
}
/**
 * Re-applies the read-only state for "_mbd3" URLs and re-enables the WebView, which
 * _wvmain_overrideurl disables while it navigates.
 */
public static String  _activity_resume() throws Exception{
if (_currenturl.contains("_mbd3")) { 
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acedmsg1.setHint("只可唯讀");
 };
_boardid = mostCurrent._main._boardid;
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Both ad callbacks only log the outcome.
 */
public static String  _adbanner_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("211272193","failed: "+_errormessage,0);
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("211337729","Ad received",0);
return "";
}
/**
 * The alias is read from an InputDialog prefilled with main's alias, and the response is read
 * after Show returns. Only a positive response sends it through _setalias.
 */
public static String  _alias_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _inpd = null;
int _re = 0;
String _name = "";
_inpd = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_inpd.setInputType(_inpd.INPUT_TYPE_TEXT);
_inpd.setInput(mostCurrent._main._alias);
_inpd.Show("※最長為 10 字符","別名設定","確  定","取  消","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_hidekeyboard();
_re = _inpd.getResponse();
if (_re==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_name = _inpd.getInput();
anywheresoftware.b4a.keywords.Common.LogImpl("211730957","Input "+_name,0);
_setalias(_name);
 };
return "";
}
/**
 * Posts the fixed body msg=sendbonus to the link the page supplied, as job "hj2"; _jobdone decides
 * the message shown.
 */
public static String  _give_bonus(String _furl) throws Exception{
com.welrolia.b4a.qehkjc10.httpjob _hj = null;
anywheresoftware.b4a.keywords.Common.LogImpl("211665410","GiveBonus "+_furl,0);
_hj = new com.welrolia.b4a.qehkjc10.httpjob();
_hj._initialize(processBA,"hj2",sb01.getObject());
_hj._poststring(_furl,"msg=sendbonus");
return "";
}
/**
 * Allocates every view wrapper before LoadLayout binds them, and resets the shared URL, alias,
 * first-load flag and board id for the new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._acactionbar1 = new ACToolbarDarkWrapper();
mostCurrent._appcompatbase = new AppCompatBase();
mostCurrent._actionbarnative = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._adbanner = new AdViewWrapper();
mostCurrent._iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._extrabitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._extrabitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._wvmain = new WebViewWrapper();
mostCurrent._webviewextras = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_currenturl = mostCurrent._main._boardurl;
mostCurrent._acedmsg1 = new ACEditTextWrapper();
mostCurrent._acfbsend1 = new ACFlatButtonWrapper();
mostCurrent._pnlmain = new PanelWrapper();
_aliasname = "";
_isfirstpageload = true;
_boardid = "0";
return "";
}
public static String  _hidekeyboard() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
return "";
}
/**
 * Starts the other application when its launch intent exists; otherwise it shows a message box.
 */
public static String  _hkjc_click() throws Exception{
IntentWrapper _i = null;
mostCurrent._activity.CloseMenu();
_i = new IntentWrapper();
_i = new PackageManagerWrapper().GetApplicationIntent("com.hkjc.bet");
if (_i.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Dispatches on job name. "hj" is the alias update: an OK response stores the pending alias in
 * main. "hj2" is the bonus: DUPL and ERR2 are checked before OK, so "DUPL OK" counts as a
 * duplicate. "hj1" is the post: the send button is re-enabled either way, and any successful
 * request reloads, even one whose body lacks OK. Only jobs that set _isok trigger a reload.
 */
public static String  _jobdone(com.welrolia.b4a.qehkjc10.httpjob _job) throws Exception{
boolean _isok = false;
String _response = "";
_isok = anywheresoftware.b4a.keywords.Common.False;
if ((_job._jobname).equals("hj")) { 
if (_job._success) { 
if ((_job._getstring().trim().contains("OK"))) { 
mostCurrent._main._alias = _aliasname;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("更新成功！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("更新失敗！"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("211862035","Error: "+_job._errormessage,0);
 };
 }else if((_job._jobname).equals("hj2")) { 
if (_job._success) { 
_response = _job._getstring().trim();
if ((_response.contains("DUPL"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("今日已發送過！？"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
_isok = anywheresoftware.b4a.keywords.Common.False;
 }else if((_response.contains("ERR2"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("不能發送！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
_isok = anywheresoftware.b4a.keywords.Common.False;
 }else {
if ((_response.contains("OK"))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("已發送！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
_isok = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
_isok = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("211862059","Error: "+_job._errormessage,0);
_isok = anywheresoftware.b4a.keywords.Common.False;
 };
 }else if((_job._jobname).equals("hj1")) { 
if (_job._success) { 
if (anywheresoftware.b4a.keywords.Common.Not((_job._getstring().trim().contains("OK")))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._acedmsg1.setText(BA.ObjectToCharSequence(""));
 };
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_isok = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("211862078","Error: "+_job._errormessage,0);
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_isok = anywheresoftware.b4a.keywords.Common.False;
 };
 };
// The job is released before any reload, on every path including unknown job names.
_job._release();
if (_isok) { 
_reloadpage();
 };
return "";
}
/**
 * Loads through _webviewextras, which is bound to _wvmain, so the _wv argument is not used. A load
 * exception is stored with setLastException and not rethrown.
 */
public static String  _loadurl(WebViewWrapper _wv,String _url,Map _headers) throws Exception{
try {
mostCurrent._webviewextras.LoadUrl2(_url,_headers);
} 
catch (Exception e1) {
			processBA.setLastException(e1); }
return "";
}
/**
 * Calls WebView.loadUrl(String, Map) by reflection on the given view, passing the raw map behind
 * the wrapper as headers. Failures are stored, not thrown.
 */
public static String  _loadurlreflective(WebViewWrapper _wv,String _url,Map _headers) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rev = null;
_rev = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rev.Target = (Object)(_wv.getObject());
try {
_rev.RunMethod4("loadUrl",new Object[]{(Object)(_url),(_headers.getObject())},new String[]{"java.lang.String","java.util.Map"});
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
return "";
}
/**
 * Allocates the ad timer; activity_create initializes and enables it.
 */
public static String  _process_globals() throws Exception{
_adtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Shows a progress dialog that _wvmain_pagefinished hides. It clears the WebView cache without
 * disk files, then reloads.
 */
public static String  _refresh_click() throws Exception{
mostCurrent._activity.CloseMenu();
_hidekeyboard();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
mostCurrent._webviewextras.ClearCache(anywheresoftware.b4a.keywords.Common.False);
_reloadpage();
return "";
}
public static String  _reloadpage() throws Exception{
String _suffix = "";
String _furl = "";
_suffix = "";
if (!_currenturl.contains("&aid=99")) { 
_suffix = "&aid=99"+mostCurrent._main._deviceid;
 };
_furl = _currenturl;
if (_furl.contains("rrr=")) { 
_furl = _furl.replace("rrr=","qqq=");
 }else if(_furl.contains("qqq=")) { 
_furl = _furl.replace("qqq=","rrr=");
 }else {
// With neither marker present, a random rrr from Rnd(10000, 99999) is appended.
_suffix = _suffix+"&rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)));
 };
// A URL without ".php?" gets a leading "?rrr=N" ahead of the rest of the suffix, so the query
// string starts with "?".
if (!_furl.contains(".php?")) { 
_suffix = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_suffix;
 };
_furl = _furl+_suffix;
anywheresoftware.b4a.keywords.Common.LogImpl("211927574","ReLoad Url is "+_furl,0);
// The "#usermsg" fragment is added only when the URL does not already end with it.
if (_furl.endsWith("#usermsg")==anywheresoftware.b4a.keywords.Common.False) { 
_furl = _furl+"#usermsg";};
mostCurrent._wvmain.RequestFocus();
_loadurl(mostCurrent._wvmain,_furl,mostCurrent._main._connmap);
return "";
}
/**
 * Runs every 60 seconds while the timer is enabled and requests a new banner ad.
 */
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("211403265","Ad Reload",0);
mostCurrent._adbanner.LoadAd();
return "";
}
/**
 * Sends the alias to the alias script as job "hj". _aliasname holds the pending value until
 * _jobdone sees OK and copies it into main. A 12-character name is cut to its first 10.
 */
public static String  _setalias(String _name) throws Exception{
String _aid = "";
String _sig = "";
String _hex = "";
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _mdw = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
com.welrolia.b4a.qehkjc10.httpjob _hj = null;
String _url2 = "";
if ((_name.length()>10)) { 
_name = _name.substring((int) (0),(int) (10));
 };
_aliasname = _name;
// The account id is "99" followed by the device id, as in the aid parameter below. It and the name
// are prefixed and hashed into the 32-hex-character ck value.
_aid = "99"+mostCurrent._main._deviceid;
// MD5 checksum of the salted account id and alias, sent as "ck"
_sig = "<SIGNING_SALT>"+_aid+_name;
_mdw = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_hex = _bc.HexFromBytes(_mdw.GetMessageDigest(_sig.getBytes("UTF8"),"MD5"));
_hj = new com.welrolia.b4a.qehkjc10.httpjob();
_hj._initialize(processBA,"hj",sb01.getObject());
_url2 = mostCurrent._main._weburl+"/msgbd/_setalias.php?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (1000),(int) (9999)))+"&aid=99"+mostCurrent._main._deviceid;
_url2 = _url2+"&ck="+_hex;
anywheresoftware.b4a.keywords.Common.LogImpl("211796506","Post "+_url2+"&name2="+_name,0);
// The name is sent URL-encoded as UTF-8 in a name2 form body.
_hj._poststring(_url2,"name2="+java.net.URLEncoder.encode(_name,"UTF8"));
return "";
}
/**
 * Returning true means the app handled the link; returning false lets the WebView load it. The
 * WebView is disabled here until _wvmain_pagefinished, activity_resume or the bonus branch
 * re-enables it.
 */
public static boolean  _wvmain_overrideurl(String _url) throws Exception{
String _suffix = "";
IntentWrapper _i = null;
anywheresoftware.b4a.keywords.Common.LogImpl("211206658","Override "+_url,0);
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_suffix = "";
if (!_url.contains("&aid=99")) { 
_suffix = "&aid=99"+mostCurrent._main._deviceid;};
// The rrr/qqq swap changes the URL passed to the intents below.
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
if (!_url.contains(".php?")) { 
_suffix = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (10000),(int) (99999)))+_suffix;};
// market: links open through a VIEW intent.
if ((_url.startsWith("market:"))) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// board pages and non-web links stay in the WebView
if (((_url.contains("/_mbd")) || ((!_url.startsWith("http:")) && (!_url.contains("https:"))))) { 
// The progress dialog shown for an in-view load is hidden by _wvmain_pagefinished.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
// Links containing the domain named in this check open in the external browser.
if (((_url.contains("racing.hkjc.com/racing/video/")) || (_url.contains(".hkjc.com/")))) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Bonus links are posted in the background, and the WebView is re-enabled at once because no page
// load follows.
if ((_url.contains("_giveb.php"))) { 
_give_bonus(_url);
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Any other http or https link opens in the external browser.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(_url)));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Records the finished URL as _currenturl and sets the toolbar from the page title. Only titles
 * starting with "." count as a good load; any other title, including an empty one, hides the
 * WebView, disables input and shows a warning.
 */
public static String  _wvmain_pagefinished(String _url) throws Exception{
String _title = "";
int _pos = 0;
String _s1 = "";
String _s2 = "";
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_currenturl = _url;
anywheresoftware.b4a.keywords.Common.LogImpl("211141127","WebView Page Finish",0);
_title = ""+mostCurrent._webviewextras.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("211141133","Title is "+_title,0);
// a title of the form ".title//subtitle" is shown in the action bar
if ((_title.length()>0)) { 
// For example, ".Board//Today" gives pos 6, title "Board" and subtitle "Today". ".News" gives
// title "News" and an empty subtitle.
if (_title.startsWith(".")) { 
if (_title.contains("//")) { 
_pos = _title.indexOf("//");
_s1 = _title.substring((int) (1),_pos);
_s2 = _title.substring((int) (_pos+2));
anywheresoftware.b4a.keywords.Common.LogImpl("211141145",">> "+_s1+","+_s2,0);
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_s1));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_s2));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if ((anywheresoftware.b4a.keywords.Common.Not(_title.startsWith(".")))) { 
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acedmsg1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acfbsend1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// The first ad is requested only after the first page finishes, and only when main enables ads.
if (_isfirstpageload) { 
anywheresoftware.b4a.keywords.Common.LogImpl("211141172","Load FIRST Ads",0);
_isfirstpageload = anywheresoftware.b4a.keywords.Common.False;
if ((mostCurrent._main._adsenabled)) { 
mostCurrent._adbanner.LoadAd();};
 };
return "";
}
/**
 * The pause event has no work to do here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Answers an HTTP authentication request from the WebView with the same fixed two-element user
 * name and password array for every host and realm.
 */
public static String[]  _wvmain_userandpasswordrequired(String _host,String _realm) throws Exception{
String[] _s;
_s = new String[(int) (2)];
java.util.Arrays.fill(_s,"");
_s[(int) (0)] = "<USERNAME>";
_s[(int) (1)] = "<PASSWORD>";
if (true) return _s;
return null;
}
/**
 * Polls every 5 ms until the layout has a non-zero width, then pins its layout params to the
 * measured size and runs afterFirstLayout once. It stops early if that has already run or no
 * instance is current.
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
}
