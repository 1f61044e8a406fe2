/*
 * Shows the outcome of a payment whose result arrives as an errCode query parameter on the
 * launching intent's data URI, switching the shared pay-status layout between success and failure
 * views. initPage fills payResultCode first, because the failure branch looks the code up through
 * getResultMsg to toast a message. On success it closes the two order screens at once. When the
 * second button is tapped in either state, it closes the purchase-flow screens by class and posts
 * EventTabOrder("1") on the default EventBus.
 */
package com.brivabex.app.user.ui.activity

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityPayStatusBinding
import com.brivabex.app.user.event.EventTabOrder
import com.brivabex.app.user.utils.toastBlack
import com.brivabex.app.user.ui.fragment.home.ActivityHuoDongDetail
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeCheng
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengDetail
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengTaoCan
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYi
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiCardDetail
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiOrder
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCan
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanDetail
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanOrder
import com.brivabex.app.user.ui.fragment.my.card.ActivityCardList
import org.greenrobot.eventbus.EventBus

class ActivityPayResultAli : BaseActivity<ActivityPayStatusBinding>() {

    /**
     * Maps result code strings to the message shown for them; it is filled by initPayResultCode on
     * each initPage and read only through getResultMsg.
     */
    var payResultCode = HashMap<String,String>()

    private fun initPayResultCode() {
        payResultCode["0000"] = "支付请求发送成功。商户订单是否成功支付应该以商户后台收到支付结果。"
        payResultCode["1000"] = "用户取消支付"
        payResultCode["1001"] = "参数错误"
        payResultCode["1002"] = "网络连接错误"
        payResultCode["1003"] = "支付客户端未安装"
        payResultCode["2001"] = "订单处理中，支付结果未知(有可能已经支付成功)，请通过后台接口查询订单状态"
        payResultCode["2002"] = "订单号重复"
        payResultCode["2003"] = "订单支付失败"
        payResultCode["9999"] = "其他支付错误"
    }

    override fun initPage() {
        try {
            mBinding.toolbar.ivBack.setOnClickListener { finish() }

            // Must run before the failure branch below, which reads this map through getResultMsg.
            initPayResultCode()

            val data = intent.data
            LogUtils.d(data.toString())
            // A launch without a data URI throws here and skips the rest of setup into the catch;
            // a URI without errCode gives null, which takes the failure branch.
            val errCode = data!!.getQueryParameter("errCode")
            // Only the exact string "0000" counts as success; every other code, including "2001"
            // where the outcome is still pending, shows the failure view.
            if ("0000" == errCode) {
                mBinding.toolbar.tvTitle.text = "购买成功"
                // Closes any open order screens of these two classes so they are not left beneath
                // the result screen.
                ActivityUtils.finishActivity(ActivityTaoCanOrder::class.java);//完成套餐并关闭
                ActivityUtils.finishActivity(ActivityQuanYiOrder::class.java);//完成权益卡并关闭
                mBinding.ivStatus.setImageResource(R.drawable.buy_success)
                mBinding.tv1.text = "恭喜您！购买成功"
                mBinding.tv2.text = "请在「订单」中查看"
                mBinding.tv3.text = "继续购买"
                mBinding.tv4.text = "查看订单"
            }else{
                mBinding.toolbar.tvTitle.text = "支付失败"
                mBinding.ivStatus.setImageResource(R.drawable.buy_fail)
                mBinding.tv1.text = "支付失败"
                // A null errCode becomes "" so the lookup falls back to the default message;
                // getResultMsg never returns null, so this !! cannot throw.
                toastBlack(getResultMsg(errCode.orEmpty())!!)
                mBinding.tv2.text = "请在「订单」中查看并尽快支付"
                mBinding.tv3.text = "返回"
                mBinding.tv4.text = "继续支付"
            }


            // In both states this button only closes the result screen.
            mBinding.tv3.setOnClickListener {
                finish()
            }
            // Same action in both states: close this screen and every listed purchase-flow screen,
            // then post EventTabOrder("1") on the default EventBus.
            mBinding.tv4.setOnClickListener {
                finish()
                ActivityUtils.finishActivity(ActivityTaoCanOrder::class.java);//完成套餐并关闭
                ActivityUtils.finishActivity(ActivityTaoCan::class.java);//完成套餐并关闭
                ActivityUtils.finishActivity(ActivityTaoCanDetail::class.java);//完成套餐并关闭
                ActivityUtils.finishActivity(ActivityKeCheng::class.java);
                ActivityUtils.finishActivity(ActivityKeChengDetail::class.java);
                ActivityUtils.finishActivity(ActivityKeChengTaoCan::class.java);
                ActivityUtils.finishActivity(ActivityQuanYi::class.java);//完成权益卡并关闭
                ActivityUtils.finishActivity(ActivityQuanYiCardDetail::class.java);//完成权益卡并关闭
                ActivityUtils.finishActivity(ActivityQuanYiOrder::class.java);//完成权益卡并关闭
                ActivityUtils.finishActivity(ActivityCardList::class.java);
                ActivityUtils.finishActivity(ActivityHuoDongDetail::class.java);
                EventBus.getDefault().post(EventTabOrder("1"))
            }
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Trims leading and trailing characters at or below a space, then looks up the key; a missing
     * or empty entry gives "状态不存在". Example: " 1002 " trims to "1002" and returns the network
     * error message, while "5555" returns the fallback.
     */
    private fun getResultMsg(code: String): String? {
        var key = code
        if (!TextUtils.isEmpty(code)) {
            key = code.trim { it <= ' ' }
        }
        var value = payResultCode[key]
        if (TextUtils.isEmpty(value)) value = "状态不存在"
        return value
    }


}
