/*
 * Password-recovery screen: the user enters a phone number, requests an SMS code, then submits
 * that code with a new password typed twice. Both requests run in coroutines on the main
 * dispatcher, and the server's message is shown as a toast. After a code is sent, SMSTimer counts
 * down for 60 seconds on the code button and keeps it unclickable. A reset that returns code 200
 * stores the returned api_token under "TOKEN" and closes the screen. initPage must create the
 * timer before getCode or onDestroy use it.
 */
package com.brivabex.app.user.ui.activity.login

import android.os.CountDownTimer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityUserFindPwdBinding
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//忘记密码
class ActivityFindPwd : BaseActivity<ActivityUserFindPwdBinding>() {

    /**
     * Assigned in initPage, which must run before onDestroy cancels it.
     */
    private lateinit var timer: CountDownTimer

    override fun initPage() {
        mBinding.toolbar.tvTitle.text = "找回密码"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        // The countdown lasts 60 000 ms and ticks every 1 000 ms, so the label changes once per
        // second.
        timer = SMSTimer(60 * 1000, 1000)
        // Debouncing ignores rapid repeat taps, so one tap sends one SMS request.
        ClickUtils.applySingleDebouncing(mBinding.tvCode) { getCode() }
        ClickUtils.applySingleDebouncing(mBinding.tvSubmit) {
            KeyboardUtils.hideSoftInput(this)
            resetPassword()
        }
    }

    private fun getCode() {
        val phone = mBinding.etPhone.text.toString().trim()
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        if (phone.isEmpty()) {
            toastBlack("手机号不能为空")
            return
        }
        if (RegexUtils.isMobileSimple(phone).not()) {
            toastBlack("手机号码有误")
            return
        }
        // The countdown starts only when the server answers code 200. Any other code only shows
        // its message, and exceptions are only printed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val baseData = apiStores.sendSms("", mBinding.etPhone.text.toString().trim())
                if (baseData.code == 200) {
                    timer.start()
                }
                toastBlack(baseData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun resetPassword() {
        val phone = mBinding.etPhone.text.toString().trim()
        val code = mBinding.etCode.text.toString().trim()
        val pwd = mBinding.etPwd.text.toString().trim()
        val confirmPwd = mBinding.etPwdConfirm.text.toString().trim()
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        if (phone.isEmpty()) {
            toastBlack("手机号不能为空")
            return
        }
        if (code.isEmpty()) {
            toastBlack("验证码不能为空")
            return
        }
        if (pwd.isEmpty()) {
            toastBlack("密码不能为空")
            return
        }
        if (confirmPwd.isEmpty()) {
            toastBlack("确认密码不能为空")
            return
        }
        // Both values are trimmed first, so passwords that differ only by leading or trailing
        // spaces count as equal.
        if (confirmPwd != pwd) {
            toastBlack("密码不一致")
            return
        }
        // The dialog is hidden after the try/catch, so it closes after success, a failed code and
        // an exception alike.
        LoadingDialog.showDialog(this, "提交中...", false)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val baseData = apiStores.settingAccount("", phone, code, pwd, confirmPwd, "")
                if (baseData.code == 200) {
                    //重置成功，保存令牌
                    SPStaticUtils.put("TOKEN", baseData.data.api_token)
                    finish()
                }
                toastBlack(baseData.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LoadingDialog.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    inner class SMSTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 45 500 ms remaining shows "45s". Clicks stay disabled
            // until onFinish turns them back on.
            mBinding.tvCode.text = "${(millisUntilFinished / 1000)}s"
            mBinding.tvCode.isClickable = false
        }

        override fun onFinish() {
            mBinding.tvCode.text = "重新获取"
            mBinding.tvCode.isClickable = true
        }
    }

}
