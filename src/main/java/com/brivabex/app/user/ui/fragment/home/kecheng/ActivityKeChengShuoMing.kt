/*
 * Shows course explanation HTML in a WebView. startAt passes the text in the intent, and initPage
 * loads that text directly with no network call. getDetail instead sends mContent to notifyInfo
 * and loads the returned content into the same WebView, replacing what was shown.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityWebviewBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityKeChengShuoMing : BaseActivity<ActivityWebviewBinding>() {

    //说明
    private var mContent = ""

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, content: String) {
            val intent = Intent(activity, ActivityKeChengShuoMing::class.java)
            intent.putExtra("content", content)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // If the extra is missing, the page receives the text "null".
        mContent = intent.getStringExtra("content").toString()
        mBinding.toolbar.ivBack.setOnClickListener {
            this.finish()
        }

        mBinding.toolbar.tvTitle.setText("课程说明")
        // The string itself is rendered as a UTF-8 HTML page. With a null base URL, relative links
        // and resources in it have nothing to resolve against.
        mBinding.webView.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null)

    }

    private fun getDetail() {
        if (NetworkUtils.isConnected().not()) {
            toastBlack("网络异常")
            return
        }
        // Runs on the main dispatcher so the WebView can be updated directly. Failures are only
        // printed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // mContent is sent as the request argument here, so its meaning is whatever the
                // caller passed to startAt.
                val body = apiStores.notifyInfo(mContent)
                if (body.code == 200) {
                    mBinding.webView.loadDataWithBaseURL(null, body.data.content, "text/html", "UTF-8", null);
                } else {
                    toastBlack(body.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
