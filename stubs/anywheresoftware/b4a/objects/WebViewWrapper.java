// Stand-in for the B4A runtime (not the real one): a WebView whose client raises the module's
// <event>_overrideurl (its result decides whether the WebView loads the url), _pagefinished and
// _userandpasswordrequired.
package anywheresoftware.b4a.objects;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	public void Initialize(BA ba, String eventName) {
		// Unlike B4A's WebView, where JavaScript and zoom are on by default, this stub keeps
		// Android's WebView defaults, so both stay off until set.
		setObject(new WebView(ba.context));
		innerInitialize(ba, eventName, false);
	}

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		final BA events = ba.processBA == null ? ba : ba.processBA;
		final String e = eventName.toLowerCase(BA.cul);
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return Boolean.TRUE.equals(events.raiseEvent(view, e + "_overrideurl", url));
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				events.raiseEvent(view, e + "_pagefinished", url);
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				String[] answer = (String[]) events.raiseEvent(view, e + "_userandpasswordrequired", host, realm);
				if (answer == null)
					handler.cancel();
				else
					handler.proceed(answer[0], answer[1]);
			}
		});
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}
}
