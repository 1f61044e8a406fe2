/*
 * Shows one purchase order's details and drives its payment, cancellation and deletion. The order
 * id arrives as the "id" extra and is copied into the view model. getDetail then fetches the order
 * and fills the screen according to its status. Paying runs popPayType, then payOrder, then either
 * the balance popup or a view-model request whose LiveData reply is repacked as JSON and sent
 * through UnifyPayPlugin. Cancel reasons and WeChat payment completion come back as EventBus
 * events, and successful outcomes call getDetail again to refresh.
 */
package com.brivabex.app.user.ui.fragment.order

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityOrderDetailBuyBinding
import com.brivabex.app.user.event.EventCancelOrder
import com.brivabex.app.user.event.EventPayWx
import com.brivabex.app.user.ui.activity.ActivityPayResultBalance
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.ui.pop.PopBalancePay
import com.brivabex.app.user.ui.pop.PopPayType
import com.brivabex.app.user.ui.poplistener.OnPayTypeListener
import com.brivabex.app.user.ui.viewmodel.FragmentOrderListBuyVm
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ActivityOrderDetailBuy : BaseActivity<ActivityOrderDetailBuyBinding>() {

    /**
     * Empty until initViews reads the extra; every API call here and the view model's payment
     * requests use this id.
     */
    private var mOrderId = ""
    /**
     * Amount due shown in the pay-type popup; it stays empty, so the popup shows just "¥", until
     * getDetail has succeeded once.
     */
    private var mTotal = ""

    /**
     * Kept so the confirm callback can dismiss the same popup it belongs to; replaced each time
     * popBalancePay runs.
     */
    private var balanceDialog: PopBalancePay? = null

    /**
     * Created on first use with the plain factory and scoped to this activity; it holds the order
     * id, payment way, balance and the LiveData results observed in initObserver.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(FragmentOrderListBuyVm::class.java)
    }

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityOrderDetailBuy::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // initViews runs first so mOrderId is set and EventBus registered before initObserver
        // fetches user info and attaches observers.
        initViews()
        initObserver()
    }

    private fun initViews() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // cancel and WeChat-pay events only while the activity exists.
        EventBus.getDefault().register(this)
        mOrderId = intent.getStringExtra("id").toString()
        // The view model needs the same id for its payment calls.
        mViewModel.mOrderId = mOrderId

        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }

        mBinding.toolbar.tvTitle.text = "订单详情"

        mBinding.tvCancel.setOnClickListener {
            // Opens the cancel screen; a reason arriving as EventCancelOrder is handled by
            // onCancelEvent.
            ActivityOrderCancel.startAt(this,"")
        }

        mBinding.tvPay.setOnClickListener {
            popPayType()
        }

        mBinding.tvDelete.setOnClickListener {
            deleteTips()
        }

        getDetail()
    }

    private fun initObserver() {
        mViewModel.getUserInfo()
        // Reply to verifyPay after a WeChat payment. Status "1" refreshes the order and opens the
        // result screen with "1"; anything else opens it with "2" without refreshing.
        mViewModel.mVerifyPay.observe(this) {
            if (it.status == "1") {
                getDetail()
                ActivityPayResultBalance.startAt(this,"1")
            } else {
                ActivityPayResultBalance.startAt(this,"2")
            }
        }

        // Balance payment reply: the server message is toasted either way, and only code 200
        // counts as success.
        mViewModel.mPayInfoBalance.observe(this) {
            toastBlack(it.msg)
            if (it.code == 200) {
                getDetail()
                ActivityPayResultBalance.startAt(this,"1")
            } else {
                ActivityPayResultBalance.startAt(this,"2")
            }
        }

        // On code 200 the server's appPayRequest fields are repacked one by one into a JSON string
        // for the Alipay channel. The loading dialog opened in payOrder is hidden in both
        // branches.
        mViewModel.mPayInfoAli.observe(this) {
            if (it.code == 200) {
                val jsonObject: JSONObject = JSONObject()
                jsonObject.put("miniuser", it.data.appPayRequest.miniuser)
                jsonObject.put("msgType", it.data.appPayRequest.msgType)
                jsonObject.put("package", it.data.appPayRequest.`package`)
                jsonObject.put("minipath", it.data.appPayRequest.minipath)
                jsonObject.put("appScheme", it.data.appPayRequest.appScheme)
                jsonObject.put("sign", it.data.appPayRequest.sign)
                jsonObject.put("prepayid", it.data.appPayRequest.prepayid)
                jsonObject.put("noncestr", it.data.appPayRequest.noncestr)
                jsonObject.put("timestamp", it.data.appPayRequest.timestamp)
                LogUtils.d(jsonObject.toString())
                payAliPay(jsonObject.toString())
            } else {
                toastBlack(it.msg)
            }
            LoadingDialog.hide()
        }

        // Same flow as the Alipay observer but with the WeChat field set: appid and partnerid
        // instead of msgType and appScheme.
        mViewModel.mPayInfoWx.observe(this) {
            if (it.code == 200) {
                val jsonObject: JSONObject = JSONObject()
                jsonObject.put("miniuser", it.data.appPayRequest.miniuser)
                jsonObject.put("package", it.data.appPayRequest.`package`)
                jsonObject.put("minipath", it.data.appPayRequest.minipath)
                jsonObject.put("appid", it.data.appPayRequest.appid)
                jsonObject.put("sign", it.data.appPayRequest.sign)
                jsonObject.put("partnerid", it.data.appPayRequest.partnerid)
                jsonObject.put("prepayid", it.data.appPayRequest.prepayid)
                jsonObject.put("noncestr", it.data.appPayRequest.noncestr)
                jsonObject.put("timestamp", it.data.appPayRequest.timestamp)
                LogUtils.d(jsonObject.toString())
                //微信支付入口
                payWX(jsonObject.toString())
            } else {
                toastBlack(it.msg)
            }
            LoadingDialog.hide()
        }
    }

    private fun payWX(appPayRequest: String) {
        // The plugin's completion is not observed here; onWxPayEvent reacts to EventPayWx by
        // asking the view model to verify the payment.
        val request = UnifyPayRequest()
        request.payChannel = "01"  //微信支付渠道
        //支付请求对象
        request.payData = appPayRequest
        //支付请求
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    private fun payAliPay(appPayRequest: String) {
        // No verification follows this call in this activity, so the shown order changes only when
        // getDetail runs again.
        val request = UnifyPayRequest()
        request.payChannel = "04"  //支付宝支付渠道
        //支付透传数据
        request.payData = appPayRequest
        //发送支付请求
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    private fun popPayType(){
        // Shows the amount due and the view-model balance. The chosen type is stored on the view
        // model before payOrder dispatches on it, and isDestroyOnDismiss(false) keeps the popup
        // instance after it closes.
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .asCustom(
                PopPayType(this)
                    .setStringData("¥${mTotal}", "¥${mViewModel.mBalance.value}")
                    .setOnConfirmListener(object : OnPayTypeListener {
                        override fun onSelect(type: String) {
                            mViewModel.mPayWay = type
                            payOrder()
                        }

                    })
            ).show()
    }

    private fun payOrder(){
        // Any value other than "1", "2" or "3" does nothing. The Alipay and WeChat branches show a
        // loading dialog that the matching observer hides.
        when (mViewModel.mPayWay) {
            "1" -> { //账户余额
                popBalancePay()
            }
            "2" -> { //阿里支付
                LoadingDialog.showDialog(this, "加载中...")
                mViewModel.payOrderAli()
            }
            "3" -> { //微信支付
                LoadingDialog.showDialog(this, "加载中...")
                mViewModel.payOrderWx()
            }
        }
    }

    // 账户余额支付
    private fun popBalancePay() {
        // The value handed to the confirm listener goes straight to payOrder; its reply arrives in
        // mPayInfoBalance.
        balanceDialog = PopBalancePay(this)
            .setOnCancelListener {}
            .setOnConfirmListener {
                mViewModel.payOrder(it)
                balanceDialog?.dismiss()
            }
        XPopup
            .Builder(this)
            .asCustom(balanceDialog)
            .show()
    }

    private fun deleteTips(){
        // Deletion runs only from the right button; the cancel listener does nothing.
        val deleteTipsDialog = CommonDialog(this)
            .setTitle("确定删除该订单？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener {}
            .setOnConfirmListener { //确定删除订单
                deleteOrder()
            }
        XPopup.Builder(this).asCustom(deleteTipsDialog).show()
    }

    private fun getDetail() {
        // Called on start and after each successful payment or cancellation. With no network it
        // only toasts and leaves the screen as it was.
        if (NetworkUtils.isConnected()) {
            // Launched on the main dispatcher so the binding can be updated right after the call
            // returns; any exception, including missing data, is only printed.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val ret = apiStores.userOrderInfo(SPStaticUtils.getString("TOKEN"), mOrderId)
                    if (ret.code == 200) {
                        // Status picks the visible sections: "0" is unpaid with countdown and
                        // cancel, "1" is paid with pay way and time, "-1" is closed with reason
                        // and close time. Other values leave visibility as it was and only fill
                        // the common fields below.
                        when (ret.data.status) {
                            "0" -> {
                                mBinding.tvStatus.text = "待付款"
                                mBinding.tvNeedPayTitle.text = "需付款"
                                // pay_limit is in seconds and is scaled to milliseconds before the
                                // current time is subtracted; for example pay_limit 1000 with now
                                // at 400000 ms gives a countdown of 600000 ms.
                                val limit = (ret.data.pay_limit * 1000) - System.currentTimeMillis()
                                mBinding.countdown.start(limit)

                                mBinding.viewDaoJiShi.visibility = View.VISIBLE
                                mBinding.tvCancelReason.visibility = View.GONE
                                mBinding.tvPayWay.visibility = View.GONE
                                mBinding.viewPayTime.visibility = View.GONE
                                mBinding.viewCancel.visibility = View.VISIBLE
                                mBinding.tvDelete.visibility = View.GONE
                                mBinding.viewLine.visibility = View.GONE
                            }
                            "1" -> {
                                mBinding.tvStatus.text = "已付款"
                                mBinding.tvNeedPayTitle.text = "总价"
                                mBinding.tvPayTimeTitle.text = "付款时间"
                                mBinding.tvPayTime.text = ret.data.pay_time

                                mBinding.viewDaoJiShi.visibility = View.GONE
                                mBinding.tvCancelReason.visibility = View.GONE
                                mBinding.tvPayWay.visibility = View.VISIBLE
                                mBinding.viewPayTime.visibility = View.VISIBLE
                                mBinding.viewCancel.visibility = View.GONE
                                mBinding.tvDelete.visibility = View.VISIBLE
                                mBinding.viewLine.visibility = View.VISIBLE
                            }
                            "-1" -> {
                                mBinding.tvStatus.text = "已关闭"
                                mBinding.tvNeedPayTitle.text = "总价"
                                mBinding.tvPayTimeTitle.text = "关闭时间"
                                mBinding.tvPayTime.text = ret.data.updated_at

                                mBinding.viewDaoJiShi.visibility = View.GONE
                                mBinding.tvCancelReason.visibility = View.VISIBLE
                                mBinding.tvPayWay.visibility = View.GONE
                                mBinding.viewPayTime.visibility = View.VISIBLE
                                mBinding.viewCancel.visibility = View.GONE
                                mBinding.tvDelete.visibility = View.VISIBLE
                                mBinding.viewLine.visibility = View.VISIBLE
                            }
                        }

                        // Set for every status, though only visible when the order is closed.
                        mBinding.tvCancelReason.text = ret.data.cancel_reason

                        // Only the first item is shown; an empty list throws, which the catch
                        // below prints, leaving the remaining fields unset.
                        mBinding.tvGoodsName.text = ret.data.order_goods[0].goods_name
                        mBinding.tvGoodsPrice.text = "单价¥"+ret.data.order_goods[0].goods_price
                        mBinding.tvGoodsNum.text = "x"+ret.data.order_goods[0].goods_num
                        mBinding.tvTotalAmount.text = "¥"+ret.data.total_amount
                        mBinding.tvCouponAmount.text = "-¥"+ret.data.coupon_amount
                        mBinding.tvNeedPay.text = "¥"+ret.data.need_pay

                        // Kept as the amount due for the pay-type popup.
                        mTotal = ret.data.need_pay

                        Glide.with(this@ActivityOrderDetailBuy)
                            .load(ret.data.shop.img)
                            .error(R.drawable.place_holder)
                            .into(mBinding.ivShopImg)
                        mBinding.tvShopName.text = ret.data.shop.shop_name
                        mBinding.tvShopAddress.text = ret.data.shop.address

                        mBinding.tvOrderNo.text = ret.data.order_no
                        mBinding.tvCreatedAt.text = ret.data.created_at
                        mBinding.tvPayWay.text = "(支付方式："+ret.data.pay_way_text+"）"
                        mBinding.tvRemarks.text = ret.data.remarks


                    } else {
                        toastBlack(ret.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            toastBlack("网络异常")
        }
    }

    private fun cancelOrder(reason: String) {
        // Sends the cancellation and refreshes the details whatever the reply code, after toasting
        // the server message.
        if (NetworkUtils.isConnected()) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val ret = apiStores.cancelOrder(SPStaticUtils.getString("TOKEN"), mOrderId, reason)
                    toastBlack(ret.msg)
                    getDetail()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            toastBlack("网络异常")
        }
    }

    private fun deleteOrder() {
        // Closes the screen after any reply, success or not, once the message is toasted; only an
        // exception keeps it open.
        if (NetworkUtils.isConnected()) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val ret = apiStores.delOrder(SPStaticUtils.getString("TOKEN"), mOrderId)
                    toastBlack(ret.msg)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            toastBlack("网络异常")
        }
    }

    /**
     * Delivered on the main thread, and only while registered from initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelEvent(event: EventCancelOrder) {
        cancelOrder(event.reason)
    }

    /**
     * The event's content is not used; verifyPay's result comes back through mVerifyPay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: EventPayWx) {
        mViewModel.verifyPay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
