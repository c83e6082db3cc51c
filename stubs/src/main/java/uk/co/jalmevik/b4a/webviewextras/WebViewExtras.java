// Stand-in for the WebViewExtras add-on library of the BASIC-for-Android runtime: a JavaScript interface
// on a WebView through which the page calls subs: <name>.CallSub(Sub, CallUIThread[, Arg1[, Arg2[, Arg3]]]);
// the arguments arrive as strings, the sub's result returns as a string.
package uk.co.jalmevik.b4a.webviewextras;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import anywheresoftware.b4a.BA;

public class WebViewExtras {
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
	public void addJavascriptInterface(BA ba, WebView webView, String name) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new Bridge(ba), name);
	}

	public static class Bridge {
		private final BA ba;

		Bridge(BA ba) { this.ba = ba; }

		@JavascriptInterface public String CallSub(String sub, boolean uiThread) { return call(sub, uiThread); }
		@JavascriptInterface public String CallSub(String sub, boolean uiThread, String a) { return call(sub, uiThread, a); }
		@JavascriptInterface public String CallSub(String sub, boolean uiThread, String a, String b) { return call(sub, uiThread, a, b); }
		@JavascriptInterface public String CallSub(String sub, boolean uiThread, String a, String b, String c) { return call(sub, uiThread, a, b, c); }

		/** On the UI thread the sub runs later and nothing is returned. */
		private String call(String sub, boolean uiThread, Object... args) {
			if (uiThread) {
				ba.raiseEventFromUI(this, sub, args);
				return null;
			}
			Object r = ba.raiseEvent(this, sub, args);
			return r == null ? null : String.valueOf(r);
		}
	}
}
