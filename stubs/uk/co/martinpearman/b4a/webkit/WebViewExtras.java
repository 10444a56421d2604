// Stand-in for a B4A library (not the real one): more of a WebView's features.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.HashMap;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	/** Loads the url with the map's entries as extra request headers. */
	public void LoadUrl2(String url, Map headers) {
		HashMap<String, String> h = new HashMap<String, String>();
		for (java.util.Map.Entry<Object, Object> e : headers.getObject().entrySet())
			h.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		getObject().loadUrl(url, h);
	}

	public String GetTitle() {
		return getObject().getTitle();
	}

	public void ClearCache(boolean includeDiskFiles) {
		getObject().clearCache(includeDiskFiles);
	}

	public void SetWebViewClient(WebViewClient client) {
		getObject().setWebViewClient(client);
	}

	public WebSettings GetSettings() {
		WebSettings s = new WebSettings();
		s.setObject(getObject().getSettings());
		return s;
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setSupportZoom(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}
}
