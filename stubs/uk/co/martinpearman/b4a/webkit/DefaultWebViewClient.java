// Stand-in for a B4A library (not the real one): a WebViewClient that raises the module's
// <event>_overrideurl (its result decides whether the WebView loads the url), _pagestarted,
// _pagefinished, _receivederror and _loadresource.
package uk.co.martinpearman.b4a.webkit;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class DefaultWebViewClient extends AbsObjectWrapper<WebViewClient> {
	public void Initialize(BA ba, String eventName) {
		final BA events = ba.processBA == null ? ba : ba.processBA;
		final String e = eventName.toLowerCase(BA.cul);
		setObject(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(events.raiseEvent(view, e + "_overrideurl", url));
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
				b.setObject(favicon);
				events.raiseEvent(view, e + "_pagestarted", url, b);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				events.raiseEvent(view, e + "_pagefinished", url);
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				events.raiseEvent(view, e + "_receivederror", errorCode, description, failingUrl);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				events.raiseEvent(view, e + "_loadresource", url);
			}
		});
	}
}
