/*
 * Holds one request's state: name, target module, request, response body, success flag and error
 * text. _download and _poststring each build a fresh GET or POST request and hand the job to
 * httputils2service, which fills in the results. _initialize must run first, because it sets the
 * target that completion is reported to.
 */
package com.welrolia.b4a.qehkjc10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request and its answer. httputils2service sends it off the main thread and then raises
 * JobDone(job) on the target module, from the job as sender.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all jobs. The first instance scans the class for subs, and later instances reuse
     * that table.
     */
    private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.welrolia.b4a.qehkjc10.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs on every initialize and resets all fields, including a fresh empty request and a
        // null response.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public byte[] _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_target = null;
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_response = null;
return "";
}
/**
 * Reuses the existing runtime if this job was already initialized. The target must be a module
 * class with a static processBA field for JobDone to arrive.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_req.InitializeGet(_link);
httputils2service._submitjob(this);
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
// The text is sent as UTF-8 bytes.
_req.InitializePost2(_link,_text.getBytes("UTF8"));
httputils2service._submitjob(this);
return "";
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
return _getstring2("UTF8");
}
public String  _getstring2(String _encoding) throws Exception{
// A null response, either before completion or after _release, gives an empty string.
return new String(_response == null ? new byte[0] : _response, _encoding);
}
public String  _release() throws Exception{
_response = null;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Records the sender but handles no subs itself.
return BA.SubDelegator.SubNotFound;
}
}
