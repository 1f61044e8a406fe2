/*
 * Shows an "about us" page whose text comes from a site-configuration request made once when the
 * page is set up. A successful response fills the content view and is kept in mConfig, and the two
 * agreement links read that field when they are tapped. Until a response succeeds, both links pass
 * a null address to WebActivity.
 */
package com.brivabex.app.user.ui.fragment.my

import android.os.Bundle
import com.blankj.utilcode.util.ClickUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.SiteConfig
import com.brivabex.app.user.databinding.FragmentAboutUsBinding
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentAboutUs : BaseFragment<FragmentAboutUsBinding>() {

    companion object {
        fun newInstance(): FragmentAboutUs {
            val fragment = FragmentAboutUs()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    /**
     * Set only by a response with code 200; a failed or thrown request leaves it null.
     */
    private var mConfig: SiteConfig.Data? = null

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "关于我们"

        // A debounced listener ignores quick repeat taps, so one tap opens one page.
        ClickUtils.applySingleDebouncing(mBinding.tvShiYong) {
            WebActivity.startAt(_mActivity, "用户使用协议", mConfig?.user_rule)
        }

        ClickUtils.applySingleDebouncing(mBinding.tvYinSi) {
            WebActivity.startAt(_mActivity, "用户隐私协议", mConfig?.secret_rule)
        }

        siteConfig()
    }


    /**
     * 获取平台数据
     */
    private fun siteConfig() {
        // The coroutine runs on the main dispatcher, so the response is written straight into the
        // views.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val siteConfig = apiStores.siteConfig("")
                // Any code other than 200 shows the server message and leaves both the content and
                // mConfig unchanged.
                if (siteConfig.code == 200) {
                    mConfig = siteConfig.data
                    mBinding.tvContent.text = siteConfig.data.about_us
                } else {
                    toastBlack(siteConfig.msg)
                }
            } catch (e: Exception) {
                // Exceptions are only printed, so the user sees an empty content view and no
                // message.
                e.printStackTrace()
            }
        }
    }


}
