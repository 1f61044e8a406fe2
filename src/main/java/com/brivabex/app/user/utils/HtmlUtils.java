package com.brivabex.app.user.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.maning.imagebrowserlibrary.MNImageBrowser;

import java.util.ArrayList;

/**
 * Makes the images of a rich-text WebView open in the image browser when tapped.
 */
public class HtmlUtils {

    /**
     * Run after the page has loaded: every img calls control.openImage(src) on click. The WebView
     * must have a ScriptInterface registered under the name "control".
     */
    public static void addImageClickListener(WebView webView) {
        webView.loadUrl("javascript:(function(){"
                + "var imgs = document.getElementsByTagName('img');"
                + "for (var i = 0; i < imgs.length; i++) {"
                + "  imgs[i].onclick = function() { window.control.openImage(this.src); };"
                + "}"
                + "})()");
    }

    /**
     * The JavaScript bridge: opens a tapped image full screen.
     */
    public static class ScriptInterface {
        private final Activity activity;

        public ScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String url) {
            // JavaScript calls arrive on a WebView thread.
            activity.runOnUiThread(() -> {
                ArrayList<String> images = new ArrayList<>();
                images.add(url);
                MNImageBrowser.with(activity)
                        .setCurrentPosition(0)
                        .setImageEngine(new GlideImageEngine())
                        .setImageList(images)
                        .show(activity.getWindow().getDecorView());
            });
        }
    }
}
