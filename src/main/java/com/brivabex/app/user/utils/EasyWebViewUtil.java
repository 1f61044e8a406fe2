/*
 * Builds a configured WebView for an Activity and returns it without attaching it to any layout:
 * getBaseWebView loads a URL and initWeb renders an HTML fragment. Both paths enable JavaScript,
 * pinch zoom without on-screen zoom buttons and UTF-8 default text encoding, and on API 21 and up
 * they block mixed content. Each then installs a WebViewClient that cancels any page with an SSL
 * error. When loading fails (on API 23 and up, only for the main page), that client blanks the
 * view, shows a toast and finishes the Activity. Each call overwrites one static WebView field, so
 * it refers to the last view built by either method.
 */
package com.brivabex.app.user.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/*****
 *   webView基础封装
 */
public class EasyWebViewUtil {

    /**
     * Shared by both factory methods and reassigned on every call, so a second call drops the
     * reference to the first view; each method returns the view it has just stored here.
     */
    private static   WebView commentWeb;

    /**
     *   加载url的基础方式
     */
    public static WebView getBaseWebView(final String loadUrl , final Activity mCurrentActivity){
        commentWeb = new WebView(mCurrentActivity);
        // step1:通过setJavaScriptEnabled方法设置webView支持Js交互
        commentWeb.getSettings().setJavaScriptEnabled(true);
        // step2:通过setSupportZoom方法设置webView 支持缩放
        commentWeb.getSettings().setSupportZoom(true);
        //步骤3： 设置出现缩放工具 ： 设置true,会动态出现缩放工具
        commentWeb.getSettings().setBuiltInZoomControls(true);
        // Built-in zoom stays on for pinch gestures, while this hides the on-screen +/- buttons.
        commentWeb.getSettings().setDisplayZoomControls(false);
        //步骤4. 设置自适应 : 设置此属性，可任意比例缩放
        commentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        // With setUseWideViewPort below, a page's viewport meta width is honoured and the page
        // opens zoomed out so its full width fits the screen.
        commentWeb.getSettings().setLoadWithOverviewMode(true);
        commentWeb.getSettings().setUseWideViewPort(true);
        // 步骤5：webView的字体放大比例
        commentWeb.getSettings().setTextZoom(100);
        // 步骤6: 禁用垂直滚动条
        commentWeb.setVerticalScrollBarEnabled(false);
        // Every load goes to the network and nothing is served from the HTTP cache, unlike
        // initWeb, which keeps the default cache mode.
        commentWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存：
        // 步骤7：隐藏webView的滚动条设置。
        commentWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        //步骤9: 在代码中加入支持https的代码
        // 设置编码格式
        commentWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        // setMixedContentMode exists only from API 21; with NEVER_ALLOW an HTTPS page will not
        // load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            commentWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        commentWeb.loadUrl(loadUrl);
        commentWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCurrentActivity.isFinishing() || mCurrentActivity == null){

                }else{
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mCurrentActivity.isFinishing() || mCurrentActivity == null){

                }else{
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem aborts the load, with no prompt to the user and no
                // fallback page.
                handler.cancel();
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Subresource failures such as a missing image are ignored; only a failed main
                // document blanks the page, shows the toast and closes the Activity.
                if (request.isForMainFrame()) { // 仅在请求主页面时，回退
                    view.loadUrl("about:blank");
                    Toast.makeText(mCurrentActivity,"网络加载异常，请稍后重试！1",Toast.LENGTH_SHORT).show();
                    mCurrentActivity.finish();
                }
            }

            @SuppressWarnings("deprecation") // 该方法在6.0之后被废弃，因此使用时需要进行api判断
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // On API 23 and up, the WebResourceRequest overload above calls super, whose
                // default forwards main-frame errors to this overload; returning here keeps one
                // failure from showing two toasts and finishing the Activity twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 6.0及以上由另一个onReceivedError处理
                    return;
                } else { // 在6.0以下执行
                    view.loadUrl("about:blank");
                    Toast.makeText(mCurrentActivity,"网络加载异常，请稍后重试！2",Toast.LENGTH_SHORT).show();
                    mCurrentActivity.finish();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }
        });
        return commentWeb;
    }

    /**
     * Renders an HTML fragment instead of a URL. It uses the same base settings without the
     * layout, text-zoom and cache settings of getBaseWebView, and adds a JavaScript bridge and a
     * post-load hook from HtmlUtils.
     */
    public static WebView initWeb(String data,Activity mCurrentActivity) {

        commentWeb = new WebView(mCurrentActivity);
        // step1:通过setJavaScriptEnabled方法设置webView支持Js交互
        commentWeb.getSettings().setJavaScriptEnabled(true);
        // step2:通过setSupportZoom方法设置webView 支持缩放
        commentWeb.getSettings().setSupportZoom(true);
        //步骤3： 设置出现缩放工具 ： 设置true,会动态出现缩放工具
        commentWeb.getSettings().setBuiltInZoomControls(true);
        commentWeb.getSettings().setDisplayZoomControls(false);

        // 步骤6: 禁用垂直滚动条
        commentWeb.setVerticalScrollBarEnabled(false);
        // 步骤7：隐藏webView的滚动条设置。
        commentWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        //步骤9: 在代码中加入支持https的代码
        // 设置编码格式
        commentWeb.getSettings().setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            commentWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The fragment is wrapped by RichTextUtils.getHtmlData before loading; with a null base
        // URL the page's base is about:blank, so relative links and resources in it have nothing
        // real to resolve against.
        commentWeb.loadDataWithBaseURL(null, RichTextUtils.getHtmlData(data),"text/html","UTF-8", null);
        // Page scripts reach this HtmlUtils.ScriptInterface object through the JavaScript global
        // named control.
        commentWeb.addJavascriptInterface(new HtmlUtils.ScriptInterface(mCurrentActivity),"control");
        commentWeb.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mCurrentActivity.isFinishing() || mCurrentActivity == null){

                }else{
                    super.onPageFinished(view, url);
                    // Runs after each finished load while the Activity is still open, handing the
                    // rendered view to HtmlUtils.addImageClickListener.
                    HtmlUtils.addImageClickListener(view);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mCurrentActivity.isFinishing() || mCurrentActivity == null){

                }else{
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) { // 仅在请求主页面时，回退
                    view.loadUrl("about:blank");
                    Toast.makeText(mCurrentActivity,"网络加载异常，请稍后重试！",Toast.LENGTH_SHORT).show();
                    mCurrentActivity.finish();
                }
            }

            @SuppressWarnings("deprecation") // 该方法在6.0之后被废弃，因此使用时需要进行api判断
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 6.0及以上由另一个onReceivedError处理
                    return;
                } else { // 在6.0以下执行
                    view.loadUrl("about:blank");
                    Toast.makeText(mCurrentActivity,"网络加载异常，请稍后重试！",Toast.LENGTH_SHORT).show();
                    mCurrentActivity.finish();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }
        });
        return commentWeb;
    }
}
