/*
 * Shows a single notice: the "content" intent extra is handed to EasyWebViewUtil.initWeb, and the
 * WebView it returns is added into the llAdd container under a titled toolbar.
 */
package com.brivabex.app.user.ui.fragment.message

import android.webkit.WebView
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMessageNoticeDetailBinding
import com.brivabex.app.user.utils.EasyWebViewUtil

class MessageNoticeDetailActivity : BaseActivity<ActivityMessageNoticeDetailBinding>() {

    private var commonWeb: WebView? = null
    private var content = ""

    override fun initPage() {
        mBinding.toolbar.tvTitle.text = "通知详情"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        // If the extra is absent, Kotlin's toString on null yields the text "null", so content is
        // never null.
        content = intent.getStringExtra("content").toString()
        commonWeb = EasyWebViewUtil.initWeb(content, this)
        mBinding.llAdd.addView(commonWeb)

    }
}
