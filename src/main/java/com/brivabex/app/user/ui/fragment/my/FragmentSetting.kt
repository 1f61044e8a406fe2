/*
 * Presents the settings screen: a toolbar with a back button and a set of text views whose clicks
 * all go to onClick. initPage registers the listeners and starts siteConfig, which loads the site
 * configuration on the main dispatcher into mConfig. onClick opens FragmentAboutUs, FragmentYiJian
 * or FragmentZhuXiao. For the logout view, it shows a confirmation dialog whose confirm action
 * wipes stored preferences and moves to the login activity.
 */
package com.brivabex.app.user.ui.fragment.my

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.SiteConfig
import com.brivabex.app.user.databinding.FragmentSettingBinding
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.login.ActivityLogin
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentSetting : BaseFragment<FragmentSettingBinding>(), View.OnClickListener {


    companion object {
        fun newInstance(): FragmentSetting {
            val fragment = FragmentSetting()
            val bundle = Bundle()
            // An empty Bundle is attached so the new fragment's arguments are non-null.
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until a siteConfig request returns code 200, then holds that response's data.
     */
    private var mConfig: SiteConfig.Data? = null

    override fun initPage() {


        mBinding.toolbar.ivBack.setOnClickListener {
            pop()
        }
        mBinding.toolbar.tvTitle.text = "系统设置"

        // All six views share this fragment as listener, and onClick tells them apart by view id.
        mBinding.tvWoMen.setOnClickListener(this)
        mBinding.tvYiJian.setOnClickListener(this)
        mBinding.tvBanBen.setOnClickListener(this)
        mBinding.tvHuanCun.setOnClickListener(this)
        mBinding.tvZhuXiao.setOnClickListener(this)
        mBinding.tvLogOut.setOnClickListener(this)

        siteConfig()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLogOut -> {
                logout()
            }
            R.id.tvWoMen -> {
                start(FragmentAboutUs.newInstance())
            }
            R.id.tvYiJian -> {
                start(FragmentYiJian.newInstance())
            }
            R.id.tvZhuXiao -> {
                start(FragmentZhuXiao.newInstance())
            }
        }
    }


    private fun siteConfig() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bean = apiStores.siteConfig("")
                if (bean.code == 200) {
                    // Only a 200 response updates mConfig; other codes show the server's message
                    // and keep the previous value.
                    mConfig = bean.data
                } else {
                    bean.msg.toastBlack()
                }

            } catch (e: Exception) {
                // Failures are only logged, so mConfig stays at its previous value, which is null
                // on the first load.
                e.printStackTrace()
            }
        }
    }


    private fun logout() {
        // The cancel listener is empty, so only the confirm action changes any state.
        val pop = CommonDialog(_mActivity)
            .setTitle("您确定要退出登录吗？")
            .setLeftButtonText("取消")
            .setRightButtonText("确认")
            .setOnCancelListener {
            }
            .setOnConfirmListener {
                // Clearing all shared preferences removes the stored TOKEN along with every other
                // saved value.
                SPStaticUtils.clear()
                // MainActivity is finished before ActivityLogin is started, so the login screen is
                // not stacked above the old main screen.
                ActivityUtils.finishActivity(MainActivity::class.java)
                ActivityUtils.startActivity(ActivityLogin::class.java)
            }
        // The dialog is built first and only displayed here through XPopup.
        XPopup.Builder(_mActivity).asCustom(pop).show()
    }


}
