/*
 * Lets the user change their bound phone number in two steps. First it requests an SMS code for
 * the entered number, then it submits the password, the new number and the code. getCode checks
 * connectivity and a simple mobile format before calling sendSms. It starts the shared 60-second
 * SMSTimer only when the reply code is 200, and the timer relabels tvCode every second until it
 * finishes. Saving calls changePhone with the stored token; on 200 the fragment pops and posts
 * EventChangeUserInfo.
 */
package com.brivabex.app.user.ui.fragment.my.user

import android.os.CountDownTimer
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.databinding.FragmentChangePhoneBinding
import com.brivabex.app.user.event.EventChangeUserInfo
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class FragmentChangePhone : BaseFragment<FragmentChangePhoneBinding>() {

    companion object {
        fun newInstance(): FragmentChangePhone {
            return FragmentChangePhone()
        }
    }

    /**
     * Assigned in initPage and used by getCode's coroutine and by onDestroyView, so both rely on
     * initPage having run first.
     */
    private lateinit var timer: CountDownTimer

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener {
            pop()
        }
        mBinding.toolbar.tvTitle.text = "修改手机号"
        // 60000 ms in total with 1000 ms ticks gives a countdown of roughly sixty labels, one
        // second apart.
        timer = SMSTimer(60000, 1000)
        // Debouncing stops rapid taps from sending several sendSms requests.
        ClickUtils.applySingleDebouncing(mBinding.tvCode) {
            getCode()
        }
        mBinding.tvSave.setOnClickListener {
            hideSoftInput()
            // The checks run in the order password, phone, code, so only the first empty field is
            // reported.
            if (mBinding.etPwd.text.toString().trim().isEmpty()) {
                toastBlack("登录密码不能为空")
                return@setOnClickListener
            }
            if (mBinding.etPhone.text.toString().trim().isEmpty()) {
                toastBlack("手机号不能为空")
                return@setOnClickListener
            }
            if (mBinding.etCode.text.toString().trim().isEmpty()) {
                toastBlack("验证码不能为空")
                return@setOnClickListener
            }
            updateInfo(
                mBinding.etPwd.text.toString().trim(),
                mBinding.etPhone.text.toString().trim(),
                mBinding.etCode.text.toString().trim()
            )
        }
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        val mobile = mBinding.etPhone.text.toString().trim()
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        if (mobile.isEmpty()) {
            toastBlack("手机号不能为空")
            return
        }
        // The format check runs only when requesting a code; saving checks only that the field is
        // non-empty.
        if (!RegexUtils.isMobileSimple(mobile)) {
            toastBlack("手机号码有误")
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.sendSms(
                    "",
                    mBinding.etPhone.text.toString().trim(),
                )
                if (result.code == 200) {
                    // The countdown starts only after the server accepts the request, so after a
                    // failed send the button stays usable.
                    timer.start()
                }
                toastBlack(result.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 编辑用户信息
     */
    private fun updateInfo(password: String, mobile: String, code: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.changePhone(
                    SPStaticUtils.getString("TOKEN"),
                    password,
                    mobile,
                    code
                )
                // Only a 200 reply closes the page and notifies subscribers; otherwise the form
                // stays open with the server message shown.
                if (result.code == 200) {
                    pop()
                    EventBus.getDefault().post(EventChangeUserInfo())
                }
                toastBlack(result.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 倒计时
     */
    inner class SMSTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // After the countdown ends, the label changes and the button becomes clickable again,
            // so a new code can be requested.
            mBinding.tvCode.text = "重新获取"
            mBinding.tvCode.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 45800 ms remaining shows "45s"; clickable is set to
            // false again on every tick.
            mBinding.tvCode.text = (millisUntilFinished / 1000).toString() + "s"
            mBinding.tvCode.isClickable = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further ticks from writing to mBinding once the view is destroyed.
        timer.cancel()
    }
}
