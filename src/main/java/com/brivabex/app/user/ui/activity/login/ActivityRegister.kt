/*
 * Runs the registration screen. It checks the phone, SMS code, both password fields, the bound
 * shop and the agreement checkbox, then calls settingAccount. On code 200 it saves the returned
 * api_token under "TOKEN", opens MainActivity and closes. The shop comes through onShopEvent after
 * ActivityMenDian is opened, so mShopId stays empty until that EventBus event arrives. siteConfig
 * fills mConfig in the background for the agreement links, and SMSTimer locks the code button for
 * 60 seconds after a successful SMS send.
 */
package com.brivabex.app.user.ui.activity.login

import android.os.CountDownTimer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.SiteConfig
import com.brivabex.app.user.databinding.ActivityUserRegisterBinding
import com.brivabex.app.user.event.EventShopSelect
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.fragment.home.ActivityMenDian
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityRegister : BaseActivity<ActivityUserRegisterBinding>() {
    /**
     * Assigned in initPage and cancelled in onDestroy, so initPage must run before the activity is
     * destroyed.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Written only by onShopEvent; register stops while it is still empty.
     */
    private var mShopId = ""
    /**
     * Stays null until siteConfig succeeds, so an agreement tap before then passes null to
     * WebActivity.
     */
    private var mConfig: SiteConfig.Data? = null

    override fun initPage() {
        // Must register before the shop picker can post its event; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        mBinding.toolbar.tvTitle.text = "注册"
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }

        // Runs 60000 ms with a tick every 1000 ms, so the label counts down from about 60s to 1s.
        timer = SMSTimer(60000, 1000)

        ClickUtils.applySingleDebouncing(mBinding.tvCode) {
            getCode()
        }
        ClickUtils.applySingleDebouncing(mBinding.tvSubmit) {
            KeyboardUtils.hideSoftInput(this)
            register()
        }
        ClickUtils.applySingleDebouncing(mBinding.tvShiYong) {
            WebActivity.startAt(this, "用户使用协议", mConfig?.user_rule)
        }
        ClickUtils.applySingleDebouncing(mBinding.tvYinSi) {
            WebActivity.startAt(this, "用户隐私协议", mConfig?.secret_rule)
        }
        mBinding.tvShop.setOnClickListener {
            ActivityMenDian.startAt(this, "1")
        }

        siteConfig()
    }

    private fun getCode() {
        val userPhone = mBinding.etPhone.text.toString().trim()
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        if (userPhone.isEmpty()) {
            "手机号不能为空".toastBlack()
            return
        }
        if (!RegexUtils.isMobileSimple(userPhone)) {
            "手机号码有误".toastBlack()
            return
        }

        // The timer starts only on code 200, but the server message is shown on both success and
        // failure.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.sendSms("", mBinding.etPhone.text.toString().trim())
                if (result.code == 200) {
                    timer.start()
                }
                result.msg.toastBlack()
            } catch (e: Exception) {
                // A thrown call is only logged, so the user sees no toast and the timer does not
                // start.
                e.printStackTrace()
            }
        }
    }

    /**
     * 注册
     */
    private fun register() {
        val userPhone = mBinding.etPhone.text.toString().trim()
        val code = mBinding.etCode.text.toString().trim()
        val pwd = mBinding.etPwd.text.toString().trim()
        val pwdConfirm = mBinding.etPwdConfirm.text.toString().trim()

        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        if (userPhone.isEmpty()) {
            "手机号不能为空".toastBlack()
            return
        }
        if (code.isEmpty()) {
            "验证码不能为空".toastBlack()
            return
        }
        if (pwd.isEmpty()) {
            "密码不能为空".toastBlack()
            return
        }
        if (pwdConfirm.isEmpty()) {
            "确认密码不能为空".toastBlack()
            return
        }
        // Both values were trimmed, so passwords that differ only in leading or trailing spaces
        // count as equal, and the trimmed text is what gets sent.
        if (pwdConfirm != pwd) {
            "密码不一致".toastBlack()
            return
        }

        if (mShopId.isEmpty()) {
            "请选择绑定门店".toastBlack()
            return
        }

        if (!mBinding.checkbox.isChecked) {
            "请阅读并同意《用户使用协议》《用户隐私协议》".toastBlack()
            return
        }

        // Shown before the request and hidden after the try/catch, so it closes on success, error
        // code or exception.
        LoadingDialog.showDialog(this, "注册中...", false)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.settingAccount(
                    "",
                    userPhone,
                    code,
                    pwd,
                    pwdConfirm,
                    mShopId
                )
                if (result.code == 200) {
                    SPStaticUtils.put("TOKEN", result.data.api_token)
                    ActivityUtils.startActivity(MainActivity::class.java)
                    // Finishing removes registration from the back stack once MainActivity opens.
                    finish()
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LoadingDialog.hide()
        }
    }

    private fun siteConfig() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val config = apiStores.siteConfig("")
                // On a non-200 code mConfig keeps its previous value, which stays null if no
                // earlier call succeeded.
                if (config.code == 200) {
                    mConfig = config.data
                } else {
                    config.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Main-thread delivery is needed because the handler writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopEvent(event: EventShopSelect) {
        mBinding.tvShop.text = event.shopName
        mShopId = event.shopId
    }

    inner class SMSTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Makes the button clickable again when the countdown ends.
         */
        override fun onFinish() {
            mBinding.tvCode.text = "重新获取"
            mBinding.tvCode.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 59500 ms shows as "59s".
            mBinding.tvCode.text = (millisUntilFinished / 1000).toString() + "s"
            mBinding.tvCode.isClickable = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling stops pending ticks from touching views after destroy.
        timer.cancel()
    }
}
