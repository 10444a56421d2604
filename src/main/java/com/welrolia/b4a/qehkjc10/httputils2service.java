/*
 * Each submitted job runs on its own new thread and reports back through the target module's
 * processBA. The Service callbacks only record the current instance.
 */
package com.welrolia.b4a.qehkjc10;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends each job's HTTP request off the main thread with the JDK's client, keeps the answer's body,
 * and completes the job on the main thread by raising JobDone(job) on the job's target module.
 */
public class httputils2service extends Service{
	public static httputils2service mostCurrent;
	public static BA processBA;

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
    public static Class<?> getObject() {
		return httputils2service.class;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String _process_globals() throws Exception{
return "";
}
/**
 * Returns at once. The job's fields are written from the worker thread, so their results are
 * complete only when JobDone is raised.
 */
public static String  _submitjob(final httpjob _job) throws Exception{
new Thread(new Runnable() {
public void run() {
// Cleared first, so any exception leaves the job marked as failed.
_job._success = false;
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_job._req.url).openConnection();
_con.setConnectTimeout(_job._req.timeout);
_con.setReadTimeout(_job._req.timeout);
_con.setRequestMethod(_job._req.method);
// Output is sent only when the request has a body, and always with a form-encoded content type.
if (_job._req.body != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
OutputStream _out = _con.getOutputStream();
_out.write(_job._req.body);
_out.close();
}
int _code = _con.getResponseCode();
// Codes below 300 read the normal stream and others read the error stream. The error stream may be
// null, and then the loop reads nothing and the body stays empty.
InputStream _in = _code < 300 ? _con.getInputStream() : _con.getErrorStream();
ByteArrayOutputStream _body = new ByteArrayOutputStream();
byte[] _buf = new byte[8192];
for (int _n; _in != null && (_n = _in.read(_buf)) > 0;) {
_body.write(_buf, 0, _n);
}
_job._response = _body.toByteArray();
// For example, a 404 gives success false and an error message of HTTP 404 followed by the server's
// reason text.
_job._success = _code < 300;
if (!_job._success) {
_job._errormessage = "HTTP " + _code + " " + _con.getResponseMessage();
}
_con.disconnect();
} catch (Exception e) {
// Connection and read failures keep success false and store the exception's text.
_job._errormessage = String.valueOf(e);
}
// Reached on both success and failure. The target is cast to a Class and its static processBA is
// read by reflection; a failure here is only logged.
try {
((BA) ((Class<?>) _job._target).getField("processBA").get(null)).raiseEventFromDifferentThread(_job, null, 0, "jobdone", true, new Object[] {_job});
} catch (Exception e) {
BA.LogError("JobDone has no target: " + e);
}
}
}, "httputils2service").start();
return "";
}
}
