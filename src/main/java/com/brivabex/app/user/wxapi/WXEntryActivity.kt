package com.brivabex.app.user.wxapi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.event.EventPayWx
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.login.ActivityBindPhone
import com.brivabex.app.user.ui.activity.login.ActivityLogin
import com.brivabex.app.user.utils.toastBlack
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Started by WeChat with the answer to a request this app sent (ActivityLogin's SendAuth.Req, a
 * payment); it has no screen of its own and finishes once the answer is handed on.
 */
class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var wxApi: IWXAPI
    private val apiStores = RetrofitManager.getApiService(NetService::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX || resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // A payment ends here, by WeChat's pay answer or by the China UMS mini program's
            // answer; the order screens ask the server whether the order is paid.
            EventBus.getDefault().post(EventPayWx())
            finish()
        } else if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            wxLogin(resp.code)
        } else {
            // Refused or cancelled in WeChat: the user stays on the login screen.
            finish()
        }
    }

    /**
     * 微信登录: a user with a mobile is logged in as ActivityLogin does; one without binds a phone
     * first, and ActivityBindPhone sends the token given here with bindMobile.
     */
    private fun wxLogin(code: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            finish()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // type "1": the login comes from the app
                val result = apiStores.wxLogin(code, "1")
                if (result.code == 200) {
                    if (result.data.user.mobile.isEmpty()) {
                        ActivityBindPhone.startAt(this@WXEntryActivity, result.data.api_token)
                    } else {
                        ActivityUtils.finishActivity(MainActivity::class.java)
                        SPStaticUtils.put("TOKEN", result.data.api_token)
                        ActivityUtils.startActivity(MainActivity::class.java)
                        ActivityUtils.finishActivity(ActivityLogin::class.java)
                    }
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
    }
}
