/*
 * Runs the order screen for a card purchase. It quotes a price, loads usable coupons and the
 * balance, creates an order, verifies it, and pays by one of three routes. Every request sends the
 * token read at construction plus mutable fields the screen sets beforehand, and results go out
 * through LiveData posted from viewModelScope coroutines. Order matters: getCouponInfo sends
 * mAmount, which only a successful getOrderInfo fills, and verifyPay and all pay methods send
 * mOrderId, which only a successful createOrder fills. With no network each call toasts and
 * returns, and exceptions are only printed.
 */
package com.brivabex.app.user.ui.viewmodel

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.bean.CardOrder
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.bean.PayInfoAli
import com.brivabex.app.user.bean.PayInfoWx
import com.brivabex.app.user.bean.UserCoupon
import com.brivabex.app.user.bean.VerifyPay
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiOrder
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.utils.SingleLiveEvent
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.launch

class ActivityQuanYiOrderVm : ViewModel() {

    private val apiStores = RetrofitManager.getApiService(NetService::class.java)

    var isCommitSuccess: SingleLiveEvent<Unit> = SingleLiveEvent()

    private var mToken = ""
    var mCanBuy = 0

    init {
        // Read once here, so a token saved later is not seen by this instance.
        mToken = SPStaticUtils.getString("TOKEN")
    }

    /**
     * 权益卡 获取价格 /cardCheckOut
     */
    var mOrderInfo = MutableLiveData<CardOrder.Data>()
    var mPayInfo = MutableLiveData<PayInfoAli>()
    var mCouponInfo = MutableLiveData<List<UserCoupon.Data.CanUse>>()
    /**
     * Same list as the last value posted to mCouponInfo, kept so it can be read synchronously
     * without observing.
     */
    var mCouponList: List<UserCoupon.Data.CanUse> = mutableListOf()
    var mCardId = ""
    var mActivityId = ""
    var mCouponId = ""
    var mBabyId = ""
    /**
     * Sent as a string to both cardCheckOut and createOrder, so changing it needs a fresh quote to
     * keep the price consistent.
     */
    var mNum = "1" //次数
    var mBeiZhu = "" //备注
    var mAmount = "" //原价
    var mTotal = ""//总额
    /**
     * Only getCouponInfo sends this.
     */
    var mGoodsType: String = "1" //默认权益卡1
    fun getOrderInfo() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                // Uses the current mCouponId and mNum, so calling again after picking a coupon or
                // changing the count re-quotes the price.
                val result = apiStores.cardCheckOut(mToken, mCardId, mCouponId, mNum)
                if (result.code == 200) {
                    // Stored before posting so an observer that then calls getCouponInfo sends the
                    // quoted amount.
                    mAmount = result.data.amount // 默认原价
                    mTotal = result.data.total // 默认总额
                    mOrderInfo.postValue(result.data)
                } else {
                    result.msg.toastBlack()
                    // Without a price the screen cannot continue, so a non-200 reply hides the
                    // loading dialog and closes the order activity.
                    LoadingDialog.hide()
                    ActivityUtils.finishActivity(ActivityQuanYiOrder::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取优惠券信息
     */
    fun getCouponInfo() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                // If getOrderInfo has not succeeded yet, mAmount is still empty here.
                val result = apiStores.userCoupon(mToken, mCardId, mAmount, mGoodsType)
                if (result.code == 200) {
                    mCouponList = result.data.can_use
                    mCouponInfo.postValue(result.data.can_use)
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //获取余额
    var mBalance = ""
    fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.userInfo(mToken)
                if (result.code == 200) {
                    mBalance = result.data.balance
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 权益卡 创建订单
     */
    var mCreateOrder = MutableLiveData<String>()
    var mOrderId = ""

    fun createOrder() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.createOrder(
                    mToken, mCardId, mCouponId,
                    mNum, mActivityId, mBeiZhu, mBabyId,
                )
                if (result.code == 200) {
                    mCreateOrder.postValue(result.data.order_id)
                    // postValue delivers on a later main-thread pass, so observers of mCreateOrder
                    // already see mOrderId set.
                    mOrderId = result.data.order_id
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 权益卡 校验支付
     */
    var mVerifyPay = MutableLiveData<VerifyPay.Data>()

    fun verifyPay() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                // Sends whatever mOrderId holds, which stays empty unless createOrder succeeded
                // earlier.
                val result = apiStores.verifyPay(mToken, mOrderId)
                if (result.code == 200) {
                    mVerifyPay.postValue(result.data)
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 权益卡 支付接口
     */
    var mPayInfoAli = MutableLiveData<PayInfoAli>()
    var mPayInfoWx = MutableLiveData<PayInfoWx>()
    var mPayInfoBalance = MutableLiveData<DataBase>()
    /**
     * Sent unchanged by all three pay methods, so the screen sets it before choosing which one to
     * call.
     */
    var mPayWay = ""

    fun payOrderAli() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                // The response is posted without checking its code, so observers of mPayInfoAli
                // must check success themselves.
                val result = apiStores.orderPayAli(mToken, mOrderId, mPayWay, "")

                mPayInfoAli.postValue(result)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //余额支付
    fun payOrder(pwd: String) {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                // The password goes in the slot that the Alipay and WeChat calls leave empty, and
                // the raw response is posted unchecked.
                val result = apiStores.orderPayBalance(mToken, mOrderId, mPayWay, pwd)
                mPayInfoBalance.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun payOrderWx() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.orderPayWx(mToken, mOrderId, mPayWay, "")

                // As with the Alipay call, failure codes reach mPayInfoWx observers undetected
                // here.
                mPayInfoWx.postValue(result)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 备注输入框
    val beiZhuWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Trimmed on every edit. createOrder reads mBeiZhu, so only text typed before that
                // call is sent. A null Editable leaves the previous note.
                mBeiZhu = it.toString().trim()
            }

        }
    }
}
