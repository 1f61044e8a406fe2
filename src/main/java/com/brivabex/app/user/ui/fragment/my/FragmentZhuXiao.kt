/*
 * A fragment screen with a back button, a title and a view that opens a customer-service popup.
 * When the page is set up, it requests user info with the stored token and keeps the site phone
 * and WeChat values in two fields. The popup reads those fields when it is opened, so a tap before
 * the request finishes shows empty values.
 */
package com.brivabex.app.user.ui.fragment.my

import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.FragmentZhuxiaoBinding
import com.brivabex.app.user.ui.pop.PopKeFu
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentZhuXiao : BaseFragment<FragmentZhuxiaoBinding>()  {
    companion object {
        fun newInstance(): FragmentZhuXiao {
            return FragmentZhuXiao().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Both contact fields start empty and are filled only when the response code is 200.
     */
    private var mKeFuPhone = ""
    private var mKeFuWx = ""
    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener {
            pop()
        }
        mBinding.toolbar.tvTitle.text = "注销账号"
        mBinding.viewKeFu.setOnClickListener {
            popKeFu()
        }
        getUserInfo()
    }

    private fun popKeFu() {
        // A new PopKeFu is built on each tap, so it gets the current field values.
        val xPopup = XPopup.Builder(_mActivity).isDestroyOnDismiss(false).asCustom(PopKeFu(_mActivity).setStringData(mKeFuPhone,mKeFuWx))
        xPopup.show()
    }

    // Loads the customer service phone and WeChat contact shown in the popup
    private fun getUserInfo() {
        // With no connection, only a toast is shown and both fields stay empty.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        // The Main dispatcher makes the field writes and toasts run on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val result = apiStores.userInfo(token)
                if (result.code == 200){
                    val userInfo = result.data
                    mKeFuPhone = userInfo.site_mobile
                    mKeFuWx = userInfo.site_wechat
                }else{
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
