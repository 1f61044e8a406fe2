/*
 * Opens a URL in an AgentWeb-managed web view placed inside the layout's webView container and
 * shows the title in the toolbar. After each page finishes loading, it calls the page's JavaScript
 * function callByAndroid. The activity forwards key events and its resume, pause and destroy
 * callbacks to AgentWeb, so mAgentWeb must be created in initPage before any of those run.
 */
package com.brivabex.app.user.ui.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityWebviewBinding
import com.just.agentweb.AgentWeb

class WebActivity : BaseActivity<ActivityWebviewBinding>() {

    /**
     * Assigned in initPage; every lifecycle and key override below dereferences it.
     */
    private lateinit var mAgentWeb: AgentWeb

    override fun initPage() {

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text=title

        mAgentWeb = AgentWeb.with(this).setAgentWebParent(
            mBinding.webView,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )
            .useDefaultIndicator()
            .setWebViewClient(object : WebViewClient() {
                // The page's function exists only once the page has loaded.
                override fun onPageFinished(view: WebView?, url: String?) {
                    mAgentWeb.jsAccessEntrace.callJs("callByAndroid")
                }
            })
            .createAgentWeb()
            .ready()
            .go(url)


        // Switches the web view's settings to load without the HTTP cache, so pages are fetched
        // from the network.
        mAgentWeb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE


    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When AgentWeb consumes the key, for example back stepping through web history, the
        // activity does not handle it; otherwise default handling applies, which may close the
        // screen.
        return  if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            true
        } else super.onKeyDown(keyCode, event)
    }


    public override fun onResume() {
        // Each lifecycle override notifies AgentWeb before calling super.
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    public override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    public override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    companion object{


        @JvmStatic
        fun startAt(activity: Context,title:String?,url:String?){
            val  intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }

    }
}
