/*
 * Displays a title in the toolbar and an HTML string in a web view; startAt passes both in as
 * extras. The layout's own title and time views are hidden, and only the toolbar shows the title.
 */
package com.brivabex.app.user.ui.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMsgDetailBinding

class ActivityTextDetail: BaseActivity<ActivityMsgDetailBinding>() {


    private var mTitle:String=""
    private var mContent:String=""
    override fun initPage() {

        // Missing extras become the text "null" through toString rather than staying empty.
        mContent=intent.getStringExtra("content").toString()

        mTitle=intent.getStringExtra("title").toString()

        mBinding.toolbar.ivBack.setOnClickListener { finish() }

        mBinding.toolbar.tvTitle.text=mTitle

        mBinding.tvTitle.visibility=View.GONE

        mBinding.tvTime.visibility=View.GONE

        // Content is rendered as HTML without a base URL, so relative links and resources in it
        // are not resolved against any site.
        mBinding.webView.loadDataWithBaseURL(null, mContent, "text/html", "UTF-8", null)
    }
    companion object {

        @JvmStatic
        fun startAt(activity: FragmentActivity, title: String, content: String) {
            val intent = Intent(activity, ActivityTextDetail::class.java)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            activity.startActivity(intent)
        }

    }
}
