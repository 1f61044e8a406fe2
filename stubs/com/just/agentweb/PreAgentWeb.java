// A small stand-in for the AgentWeb library (com.just.agentweb), written from the app's calls:
// the created web view before its first page; ready() sets it up and go(url) loads the page.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class PreAgentWeb {

    private final WebView webView;
    private final ProgressBar indicator;
    private final WebViewClient client;

    PreAgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, WebViewClient client) {
        this.client = client;
        FrameLayout frame = new FrameLayout(activity);
        webView = new WebView(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setVisibility(View.GONE);
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        parent.addView(frame, layoutParams);
    }

    /** Turns on JavaScript and DOM storage, keeps links inside this view and drives the indicator. */
    public PreAgentWeb ready() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                indicator.setProgress(0);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                indicator.setVisibility(View.GONE);
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        return this;
    }

    /** Loads the url (nothing for an empty one) and hands back the AgentWeb; called after ready(). */
    public AgentWeb go(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return new AgentWeb(webView);
    }
}
