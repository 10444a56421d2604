// Stand-in for a B4A library (not the real one): a WebView's settings.
package uk.co.martinpearman.b4a.webkit;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebSettings extends AbsObjectWrapper<android.webkit.WebSettings> {
	public void SetTextZoom(int percent) {
		getObject().setTextZoom(percent);
	}

	public void SetCacheMode(int mode) {
		getObject().setCacheMode(mode);
	}
}
