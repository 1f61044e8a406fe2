/*
 * Drives a login screen that signs a user in by account and password or by phone number and SMS
 * code. The `type` field selects the mode, and two tab clicks switch it and swap which input group
 * is shown. initPage wires every debounced click handler and starts a site-config fetch; the two
 * agreement buttons later open the links that fetch supplies. Each login path checks the network,
 * blank fields and the agreement checkbox, then calls the API in a coroutine on the main
 * dispatcher. On code 200 it stores the api token under "TOKEN", relaunches MainActivity and
 * finishes this screen.
 */
package com.brivabex.app.user.ui.activity.login

import android.Manifest
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.SiteConfig
import com.brivabex.app.user.databinding.ActivityUserLoginBinding
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.ui.pop.PermissionDialog
import com.brivabex.app.user.ui.pop.PopShengMing
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityLogin : BaseActivity<ActivityUserLoginBinding>() {
    /**
     * Assigned at the start of initPage, so getCode and onDestroy rely on initPage having run
     * first.
     */
    private lateinit var timer: CountDownTimer
    /**
     * Stays null until siteConfig gets a 200 response; until then both agreement buttons pass a
     * null link to WebActivity.
     */
    private var mConfig : SiteConfig.Data? = null
    /**
     * Created and registered anew on every WeChat login tap.
     */
    private lateinit var wxApi: IWXAPI
    /**
     * 1 means password login and 2 means SMS code login; it starts at 1 and only the two tab
     * handlers change it.
     */
    private var type = 1

    override fun initPage() {
        // Sixty seconds in total, ticking once per second, driving the countdown label on the
        // get-code button.
        timer = SMSTimer(60 * 1000, 1000)
        // Debounced so a quick double tap does not send two login requests; the keyboard is hidden
        // before type picks which login runs.
        ClickUtils.applySingleDebouncing(mBinding.tvLogin) {
            //登录
            KeyboardUtils.hideSoftInput(this)
            if (type == 1) {
                login()
            } else {
                loginCode()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.tvRegister) {
            //注册
            ActivityUtils.startActivity(ActivityRegister::class.java)
        }

        ClickUtils.applySingleDebouncing(mBinding.tvForget) {
            //忘记密码
            ActivityUtils.startActivity(ActivityFindPwd::class.java)
        }

        ClickUtils.applySingleDebouncing(mBinding.tvWx) {
            //微信登录
            weixinLogin()
        }

        ClickUtils.applySingleDebouncing(mBinding.tvShiYong) {
            //使用协议
            WebActivity.startAt(this, "用户使用协议", mConfig?.user_rule)
        }

        ClickUtils.applySingleDebouncing(mBinding.tvYinSi) {
            //隐私协议
            WebActivity.startAt(this, "用户隐私协议", mConfig?.secret_rule)
        }

        // Password tab: shows the password group and the forgot link, hides the code group, and
        // moves the indicator and red text here. The code tab handler below is its mirror, and the
        // two must stay consistent with type.
        ClickUtils.applySingleDebouncing(mBinding.llPasswordLogin) {
            //密码登录
            type = 1
            mBinding.llPassword.visibility = View.VISIBLE
            mBinding.llCode.visibility = View.GONE
            mBinding.tvForget.visibility = View.VISIBLE
            mBinding.vPasswordLogin.visibility = View.VISIBLE
            mBinding.vCodeLogin.visibility = View.INVISIBLE
            mBinding.tvPasswordLogin.setTextColor(resources.getColor(R.color.red_EE5964))
            mBinding.tvCodeLogin.setTextColor(resources.getColor(R.color.colorTextG1))
        }

        ClickUtils.applySingleDebouncing(mBinding.llCodeLogin) {
            //验证码登录
            type = 2
            mBinding.llPassword.visibility = View.GONE
            mBinding.llCode.visibility = View.VISIBLE
            mBinding.tvForget.visibility = View.GONE
            mBinding.vPasswordLogin.visibility = View.INVISIBLE
            mBinding.vCodeLogin.visibility = View.VISIBLE
            mBinding.tvPasswordLogin.setTextColor(resources.getColor(R.color.colorTextG1))
            mBinding.tvCodeLogin.setTextColor(resources.getColor(R.color.red_EE5964))
        }

        ClickUtils.applySingleDebouncing(mBinding.tvGetCode) {
            //获取验证码
            getCode()
        }

        siteConfig()
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        // Checks run in order, so no network is reported before an empty number and an empty
        // number before a malformed one. The number comes from edtGetCode, the same field
        // loginCode later reads as the phone.
        val phone = mBinding.edtGetCode.text.toString().trim()
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
        } else if (phone.isEmpty()) {
            toastBlack("手机号不能为空")
        } else if (!RegexUtils.isMobileSimple(phone)) {
            toastBlack("手机号码有误")
        } else {
            // Only a 200 response starts the countdown, but the server message is toasted for any
            // code. An exception skips both and only prints the stack trace, leaving the button
            // usable.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val result = getApiStores().sendSms(
                        "",
                        mBinding.edtGetCode.text.toString().trim()
                    )
                    when (result.code) {
                        200 -> {
                            timer.start()
                        }
                    }
                    toastBlack(result.msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun weixinLogin() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, null)
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        // Sends an authorization request with the snsapi_userinfo scope; the reply is not handled
        // anywhere in this class.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        wxApi.sendReq(req)
    }

    private fun siteConfig() {
        // Runs once from initPage. A non-200 response toasts the server message and leaves mConfig
        // null; an exception is only printed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val config = getApiStores().siteConfig("")
                when (config.code) {
                    200 -> {
                        mConfig = config.data
                    }
                    else -> {
                        toastBlack(config.msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun loginCode() {
        // Unlike getCode, this checks only that the phone is non-blank, not its format; the
        // agreement checkbox is checked last.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
        } else if (mBinding.edtGetCode.text.toString().trim().isEmpty()) {
            toastBlack("手机号不能为空")
        } else if (mBinding.edtInputCode.text.toString().trim().isEmpty()) {
            toastBlack("验证码不能为空")
        } else if (!mBinding.checkbox.isChecked) {
            toastBlack("请阅读并同意《用户使用协议》《用户隐私协议》")
        } else {
            // Not cancelable by the user. It is hidden after the try/catch, so it closes on
            // success, on a server error and on an exception alike.
            LoadingDialog.showDialog(this@ActivityLogin, "登录中...", false)
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val loginResponse = getApiStores().codeLogin(
                        mBinding.edtGetCode.text.toString().trim(),
                        mBinding.edtInputCode.text.toString().trim()
                    )
                    when (loginResponse.code) {
                        200 -> {
                            // Any running MainActivity is finished and TOKEN is written before a
                            // new MainActivity starts, so the new screen is launched only after
                            // the token is saved.
                            ActivityUtils.finishActivity(MainActivity::class.java)
                            SPStaticUtils.put(
                                "TOKEN",
                                loginResponse.data.api_token
                            )
                            ActivityUtils.startActivity(MainActivity::class.java)
                            finish()
                        }
                        else -> {
                            toastBlack(loginResponse.msg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LoadingDialog.hide()
            }
        }
    }

    /**
     * 登录
     */
    private fun login() {
        // Same order as loginCode: network, then blank account, blank password and finally the
        // agreement checkbox.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
        } else if (mBinding.etPhone.text.toString().trim().isEmpty()) {
            toastBlack("账号不能为空")
        } else if (mBinding.etPwd.text.toString().trim().isEmpty()) {
            toastBlack("密码不能为空")
        } else if (!mBinding.checkbox.isChecked) {
            toastBlack("请阅读并同意《用户使用协议》《用户隐私协议》")
        } else {
            // Same loading-dialog handling as loginCode; the hide after the try/catch runs on
            // every outcome.
            LoadingDialog.showDialog(this@ActivityLogin, "登录中...", false)
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val loginResponse = getApiStores().doLogin(
                        "",
                        mBinding.etPhone.text.toString().trim(),
                        mBinding.etPwd.text.toString().trim()
                    )
                    when (loginResponse.code) {
                        200 -> {
                            ActivityUtils.finishActivity(MainActivity::class.java)
                            SPStaticUtils.put("TOKEN", loginResponse.data.api_token)
                            ActivityUtils.startActivity(MainActivity::class.java)
                            finish()
                        }
                        else -> {
                            // A failure whose message contains 账号不存在 (account does not exist)
                            // opens the register prompt instead of a toast; every other failure
                            // message is toasted as is.
                            if (loginResponse.msg.contains("账号不存在")){
                                noUser()
                            } else {
                                toastBlack(loginResponse.msg)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                LoadingDialog.hide()
            }
        }
    }

    private fun noUser() {
        // Cancel does nothing. Confirm opens registration while this login screen stays open
        // underneath, so returning from registration lands back here.
        val dialog = CommonDialog(this)
            .setTitle("账号不存在，请先进行注册")
            .setLeftButtonText("取消")
            .setRightButtonText("去注册")
            .setOnCancelListener {
            }
            .setOnConfirmListener {
                ActivityUtils.startActivity(ActivityRegister::class.java)
            }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    /**
     * 动态权限请求，适配 30
     */
    private fun requestPermission() {
        if (Build.VERSION.SDK_INT < 30) {
            // Requests coarse and fine location through PermissionX. The reason dialog is shown
            // before the system prompt, and a settings dialog lists any permissions denied for
            // good. The result callback ignores what was granted.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, beforeRequest ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "红尾狐卡丁需要您同意以下权限才能正常使用，该权限都是应用所需必须权限，并不会对您的隐私造成影响，请放心使用",
                        "允许",
                        "拒绝"
                    )

                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(PermissionDialog("您需要去设置中手动开启以下权限", deniedList))
                }
                .request { allGranted, grantedList, deniedList -> }
        } else {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
                .explainReasonBeforeRequest()
                .onExplainRequestReason { scope, deniedList, beforeRequest ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "红尾狐卡丁需要您同意以下权限才能正常使用，该权限都是应用所需必须权限，并不会对您的隐私造成影响，请放心使用",
                        "允许",
                        "拒绝"
                    )

                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(PermissionDialog("您需要去设置中手动开启以下权限", deniedList))
                }
                .request { allGranted, grantedList, deniedList -> }
        }
    }

    private fun popShengMing(urlShiYong: String, urlYinSi: String) {
        // The agreement popup cannot be closed by tapping outside it; confirming it goes straight
        // to the location permission request.
        val dialog = XPopup.Builder(this).dismissOnTouchOutside(false)
            .asCustom(PopShengMing(this).setStringData(urlShiYong, urlYinSi).setOnConfirmListener {
                requestPermission()
            })
        dialog.show()
    }

    /**
     * Inner class so the callbacks can reach mBinding; it runs on the looper of the thread that
     * started it, here the main thread from the coroutine.
     */
    inner class SMSTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Restores the button once the full minute has run, so the user can request another
            // code.
            mBinding.tvGetCode.text = "重新获取"
            mBinding.tvGetCode.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {

            // Integer division floors the remaining time, so 45800 ms shows "45s". Clickable is
            // set false again on every tick while the countdown lasts.
            mBinding.tvGetCode.text = (millisUntilFinished / 1000).toString() + "s"
            mBinding.tvGetCode.isClickable = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no further tick or finish writes to the views of a destroyed
        // screen.
        timer.cancel()
    }
}
