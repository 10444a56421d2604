/*
 * Hosts the launcher screen of a B4A program and bridges Android lifecycle, menu, key and
 * permission callbacks to the script subs through the shared processBA. onCreate builds the
 * process BA once and polls until the layout has a size. afterFirstLayout then builds the activity
 * BA, runs the process and activity globals, and raises activity_create and activity_resume. The
 * ResumableSub classes are state machines: creation asks for the phone-state permission, picks a
 * device identifier from several sources and stores it in preferences and an ini file. The button
 * sub fetches a page, saves it and opens the agree activity. The static fields are process-wide
 * state kept across instances and read by other modules.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaDrm;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import de.amberhome.preferences.PreferenceManagerWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set; the static subs reach views and the activity BA through it.
	 */
	public static main mostCurrent;
	/**
	 * Tells WaitForLayout to stop polling; reset to false on every onCreate so each new instance
	 * waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; passed to the script
	 * as FirstTime.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs once per process,
     * however many instances are created.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once, on the first onCreate in the process, and reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * that stale instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA paused.
     */
    public static boolean dontPause;
    /**
     * Cached subExists results, null until the first key event, so the sub lookup happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
public ButtonWrapper _btngo = null;
public LabelWrapper _lblver = null;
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
public sa05 _sa05 = null;
public utils _utils = null;
public httputils2service _httputils2service = null;
/**
 * Process globals: assigned in _process_globals and the create sub, and they outlive any single
 * activity instance.
 */
public static PreferenceManagerWrapper _prefs = null;
public static RuntimePermissions _permissions = null;
/**
 * 1 when the server socket reported a non-empty local IP at the last resume, else 0; the button
 * sub requires 1 to go online.
 */
public static int _ipstatus = 0;
public static SocketWrapper.ServerSocketWrapper _serversocket = null;
public static String _webserver = "";
public static String _websocket = "";
public static boolean _adsenabled = false;
public static String _baseurl = "";
public static String _mainurl = "";
public static String _sa02url = "";
public static String _pageurl = "";
/**
 * Chosen by the create sub and stored under the ADID preference; the button sub reloads it from
 * there.
 */
public static String _deviceid = "";
public static String _sa05url = "";
public static String _boardurl = "";
public static String _deviceserial = "";
public static String _webkey = "";
public static String _weburl = "";
public static String _alias = "";
public static Map _connmap = null;
/**
 * Hex MD5 of "99" followed by the device id, recomputed in both the create and button subs.
 */
public static String _md5key = "";
public static int _sdkver = 0;
public static String _sysdate = "";
public static String _boardid = "";
public static String _urlmainkey = "";
public static String _bannerunitid = "";
public static String _interstitialunitid = "";
public static String _website = "";

/**
 * ORs the mostCurrent of every listed activity class, so it is true while any of them sits between
 * create/resume and pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (agree.mostCurrent != null);
vis = vis | (sx01.mostCurrent != null);
vis = vis | (sx02.mostCurrent != null);
vis = vis | (sy01.mostCurrent != null);
vis = vis | (sx03.mostCurrent != null);
vis = vis | (sx04.mostCurrent != null);
vis = vis | (sx05.mostCurrent != null);
vis = vis | (sb01.mostCurrent != null);
vis = vis | (sc01.mostCurrent != null);
vis = vis | (sa01.mostCurrent != null);
vis = vis | (sa02.mostCurrent != null);
vis = vis | (sa03.mostCurrent != null);
vis = vis | (sa04.mostCurrent != null);
vis = vis | (sa05.mostCurrent != null);
    return vis;}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds processBA; later creations reuse it and
		// instead finish a stale previous instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "", "");
            processBA.loadHtSubs(this.getClass());
            // The display density is handed to BALayout so dip sizes scale to this screen.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the previous instance's activity BA so nothing uses it before afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, layout polling starts after 5 ms; otherwise wl is
        // left with the helper, which was handed it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, pins the layout params to the
	 * measured pixel size, and then calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when layout is already handled or no instance is in front, for example after a
			// pause.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the params to the measured size gives layouts loaded later a stable parent
			// size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while polling; only the front instance
        // builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "", "");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view ids at zero before this instance's views are created.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the events are raised with an explicit activity context and the wrapper is
        // rebound for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, since they run once and activity globals may depend on them;
        // activity globals run on every creation to build fresh view wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);		
		isFirst = false;
		// mostCurrent can change while activity_create runs; in that case the resume step is
		// skipped for this stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        
        // Invoked by reflection so the options menu is rebuilt with items added during
        // activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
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
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when the script defines
            // activity_actionbarhomeclick; reflection failures are logged and ignored.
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
		// Returning false when no items were added shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul to match sub lookup; a click raises
			// name_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the action bar home button; it is consumed after raising the script
    // event.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
       // The focus event is raised only when the script defines the sub.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Order: the hook may consume the key first, then activity_keypress if it exists; without that
     * sub the key goes to the system.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key event is posted to the handler and reported as
			// consumed at once, so the script's answer is applied later by HandleKeyDelayed.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run synchronously and are consumed only when runDirectly says so.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false for the back key
		 * finishes the activity, so the script returning False on Back closes it; false for any
		 * other key passes it on.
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
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same caching and null-or-true rule as for key down, but there is no back-key special
		// case here.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the intent lets later getIntent calls see the newest one rather than the
		// launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so an instance paused before then
        // raises no pause event.
        if (_activity == null)
            return;
        // A stale instance pausing must not clear a newer mostCurrent or pause the shared BA.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the BA stays active and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a pause that is not finishing records this instance, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, so it runs after onResume and
        	// the hook below return.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume; it does nothing when no instance is in front or another instance has
     * replaced the one it was created for, and it checks again after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     Intent data) {
         // processBA receives the full result first; the hook sees only the request and result
         // codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission with its name and a granted flag;
     * the create sub's Wait For receives these.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Indexes grantResults with the permissions index, relying on both arrays having equal
        // length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }

    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                agree._process_globals();
                starter._process_globals();
                sx01._process_globals();
                sx02._process_globals();
                sy01._process_globals();
                sx03._process_globals();
                sx04._process_globals();
                sx05._process_globals();
                sb01._process_globals();
                sc01._process_globals();
                sa01._process_globals();
                sa02._process_globals();
                sa03._process_globals();
                sa04._process_globals();
                sa05._process_globals();
                utils._process_globals();
                httputils2service._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

/**
 * Starts the create state machine with no parent; resume runs synchronously until the first Wait
 * For, then returns.
 */
public static void _activity_create(final boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks to loop, or registers a Wait For with a continuation
 * state (51, 52, 53) and returns; the awaited event's arguments arrive in result. Locals are
 * fields so they survive the waits.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
tinifile _ini = null;
String _permission = "";
boolean _result = false;
Phone _phone1 = null;
String _uuidv12 = "";
String _id = "";
Phone.PhoneId _deviceid1 = null;
Phone _device = null;
String _devid000 = "";
String _sdate = "";
String _key1 = "";
String _key2 = "";
String _keycode1 = "";
CipherWrapper.MessageDigestWrapper _md = null;
ByteConverter _bytecon = null;
byte[] _passwordhash = null;
String _md5string = "";
String _ssdate = "";
int _modescreen = 0;
String _strver = "";
LayoutValues _lv = null;
float _lvsz = 0f;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ini = new tinifile();
break;

case 1:
this.state = 6;
// A freshly built ini object is not initialized, so state 3 opens main.ini from the internal
// directory before the layout loads.
if (!_ini.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 6;
_ini._initialize(processBA,File.getDirInternal(),"main.ini");
break;

case 6:
this.state = 7;
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
break;

case 7:
this.state = 14;
// Granted permission skips straight to state 14; otherwise it is requested and the sub waits for
// the answer.
if (!_permissions.Check("android.permission.READ_PHONE_STATE")) {
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.LogImpl("","No GRANT !!!!",0);
_permissions.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
// wait for the permission dialog result
Common.WaitFor("activity_permissionresult", processBA, this, null);
// On the answer, state 51 stores the permission name and flag and state 10 checks the permission
// again.
this.state = 51;
return;

case 10:
this.state = 13;
if (!_permissions.Check("android.permission.READ_PHONE_STATE")) {
this.state = 12;
}
break;

case 12:
this.state = 13;
// The sub ends here without reaching further states, so no id is computed when the permission
// stays denied.
mostCurrent._activity.Finish();
return;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
_phone1 = new Phone();
// The SDK level is kept in the process global _sdkver; it later decides which id sources apply.
_sdkver = _phone1.getSdkVersion();
Common.LogImpl("","DevSDK : "+BA.NumberToString(_sdkver),0);
_uuidv12 = "";
// Hash of the DRM unique id, or empty when unavailable, stored under UUID30 and kept for the
// fallback in state 36.
_uuidv12 = ""+_getuniqueid_v12();
Common.LogImpl("",""+_uuidv12,0);
_prefs.SetString("UUID30",_uuidv12);
// Waits for the advertising id sub to finish; state 52 stores its return value in _id.
Common.WaitFor("complete", processBA, this, _startadvertisingidlookup());
this.state = 52;
return;

case 15:
this.state = 20;
// A non-empty id has dashes stripped and is saved under ADID and ADSID; an empty id clears both
// keys.
if (!_id.equals("")) {
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_id = _id.replace("-","");
Common.LogImpl("",""+_id,0);
_prefs.SetString("ADID",_id);
_prefs.SetString("ADSID",_id);
break;

case 19:
this.state = 20;
_prefs.SetString("ADID","");
_prefs.SetString("ADSID","");
break;

case 20:
this.state = 21;
// Waits for the starter's mobile ads initialization; state 53 then clears _deviceid before the id
// selection starts.
Common.WaitFor("mobileads_ready", processBA, this, starter._mobileads.Initialize(processBA));
this.state = 53;
return;

case 21:
this.state = 32;
// State 32 is overwritten at once, so control always enters state 23.
this.state = 23;
break;

case 23:
this.state = 24;
_deviceid1 = new Phone.PhoneId();
break;

case 24:
this.state = 27;
// The telephony id is read only below SDK 29; from 29 on _deviceid keeps the empty value set in
// state 53.
if (_sdkver<29) {
this.state = 26;
}
break;

case 26:
this.state = 27;
_deviceid = _deviceid1.GetDeviceId();
break;

case 27:
this.state = 28;
_device = new Phone();
// The android_id setting is prefixed with "APP29" and used when no telephony id was found.
_devid000 = "APP29"+_device.GetSettings("android_id");
Common.LogImpl("","DevID : "+_deviceid+" , Dev# 000: "+_devid000,0);
break;

case 28:
this.state = 31;
if (_deviceid.equals("")) {
this.state = 30;
}
break;

case 30:
this.state = 31;
_deviceid = _devid000;
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 33;
_deviceid = ""+_deviceid;
break;

case 33:
this.state = 42;
// Fallback when the id is empty or at most 10 chars, e.g. an empty android_id leaves "APP29",
// length 5: the DRM hash is used if longer than 30 chars and SDK above 29, else the advertising
// id, so SDK 29 exactly uses the advertising id.
if (_deviceid.equals("") || _deviceid.length()<=10) {
this.state = 35;
}
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 41;
if (_uuidv12.length()>30 && _sdkver>29) {
this.state = 38;
}else {
this.state = 40;
}
break;

case 38:
this.state = 41;
_deviceid = _uuidv12;
break;

case 40:
this.state = 41;
_deviceid = _id;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 43;
Common.LogImpl("","Curent ID: "+_deviceid,0);
// Overwrites the ADID value stored in state 17 with the chosen id; the button sub reads this key.
_prefs.SetString("ADID",_deviceid);
_sdate = "";
DateTime.setDateFormat("");
_sdate = DateTime.Date(DateTime.getNow());
_key1 = "";
_key2 = "";
_keycode1 = "";
// Connection key: a random number from Rnd(1000, 9999), whose upper bound is exclusive, plus the
// current date, followed by the 32 hex chars of its MD5.
_key1 = ""+BA.NumberToString(Common.Rnd(1000,9999))+_sdate;
_key2 = ""+_key1;
_md = new CipherWrapper.MessageDigestWrapper();
_bytecon = new ByteConverter();
_passwordhash = new byte[0];
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_keycode1 = _key1+_md5string;
_connmap.Initialize();
_connmap.Put("USER_CONN",_keycode1);
// _md5key hashes "99" followed by the device id, so it changes only when the chosen id changes.
_key1 = "99"+_deviceid;
_key2 = ""+_key1;
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = _bytecon.HexFromBytes(_passwordhash);
_md5key = _md5string;
// These ini writes stay in memory until _save in state 50.
_ini._putstring("web","AD_BANNER","");
_ini._putstring("web","AD_PAGE","");
_ini._putstring("web","DEV_ID",_deviceid);
_ini._putstring("web","DEV_SDK",BA.NumberToString(Phone.getSdkVersion()));
_ini._putstring("web","IDBOARD","0");
_ini._putstring("web","ALIAS","");
_ini._putstring("web","","https://msg.service.example");
_ini._putstring("web","WS_MAIN","https://www5.service.example");
_ini._putstring("web","URL_MAIN","");
_ini._putstring("web","USER_CONN",_keycode1);
_ini._putstring("web","",_md5key);
_ssdate = "";
DateTime.setDateFormat("yyyy/MM/dd HH:mm:ss z");
// _settimezone changes DateTime's zone process-wide, so the later _ssdate and _sysdate dates also
// use this zone.
_settimezone("Asia/Hong_Kong");
Common.LogImpl("","Currtime : "+DateTime.Date(DateTime.getNow()),0);
DateTime.setDateFormat("");
_ssdate = ""+DateTime.Date(DateTime.getNow());
// The approximate screen size is in inches; the value is truncated to an int for logging.
_modescreen = (int) (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize());
Common.LogImpl("","Screen Mode "+BA.NumberToString(_modescreen),0);
break;

case 43:
this.state = 46;
if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>=6.0) {
this.state = 45;
}
break;

case 45:
this.state = 46;
_mainurl = _mainurl.replace("","");
break;

case 46:
this.state = 47;
// Spaces are removed from the version name.
_strver = B4AApplication.getVersionName();
_strver = _strver.replace(" ","");
break;

case 47:
this.state = 50;
if (!_mainurl.contains("")) {
this.state = 49;
}
break;

case 49:
this.state = 50;
_mainurl = _mainurl+""+_strver+"&ddate="+_ssdate+""+_deviceid;
break;

case 50:
this.state = -1;
Common.LogImpl("","Main is "+_mainurl,0);
DateTime.setDateFormat("");
_sysdate = ""+DateTime.Date(DateTime.getNow());
Common.LogImpl("","SYSDATE is "+_sysdate,0);
// The main URL is saved under the key held in _urlmainkey, set by _globals; _save then writes
// every earlier _putstring to main.ini.
_ini._putstring("web",_urlmainkey,_mainurl);
_ini._putstring("web","SYSDATE",_sysdate);
_ini._save();
DateTime.setDateFormat("");
// Initialized here; _activity_resume reads its GetMyIP to set _ipstatus.
_serversocket.Initialize(processBA,0,"");
_lv = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// Height over width as a float, e.g. 2400 / 1080 gives about 2.22.
_lvsz = (float) (_lv.Height/(double)_lv.Width);
Common.LogImpl("","Screen Ratio: "+BA.NumberToString(_lvsz),0);
break;

case 51:
this.state = 10;
// Event arguments: permission name first, granted flag second.
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 52:
this.state = 15;
// The advertising id sub returns a single value, its id string.
_id = (String) result[0];
break;

case 53:
this.state = 21;
_deviceid = "";
break;

default:
    break;
    }
}
}
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Besides logging, a denied phone-state permission shows a message box and finishes the activity.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
Common.LogImpl("","Permission: "+Common.SmartStringFormatter("",(Object)(_permission))+" Result: "+Common.SmartStringFormatter("",(Object)(_result)),0);
if ((_permission).equals("android.permission.READ_PHONE_STATE")) { 
if (_result) { 
Common.LogImpl("","Permission OK",0);
 }else {
Common.LogImpl("","Permission Failure",0);
Common.Msgbox(BA.ObjectToCharSequence("沒有足夠限權, 不能運作 !?"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
// An empty IP from the server socket means no network, giving status 0.
if ((_serversocket.GetMyIP().equals(""))) { 
_ipstatus = 0;
 }else {
_ipstatus = 1;
 };
mostCurrent._lblver.setText(BA.ObjectToCharSequence(""+B4AApplication.getVersionName()));
return "";
}
/**
 * Starts the button state machine, which runs until its download Wait For.
 */
public static void  _btngo_click() throws Exception{
ResumableSub_btnGo_Click rsub = new ResumableSub_btnGo_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same state-machine scheme as the create sub; the single wait is for jobdone, resumed at state
 * 25.
 */
public static class ResumableSub_btnGo_Click extends BA.ResumableSub {
public ResumableSub_btnGo_Click(main parent) {
this.parent = parent;
}
main parent;
String _sdate = "";
String _key1 = "";
String _key2 = "";
String _keycode1 = "";
CipherWrapper.MessageDigestWrapper _md = null;
ByteConverter _bytecon = null;
byte[] _passwordhash = null;
String _md5string = "";
String _html_ = "";
String _file_ = "";
httpjob _j = null;
String _url = "";
String _sss = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_deviceid = "";
_deviceid = _prefs.GetString2("ADID","");
break;

case 1:
this.state = 24;
// An id under 15 chars shows an id error; otherwise a network status of 1 plus the permission is
// needed, else a network error box. An "APP29" id with a 16-char android_id, 21 chars, passes the
// length test.
if (_deviceid.length()<15) { 
this.state = 3;
}else if (_ipstatus==1 && _permissions.Check("android.permission.READ_PHONE_STATE") && _deviceid.length()>=15) {
this.state = 5;
}else {
this.state = 23;
}
break;

case 3:
this.state = 24;
Common.Msgbox(BA.ObjectToCharSequence("手機識別錯誤 !?"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
break;

case 5:
this.state = 6;
// Recomputes the same keys as the create sub, so USER_CONN gets a fresh random value on every
// click.
_sdate = "";
DateTime.setDateFormat("");
_sdate = DateTime.Date(DateTime.getNow());
_key1 = "";
_key2 = "";
_keycode1 = "";
_key1 = ""+BA.NumberToString(Common.Rnd(1000,9999))+_sdate;
_key2 = ""+_key1;
_md = new CipherWrapper.MessageDigestWrapper();
_bytecon = new ByteConverter();
_passwordhash = new byte[0];
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_keycode1 = _key1+_md5string;
_connmap.Initialize();
_connmap.Put("USER_CONN",_keycode1);
_key1 = "99"+_deviceid;
_key2 = ""+_key1;
_passwordhash = _md.GetMessageDigest(_key2.getBytes("UTF8"),"MD5");
_md5string = _bytecon.HexFromBytes(_passwordhash);
_md5key = _md5string;
break;

case 6:
this.state = 9;
if (_mainurl.contains("")) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
_mainurl = _mainurl.replace("",""+_key1);
Common.LogImpl("","NEW urlMain: "+_mainurl,0);
break;

case 9:
this.state = 10;
_html_ = "";
_file_ = "_rules.html";
_j = new httpjob();
// The job reports jobdone to main; the sub resumes at state 25 with the finished job.
_j._initialize(processBA,"",main.getObject());
_url = ""+BA.NumberToString(Common.Rnd(10000,99999));
Common.LogImpl("","Url: "+_url,0);
_j._download(_url);
// 30 s timeout, set on the request object created by _download.
_j._getrequest().setTimeout(30000);
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 25;
return;

case 10:
this.state = 21;
// A failed job skips to state 21, so agree is opened whether or not the download worked.
if (_j._success) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
Common.LogImpl("","Data: "+_j._getstring(),0);
_sss = _j._getstring();
break;

case 13:
this.state = 20;
// Only a response longer than 10 chars replaces _rules.html in the internal directory.
if (_sss.length()>10) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_html_ = _sss;
break;

case 16:
this.state = 19;
if (File.Exists(File.getDirInternal(),_file_)) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
File.Delete(File.getDirInternal(),_file_);
break;

case 19:
this.state = 20;
File.WriteString(File.getDirInternal(),_file_,_html_);
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 24;
// The job is released before the next activity starts.
_j._release();
Common.StartActivity(processBA,agree.getObject());
break;

case 23:
this.state = 24;
Common.Msgbox(BA.ObjectToCharSequence("互聯網未能接通 !?"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
break;

case 24:
this.state = -1;
break;

case 25:
this.state = 10;
_j = (httpjob) result[0];
break;

default:
    break;
    }
}
}
}

/**
 * No body; the resumable subs above wait for events with these names.
 */
public static void  _complete(String _id) throws Exception{
}
public static void  _advertisingid_ready(boolean _success,String _id) throws Exception{
}
/**
 * Runs for every new instance: fresh view wrappers, and the ini key name used when saving the main
 * URL.
 */
public static String  _globals() throws Exception{
mostCurrent._btngo = new ButtonWrapper();
mostCurrent._lblver = new LabelWrapper();
_urlmainkey = "URL_MAIN";
return "";
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Runs once per process from initializeProcessGlobals; it creates the shared helpers and resets
 * the id and key globals.
 */
public static String _process_globals() throws Exception{
_prefs = new PreferenceManagerWrapper();
_permissions = new RuntimePermissions();
_serversocket = new SocketWrapper.ServerSocketWrapper();
_ipstatus = 0;
_webserver = xorWithPackageKey(new byte[]{},993416);
_websocket = xorWithPackageKey(new byte[]{},496328);
_adsenabled = true;
_baseurl = xorWithPackageKey(new byte[]{},247068);
_mainurl = _baseurl+xorWithPackageKey(new byte[]{},620697);
_sa02url = "";
_pageurl = "";
_webkey = "";
_sa05url = "";
_boardurl = "";
_deviceserial = "";
_weburl = xorWithPackageKey(new byte[]{},903617);
_alias = xorWithPackageKey(new byte[]{},836786);
_connmap = new Map();
_md5key = "";
_deviceid = "";
_sdkver = 0;
_sysdate = "";
_boardid = xorWithPackageKey(new byte[]{},21218);
return "";
}
public static void  _mobileads_ready() throws Exception{
}
   
    /**
     * Slots 0 to 2 are filled once from the package info and cached; slot 3 is rewritten on every
     * call from key3.
     */
    private static byte[][] keyBytes;

    /**
     * XORs the data in place with key material built from the package name, the version name,
     * the version code and the derived key3, and returns the result as a UTF-8 string.
     */
public static String xorWithPackageKey(byte[] hexData, int key3) throws Exception {

    // Integer division, e.g. 60 gives 60 / 6 + 813164 = 813174.
    key3 = key3 / 6 + 813164;

    if (keyBytes == null) {

          keyBytes = new byte[4][];

          keyBytes[0] = BA.packageName.getBytes("UTF8");

          keyBytes[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
          if (keyBytes[1].length == 0)
              keyBytes[1] = "".getBytes("UTF8");

          // Only the low 8 bits of the version code are used.
          keyBytes[2] = new byte[]{(byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};

    }

    // key3 as four big-endian bytes.
    keyBytes[3] = new byte[] {(byte)(key3 >>> 24), (byte)(key3 >>> 16), (byte)(key3 >>> 8), (byte)(key3 &
         0xff)};

    // Four passes, each XORing every data byte with one key repeated cyclically; the caller's
    // array is changed in place.
    for (int i = 0; i < 4; i++) {

          for (int j = 0; j < hexData.length ; j++) {

                hexData[j] = (byte)(hexData[j] ^ keyBytes[i][j % keyBytes[i].length]);

          }

    }

    return new String(hexData, "UTF8");

}
public static String  _settimezone(String _timezone) throws Exception{
Reflection _r = new Reflection();
// Through reflection it passes java.util.TimeZone.getTimeZone(name) to DateTime's
// setTimeZoneInternal, changing the zone all DateTime calls use.
_r.RunStaticMethod("anywheresoftware.b4a.keywords.DateTime","setTimeZoneInternal",new Object[]{_r.RunStaticMethod("java.util.TimeZone","getTimeZone",new Object[]{(Object)(_timezone)},new String[]{"java.lang.String"})},new String[]{"java.util.TimeZone"});
return "";
}
/**
 * Runs the sub until its first wait and returns its wrapper, so the caller can Wait For its
 * completion.
 */
public static Common.ResumableSubWrapper  _startadvertisingidlookup() throws Exception{
ResumableSub_GetAdvertisingId rsub = new ResumableSub_GetAdvertisingId(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Calls the static GetAdvertisingId through JavaObject and waits for advertisingid_ready; on
 * success the id becomes its lowercase MD5 hex, on failure the raw id is returned.
 */
public static class ResumableSub_GetAdvertisingId extends BA.ResumableSub {
public ResumableSub_GetAdvertisingId(main parent) {
this.parent = parent;
}
main parent;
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
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), main.getObject());
_jo.RunMethod("GetAdvertisingId",(Object[]) Common.Null);
Common.WaitFor("advertisingid_ready", processBA, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_success = (Boolean) result[0];
_id = (String) result[1];
if (_success) {
_md = new CipherWrapper.MessageDigestWrapper();
_bytecon = new ByteConverter();
_passwordhash = new byte[0];
_passwordhash = _md.GetMessageDigest(_id.getBytes("UTF8"),"MD5");
_md5string = "";
_md5string = _bytecon.HexFromBytes(_passwordhash);
_id = _md5string.toLowerCase();
}
_id = ""+_id;
Common.ReturnFromResumableSub(this,_id);
return;

default:
    break;
    }
}
}
}

    // Looks up the advertising id in the background and raises AdvertisingId_Ready(Success, Id).
    public static void GetAdvertisingId() {
        // The callable runs in the background; if it throws, advertisingid_ready is raised with
        // the default {false, ""}.
        BA.runAsync(processBA, mostCurrent, "advertisingid_ready", new Object[]{false, ""}, new Callable<Object[]>() {
            @Override
            public Object[] call() throws Exception {
                // The front instance serves as the Context for the lookup.
                String id = AdvertisingIdClient.getAdvertisingIdInfo(main.mostCurrent).getId();
                return new Object[]{true, id};
            }
        });
    }

/**
 * Lowercase hex MD5 of the Base64 form of the DRM unique id; empty when getUniqueID returns null.
 */
public static String _getuniqueid_v12() throws Exception{
StringUtils _su = new StringUtils();
JavaObject _jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
_jo.InitializeContext(processBA);
byte[] _uniqueid = (byte[]) _jo.RunMethod("getUniqueID",(Object[]) Common.Null);
String _result;
if (_uniqueid == null) {
_result = "";
} else {
String _encoded = _su.EncodeBase64(_uniqueid);
CipherWrapper.MessageDigestWrapper _md = new CipherWrapper.MessageDigestWrapper();
_result = ""+new ByteConverter().HexFromBytes(_md.GetMessageDigest(_encoded.getBytes("UTF8"),"MD5")).toLowerCase();
}
Common.LogImpl("",_result,0);
return _result;
}
// Reads the device unique id from the Widevine DRM provider; null when unavailable.
public byte[] getUniqueID() {
UUID _widevine = new UUID(-1301668207276963122L, -6645017420763422227L);
MediaDrm _drm = null;
try {
_drm = new MediaDrm(_widevine);
return _drm.getPropertyByteArray("deviceUniqueId");
 } 
       catch (Exception e) {
return null;
 }
finally {
// The DRM session is released on success and failure alike.
if (_drm != null) _drm.release();
 }
}

}
