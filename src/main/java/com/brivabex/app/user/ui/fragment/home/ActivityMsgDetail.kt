/*
 * Shows one message's detail: startAt puts the id into the intent, initPage reads it and sets up
 * the toolbar, and getDetail fetches the message and fills in the title, time and HTML body. mId
 * must be set before getDetail runs, and initPage's order makes sure of that.
 */
package com.brivabex.app.user.ui.fragment.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMsgDetailBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityMsgDetail : BaseActivity<ActivityMsgDetailBinding>() {

    private var mId = ""


    override fun initPage() {
        // If the extra is missing, toString() turns null into the text "null", and that text is
        // sent as the id.
        mId = intent.getStringExtra("id").toString()

        //标题栏
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "消息详情"

        //数据
        getDetail()
    }



    /**
     * 获取消息详情
     */
    private fun getDetail() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }

        // Runs on the main thread, so the views can be set directly once the suspending call
        // returns; any exception is only printed and leaves the page unfilled.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.notifyInfo(mId)
                if (result.code == 200) {
                    mBinding.tvTitle.text = result.data.title
                    mBinding.tvTime.text = result.data.created_at
                    // The body is rendered as an HTML string with no base URL.
                    mBinding.webView.loadDataWithBaseURL(null,result.data.content,"text/html","UTF-8",null)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            // Callers go through here so the "id" extra key matches the one initPage reads.
            val intent = Intent(activity, ActivityMsgDetail::class.java)
            intent.putExtra("id",id)
            activity.startActivity(intent)
        }
    }

}
