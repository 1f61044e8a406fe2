/*
 * Shows the feedback page: a toolbar whose back button pops this fragment, the title 意见反馈, and a
 * submit button whose click does nothing. A separate profile fetch stores the customer-service
 * phone and WeChat in fields when the server answers with code 200.
 */
package com.brivabex.app.user.ui.fragment.my

import android.os.Bundle
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.FragmentYijianBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentYiJian : BaseFragment<FragmentYijianBinding>() {

    private var mKeFuPhone: String = ""
    private var mKeFuWx: String = ""

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle.
         */
        fun newInstance(): FragmentYiJian {
            val args = Bundle()
            val fragment = FragmentYiJian()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "意见反馈"
        mBinding.tvTiJiao.setOnClickListener { }
    }

    /**
     * When offline it only toasts and returns. Otherwise it requests the profile with the saved
     * "TOKEN" on the main dispatcher, toasts the server message on a non-200 code and prints any
     * exception.
     */
    private fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val userInfo = apiStores.userInfo(SPStaticUtils.getString("TOKEN"))
                if (userInfo.code == 200) {
                    //客服的信息
                    mKeFuPhone = userInfo.data.site_mobile
                    mKeFuWx = userInfo.data.site_wechat
                } else {
                    toastBlack(userInfo.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
