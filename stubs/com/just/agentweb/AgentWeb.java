// A small stand-in for the AgentWeb library (com.just.agentweb), written from the app's calls:
// AgentWeb.with(activity).setAgentWebParent(parent, params).useDefaultIndicator()
// [.setWebViewClient(client)].createAgentWeb().ready().go(url) puts an android.webkit.WebView (under a
// thin progress bar) into the parent and loads the url.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {

    private final WebView webView;
    private final AgentWebSettings agentWebSettings;
    private final JsAccessEntrace jsAccessEntrace;
    private final WebLifeCycle webLifeCycle;

    AgentWeb(WebView webView) {
        this.webView = webView;
        this.agentWebSettings = new AgentWebSettings(webView);
        this.jsAccessEntrace = new JsAccessEntrace(webView);
        this.webLifeCycle = new WebLifeCycle(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWebSettings getAgentWebSettings() {
        return agentWebSettings;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    /** The back key goes back in the page history when there is one; returns true if handled. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static final class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin horizontal progress bar over the top of the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        /** The app's own client; its onPageFinished is called once AgentWeb's has run. */
        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Creates the WebView and its indicator and adds them to the parent. */
        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(activity, parent, layoutParams, webViewClient);
        }
    }
}
