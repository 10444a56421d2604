/*
 * An Android screen that shows one web page in a WebView, with a toolbar, an options menu and an
 * optional bottom ad banner whose ad reloads on a timer. onCreate builds the process-wide BA once
 * and a BALayout for each instance, then WaitForLayout polls until the layout has a width before
 * afterFirstLayout creates the activity BA and raises globals, activity_create and activity_resume
 * in that order. The static event subs reach the live instance through mostCurrent, which the
 * lifecycle methods set and clear. Link taps go through _wvmain_overrideurl, which hands most URLs
 * to the external browser or to other activities through fields in main. _wvmain_pagefinished
 * records the loaded URL and sets the toolbar titles from the page title.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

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

@SuppressWarnings("unchecked")

public class sa04 extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance the static subs act on. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set; WaitForLayout, ResumeMessage and afterFirstLayout compare
	 * against it to drop callbacks meant for an instance that is no longer current.
	 */
	public static sa04 mostCurrent;
	/**
	 * Reset to false in every onCreate so each new instance waits for its own layout;
	 * WaitForLayout sets it just before calling afterFirstLayout, so that call runs at most once
	 * per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; it becomes the
	 * FirstTime argument of that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances and by every static sub; created only when null, so it outlives
	 * individual activity instances.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs; onResume uses that to skip the resume message while
     * creation is still waiting for the layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem while activity_create runs and turned into real menu entries in
     * onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two copies of this screen do not stay alive. onDestroy clears it.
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
        mostCurrent = this;
        // Only the first instance in the process builds processBA; the density stored in BALayout
        // is the scale later dip conversions use.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa04");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (sa04).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared reference to an activity BA is dropped so nothing reaches the previous
        // instance's BA before afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Only when startFromActivity returns true is the layout wait posted here, 5 ms later;
        // waitForLayout is also passed into that call.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }

public Common __c = null;
/**
 * The page being shown. _globals sets it from main._website, each pagefinished overwrites it with
 * the loaded URL, and _reloadpage builds its request from it.
 */
public static String _currenturl = "";
/**
 * True until the first page finishes loading; only then is the first ad requested.
 */
public static boolean _firstpageload = false;
/**
 * Created once per process in _process_globals; when ads are enabled it fires TimerSA04_Tick every
 * 60000 ms to load a new ad.
 */
public static Timer _reloadtimer = null;
public ACToolbarDarkWrapper _acactionbar1 = null;
public AppCompatBase _appcompatbase = null;
public ACActionBar _actionbar = null;
public AdViewWrapper _adbanner = null;
public LabelWrapper _lbldownloading = null;
public CanvasWrapper.BitmapWrapper _horseshoeicon = null;
public CanvasWrapper.BitmapWrapper _spare1 = null;
public CanvasWrapper.BitmapWrapper _spare2 = null;
public WebViewWrapper _wvmain = null;
public WebViewExtras _wve = null;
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
public com.welrolia.b4a.qehkjc10.sa01 _sa01 = null;
public com.welrolia.b4a.qehkjc10.sa02 _sa02 = null;
public com.welrolia.b4a.qehkjc10.sa03 _sa03 = null;
public com.welrolia.b4a.qehkjc10.sa05 _sa05 = null;
public com.welrolia.b4a.qehkjc10.utils _utils = null;
public com.welrolia.b4a.qehkjc10.httputils2service _httputils2service = null;
/**
 * Closes the menu, then asks the package manager for the launch intent of the external app; an
 * uninitialized intent means the package is absent, and a message box is shown instead of starting
 * it.
 */
public static String  _hkjc_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _hkjcintent = null;
mostCurrent._activity.CloseMenu();
_hkjcintent = new anywheresoftware.b4a.objects.IntentWrapper();
_hkjcintent = new anywheresoftware.b4a.phone.PackageManagerWrapper().GetApplicationIntent("com.hkjc.bet");
if (_hkjcintent.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_hkjcintent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("請先安裝 HKJC App ！"),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Only the job named "hj" (started by _acfbsend1_click) has its text or error logged, but every
 * finished job is released, whatever its name or outcome.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if ((_job._jobname).equals("hj")) { 
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("219726341",_job._getstring(),(int) (0));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("219726343","Error: "+_job._errormessage,(int) (0));
 };
 };
_job._release();
return "";
}
// Loads the URL with the given request headers through WebViewExtras; the WebView argument is not used.
public static String  _loadurl(anywheresoftware.b4a.objects.WebViewWrapper _webviewcontrol,String _url,anywheresoftware.b4a.objects.collections.Map _requestheaders) throws Exception{
try { 
mostCurrent._wve.LoadUrl2(_url,_requestheaders);
 } 
       catch (Exception e) {
			// A failed load is stored as the last exception instead of being thrown, so callers
			// carry on.
			processBA.setLastException(e); };
return "";
}
/**
 * Calls WebView.loadUrl(String, Map) through reflection on the wrapped view, passing the header
 * map; errors are stored as the last exception, as in _loadurl.
 */
public static String  _loadurlreflective(anywheresoftware.b4a.objects.WebViewWrapper _webviewcontrol,String _url,anywheresoftware.b4a.objects.collections.Map _requestheaders) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_webviewcontrol.getObject());
try { 
_r.RunMethod4("loadUrl",new Object[]{(Object)(_url),_requestheaders.getObject()},new String[]{"java.lang.String","java.util.Map"});
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Runs once per process, so the timer object is shared by every instance of this screen.
 */
public static String  _process_globals() throws Exception{
_reloadtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * The progress dialog shown here stays up until _wvmain_pagefinished hides it.
 */
public static String  _refresh_click() throws Exception{
mostCurrent._activity.CloseMenu();
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
mostCurrent._wve.ClearCache(anywheresoftware.b4a.keywords.Common.False);
_reloadpage();
return "";
}
// Reloads the current page, toggling the rrr/qqq parameter and the #top anchor so the URL always changes.
public static String  _reloadpage() throws Exception{
String _url = "";
String _uid = "";
_url = "";
_uid = "";
_url = _currenturl;
// The device tag "&aid=99" plus main._deviceid is added only when the URL lacks it. Trace:
// "x.php?rrr=5" becomes "x.php?qqq=5&aid=99<id>#top"; after that page finishes, the next reload
// swaps back to rrr=5, adds no tag and strips "#top".
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains("&aid=99"))) { 
_uid = "&aid=99"+mostCurrent._main._deviceid;
 }else {
_uid = "";
 };
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
// Without ".php?" a new "?rrr=" parameter with a number from Rnd(10000, 99999) is appended ahead
// of the tag; otherwise only the tag is added.
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains(".php?"))) { 
_url = _url+"?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(10000,99999))+_uid;
 }else {
_url = _url+_uid;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("219791892","Url is "+_url,(int) (0));
// Adding or removing the anchor makes each reload differ from the URL before it; replace removes
// every "#top" in the string.
if (anywheresoftware.b4a.keywords.Common.Not(_url.endsWith("#top"))) { 
_url = _url+"#top";
 }else if(_url.endsWith("#top")) { 
_url = _url.replace("#top","");
 };
// The connection map from main goes out as the request headers.
_loadurl(mostCurrent._wvmain,_url,mostCurrent._main._connmap);
return "";
}
public static String  _about_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219988482","HKJC Clicked !",(int) (0));
mostCurrent._activity.CloseMenu();
// The message shows the fixed text followed by the app's version name.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("\u8d0f\u99ac\u5bf6 "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()),BA.ObjectToCharSequence("訊息"),mostCurrent.activityBA);
return "";
}
/**
 * The toolbar's navigation button closes this screen.
 */
public static String  _acactionbar1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219070979","ActionBar Clicked !",(int) (0));
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts a download job named "hj" with this module as its target, so the result comes back to
 * _jobdone here.
 */
public static String  _acfbsend1_click() throws Exception{
httpjob _hj = null;
_hj = new httpjob();
_hj._initialize(processBA,"hj",sa04.getObject());
_hj._download("https://www5.sample-host.example/index.html");
return "";
}
/**
 * Loads the layout and configures the toolbar, builds the menu, sizes and places the ad banner,
 * then starts loading _currenturl. The layout must be loaded before the toolbar calls, because
 * LoadLayout creates the views bound to these fields.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmapdrawable1 = null;
anywheresoftware.b4a.objects.IntentWrapper _intent_hkjc = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _refresh1 = null;
float _h = 0f;
int _height = 0;
_firstpageload = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._horseshoeicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.LoadLayout("base01",mostCurrent.activityBA);
mostCurrent._acactionbar1.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
mostCurrent._actionbar.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._acactionbar1.InitMenuListener();
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.Application.getLabelName()));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bitmapdrawable1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_intent_hkjc = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent_hkjc = _pm.GetApplicationIntent("com.hkjc.bet");
// The HKJC menu item is only offered when the HKJC app is installed.
if (_intent_hkjc.IsInitialized()) { 
mostCurrent._horseshoeicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"horseshoe_b48.png");
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("HKJC"),"hkjc",(android.graphics.Bitmap)(mostCurrent._horseshoeicon.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
// Menu order is the optional app item, the about item, then Refresh, the only item added with its
// show-in-bar flag set; each item's event name plus "_click" selects its handler.
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence("關 於"),"about");
_refresh1 = (anywheresoftware.b4a.objects.drawable.BitmapDrawable)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_black_24dp"))));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Refresh"),"refresh",(android.graphics.Bitmap)(_refresh1.getBitmap()),anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._adsenabled) { 
// Banner height is chosen from the screen height in dips.
_h = (float) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height/(double)anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale);
anywheresoftware.b4a.keywords.Common.LogImpl("218874415","H: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height)+" S: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale),(int) (0));
// Worked example: 1920 px at scale 3.0 gives 640 dip, so the banner is 50dip and uses SIZE_BANNER.
// A height of 400 dip or less gives 32dip and one above 720 gives 90dip; both use
// SIZE_SMART_BANNER.
if (_h<=400) { 
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
anywheresoftware.b4a.keywords.Common.LogImpl("218874420","AdMob Height: 32dip",(int) (0));
 }else if(_h>400 && _h<=720) { 
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
anywheresoftware.b4a.keywords.Common.LogImpl("218874423","AdMob Height: 50dip",(int) (0));
 }else {
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
if (_height==anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))) { 
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",mostCurrent._main._bannerunitid,mostCurrent._adbanner.SIZE_BANNER);
 }else {
mostCurrent._adbanner.Initialize2(mostCurrent.activityBA,"adBanner",mostCurrent._main._bannerunitid,mostCurrent._adbanner.SIZE_SMART_BANNER);
 };
mostCurrent._adbanner.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (105),(int) (92)));
// The banner spans the full width at the bottom, one pixel taller than _height, with its top at
// 100%y minus _height minus 1; the WebView then loses _height so the two do not overlap.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adbanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_height-1,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_height+1);
mostCurrent._wvmain.setHeight(mostCurrent._wvmain.getHeight()-_height);
_reloadtimer.Initialize(processBA,"TimerSA04",(long) (60000));
_reloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_reloadtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// WebViewExtras has to be bound to the WebView before _loadurl, which loads through it, is called.
mostCurrent._wve.Initialize((android.webkit.WebView)(mostCurrent._wvmain.getObject()));
// On SDK 21 and above, text zoom is pinned at 100 percent.
if (mostCurrent._main._sdkver>=21) { 
mostCurrent._wve.GetSettings().SetTextZoom((int) (100));
 };
_loadurl(mostCurrent._wvmain,_currenturl,mostCurrent._main._connmap);
return "";
}
public static String  _adbanner_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219333121","failed: "+_errormessage,(int) (0));
return "";
}
public static String  _adbanner_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219398657","Ad received",(int) (0));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Re-enables the WebView that _wvmain_overrideurl disables when it hands a link to another screen.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Raised from afterFirstLayout before activity_create, so each new instance gets fresh view
 * wrappers and starts again at main._website rather than at the last page shown.
 */
public static String  _globals() throws Exception{
mostCurrent._acactionbar1 = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._appcompatbase = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._actionbar = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._adbanner = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._lbldownloading = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._horseshoeicon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._spare1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._spare2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._wvmain = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._wve = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_currenturl = mostCurrent._main._website;
_firstpageload = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _timersa04_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("219464193","Ad Reload",(int) (0));
mostCurrent._adbanner.LoadAd();
return "";
}
// Decides where a link goes: market links, HKJC pages in the browser, other pages in their own activities.
public static boolean  _wvmain_overrideurl(String _url) throws Exception{
String _phpfilename = "";
String _cuid = "";
anywheresoftware.b4a.objects.IntentWrapper _intenta4 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("219267586","Override "+_url,(int) (0));
// The WebView stays disabled until pagefinished, or the next resume, enables it again.
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_phpfilename = "";
_cuid = "";
// _cuid is the suffix used by the /_mbd and fallback branches: the device tag when missing,
// preceded by a "?rrr=" random parameter when the URL has no ".php?". The rrr/qqq swap changes
// _url itself.
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains("&aid=99"))) { 
_cuid = "&aid=99"+mostCurrent._main._deviceid;
 }else {
_cuid = "";
 };
if (_url.contains("rrr=")) { 
_url = _url.replace("rrr=","qqq=");
 }else if(_url.contains("qqq=")) { 
_url = _url.replace("qqq=","rrr=");
 };
if (anywheresoftware.b4a.keywords.Common.Not(_url.contains(".php?"))) { 
_cuid = "?rrr="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd(10000,99999))+_cuid;
 };
if (_url.startsWith("market:")) { 
_intenta4 = new anywheresoftware.b4a.objects.IntentWrapper();
_intenta4.Initialize("android.intent.action.VIEW",_url);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intenta4.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else if((_url.startsWith("http:")) || (_url.contains("https:"))) { 
_phpfilename = "";
int _lastindex = _url.lastIndexOf(".php");
if (_lastindex>1) { 
_phpfilename = _url.substring((int) (0),_lastindex+4);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("219267623","OverrideURL PHP is "+_phpfilename,(int) (0));
// URLs containing either checked domain fragment open in the external browser with no suffix
// added.
if (_url.contains("racing.hkjc.com/racing/video/") || _url.contains(".hkjc.com/")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(_url)));
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_url.contains("/_mbd")) { 
_url = _url+_cuid;
anywheresoftware.b4a.keywords.Common.LogImpl("219267650","Load URL is "+_url,(int) (0));
// The URL with its suffix is passed to sb01 through main._boardurl, which is set before that
// activity is started.
mostCurrent._main._boardurl = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sb01.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("219267659","Open Activity !!",(int) (0));
_url = _url+_cuid;
anywheresoftware.b4a.keywords.Common.LogImpl("219267662","Load URL is "+_url,(int) (0));
// Likewise, this URL is passed in main._sa05url before sa05 is started.
mostCurrent._main._sa05url = _url;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._sa05.getObject()));
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
// Shown before the WebView loads the URL; _wvmain_pagefinished hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("下載中 ..."));
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Any host other than the host of main._website gets null, so no credentials are supplied.
 */
public static String[]  _wvmain_userandpasswordrequired(String _host,String _realm) throws Exception{
String _password = "YOUR_PASSWORD";
// only the host of the page that this screen was opened with gets the credentials
if (_host.equals(android.net.Uri.parse(mostCurrent._main._website).getHost())) { 
return new String[]{"ios8",_password};
 };
return null;
}
public static String  _wvmain_pagefinished(String _url) throws Exception{
String _title = "";
String _part1 = "";
String _part2 = "";
int _pos = 0;
mostCurrent._lbldownloading.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbldownloading.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Storing the URL actually loaded lets _reloadpage start from the page the user reached, anchor
// and tag included.
_currenturl = _url;
anywheresoftware.b4a.keywords.Common.LogImpl("219202058","WebView Page Finish",(int) (0));
_title = ""+mostCurrent._wve.GetTitle();
anywheresoftware.b4a.keywords.Common.LogImpl("219202064","Title is "+_title,(int) (0));
// A valid page title starts with "." and may carry a subtitle after "//".
if (_title.length()>0 && _title.startsWith(".")) { 
if (_title.contains("//")) { 
_pos = _title.indexOf("//");
_part1 = _title.substring((int) (1),_pos);
_part2 = _title.substring((int) (_pos+2));
anywheresoftware.b4a.keywords.Common.LogImpl("219202076",">> "+_part1+","+_part2,(int) (0));
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_part1));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(_part2));
 }else {
mostCurrent._acactionbar1.setTitle(BA.ObjectToCharSequence(_title.substring((int) (1))));
mostCurrent._acactionbar1.setSubTitle(BA.ObjectToCharSequence(""));
 };
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A title without the leading dot, an empty one included, counts as a network failure: the WebView
// is hidden and disabled and a warning box appears.
if (anywheresoftware.b4a.keywords.Common.Not(_title.startsWith("."))) { 
mostCurrent._wvmain.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("網絡發生問題！？"),BA.ObjectToCharSequence("警告"),mostCurrent.activityBA);
 }else {
mostCurrent._wvmain.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The first ad is requested only after the first page finishes; later ads come from the timer.
if (_firstpageload) { 
anywheresoftware.b4a.keywords.Common.LogImpl("219202099","Load FIRST Ads",(int) (0));
_firstpageload = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._adsenabled) { 
mostCurrent._adbanner.LoadAd();
 };
 };
return "";
}

/**
 * Cached answers from subExists, looked up on the first key event and reused afterwards.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
//event that will be raised when the translated android event occurs
@Override
public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	// Hooks run first and can consume the key. On SDK 18 and above Back is handled by posting
	// HandleKeyDelayed and consuming the key at once, so activity_keypress is raised later on the
	// handler.
	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
		return true;
	if (onKeySubExist == null)
		onKeySubExist = processBA.subExists("activity_keypress");
	if (onKeySubExist) {
		if (keyCode==KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
/**
 * Raises activity_keypress; a null or true result consumes the key, while false on Back finishes
 * the activity and still consumes it.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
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
	 // activity_keyup follows the same rules: a null or true result consumes the key, otherwise
	 // the default handling runs.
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
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Storing the intent makes later getIntent calls return the newest one.
    this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override 
	public void onPause() {
		super.onPause();
        // An instance paused before afterFirstLayout made _activity has no event target, and an
        // instance that is no longer current must not raise events for the new one.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (sa04) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (sa04) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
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
            // The resume event is posted, not raised directly, so it runs after the current
            // lifecycle callback returns.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
       processBA.runHook("onresume", this, null);
	}
    /**
     * Does nothing if the activity paused, or another instance became current, between posting and
     * running.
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
            BA.LogInfo("** Activity (sa04) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
        }
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" sub, which is _globals in this class.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission, paired with whether that permission
        // was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Calls initializeProcessGlobals on the main class of this package through reflection; any failure
 * is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
         throw new RuntimeException(e);
    }
}

/**
 * Re-posts itself every 5 ms until the layout has a width, then fixes the layout params at the
 * measured size and runs afterFirstLayout once.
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
 * Builds the activity BA and _activity, then raises process globals, globals and activity_create
 * in that order; activity_resume follows only if this instance is still current after create.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
    activityBA = new BA(this, layout, processBA, "com.welrolia.b4a.qehkjc10", "com.welrolia.b4a.qehkjc10.sa04");
   
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // View ids restart from zero for the views this instance creates.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.welrolia.b4a.qehkjc10.sa04", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		    
    initializeGlobals();
    
    BA.LogInfo("** Activity (sa04) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (sa04) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // The options menu is rebuilt so items added during activity_create appear.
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
	/**
	 * Builds the menu from menuItems. Returning false when none were added shows no menu; a hook
	 * returning true takes over instead.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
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
			// The click event name is the item's event name lowercased plus "_click"; for example
			// "refresh" raises refresh_click, handled by _refresh_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is routed to activity_actionbarhomeclick; every other item goes to the
    // default handling.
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
    // Always true, so the menu is always shown after the hook runs.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
     * Returns this class, used as the event target for jobs and to start this screen.
     */
    public static Class<?> getObject() {
		return sa04.class;
	}
}
