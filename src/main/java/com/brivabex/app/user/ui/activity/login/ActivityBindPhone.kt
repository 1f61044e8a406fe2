/*
 * Binds a phone number to an account: the user requests an SMS code, picks a shop, then submits
 * phone, code and shop together with the token given at launch. initPage reads that token,
 * registers with EventBus and wires up the buttons. onShopEvent fills mShopId, which bindPhone
 * requires before it calls bindMobile. On success the returned api_token is saved under "TOKEN",
 * MainActivity opens, and both this screen and ActivityLogin close.
 */
package com.brivabex.app.user.ui.activity.login

import android.content.Intent
import android.os.CountDownTimer
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityUserBindPhoneBinding
import com.brivabex.app.user.event.EventShopSelect
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.fragment.home.ActivityMenDian
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityBindPhone : BaseActivity<ActivityUserBindPhoneBinding>() {

    /**
     * Created in initPage and cancelled in onDestroy, so initPage must run first or the lateinit
     * access throws.
     */
    private lateinit var timer: CountDownTimer

    /**
     * Kotlin's toString on a missing extra gives the text "null", not an empty string.
     */
    private var mToken = ""

    /**
     * Stays empty until an EventShopSelect arrives, and bindPhone refuses to submit while it is
     * empty.
     */
    private var mShopId = ""

    /**
     * Integer division shows whole seconds, so 59500 ms remaining reads "59s". Each tick keeps the
     * button unclickable, and onFinish restores its label and clickability.
     */
    inner class SMSTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            mBinding.tvCode.text = "重新获取"
            mBinding.tvCode.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            mBinding.tvCode.text = "${millisUntilFinished / 1000}s"
            mBinding.tvCode.isClickable = false
        }
    }

    override fun initPage() {
        mToken = intent.getStringExtra("code").toString()
        EventBus.getDefault().register(this)

        mBinding.toolbar.tvTitle.text = "绑定手机号"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }

        // Sixty seconds of one-second ticks, started only after a send succeeds.
        timer = SMSTimer(60000, 1000)


        // Debouncing drops rapid repeat taps, so one tap sends one request.
        ClickUtils.applySingleDebouncing(mBinding.tvCode) { getCode() }

        ClickUtils.applySingleDebouncing(mBinding.tvSubmit) {
            KeyboardUtils.hideSoftInput(this)//隐藏键盘
            bindPhone()
        }

        mBinding.tvShop.setOnClickListener {
            ActivityMenDian.startAt(this, "1")
        }

    }


    /**
     * 发送验证码
     */
    private fun getCode() {
        val phone = mBinding.etPhone.text.toString().trim()

        // The checks run in order, and the first one that fails shows its toast and sends nothing.
        when {
            !NetworkUtils.isConnected() -> {
                toastBlack("网络异常")
            }
            phone.isEmpty() -> {
                toastBlack("手机号不能为空")
            }
            !RegexUtils.isMobileSimple(phone) -> {
                toastBlack("手机号码有误")
            }
            else -> {
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        // The server message is toasted whether or not the send worked, but only
                        // code 200 starts the countdown. An exception is printed and shows no
                        // toast.
                        val base = apiStores.sendSms("", mBinding.etPhone.text.toString().trim())
                        if (base.code == 200) {
                            timer.start()
                        }
                        toastBlack(base.msg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    private fun bindPhone() {
        val phone = mBinding.etPhone.text.toString().trim()
        val code = mBinding.etCode.text.toString().trim()
        // Each failed check toasts and returns before the loading dialog appears.
        when {
            !NetworkUtils.isConnected() -> {
                toastBlack("网络异常")
                return
            }
            phone.isEmpty() -> {
                toastBlack("手机号不能为空")
                return
            }
            code.isEmpty() -> {
                toastBlack("验证码不能为空")
                return
            }
            mShopId.isEmpty() -> {
                toastBlack("请选择绑定门店")
                return
            }
            else -> {
                // The dialog cannot be cancelled and is hidden at the end of the coroutine after
                // success, an error code or an exception.
                LoadingDialog.showDialog(this, "绑定中...", false)
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        val result = apiStores.bindMobile(mToken, phone, code, mShopId)
                        if (result.code == 200) {
                            // The new token is stored before navigating.
                            SPStaticUtils.put("TOKEN", result.data.api_token)
                            ActivityUtils.startActivity(MainActivity::class.java)
                            // Closing the login screen as well means Back does not lead to login.
                            ActivityUtils.finishActivity(ActivityLogin::class.java)
                            finish()
                        } else {
                            toastBlack(result.msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    LoadingDialog.hide()
                }
            }
        }
    }

    /**
     * This is delivered on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopEvent(event: EventShopSelect) {
        mBinding.tvShop.text = event.shopName
        mShopId = event.shopId
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initPage.
        EventBus.getDefault().unregister(this)
        timer.cancel()
    }

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, token: String) {
            val starter = Intent(activity, ActivityBindPhone::class.java)
            // Read back in initPage as mToken and sent with bindMobile.
            starter.putExtra("code", token)
            activity.startActivity(starter)
        }
    }


}
