// A small stand-in for the AgentWeb library (com.just.agentweb), written from the app's calls:
// runs JavaScript in the page.
package com.just.agentweb;

import android.webkit.WebView;

public class JsAccessEntrace {

    private final WebView webView;

    JsAccessEntrace(WebView webView) {
        this.webView = webView;
    }

    /** Evaluates the script in the current page. */
    public void callJs(String js) {
        webView.evaluateJavascript(js, null);
    }
}
