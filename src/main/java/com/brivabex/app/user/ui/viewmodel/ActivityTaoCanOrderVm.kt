/*
 * Drives a checkout flow for one item: it prices the order, lists usable coupons, reads the
 * balance, creates the order and pays it by one of three channels or checks its payment. Every
 * request sends the token read when the ViewModel is created, and results reach the screen through
 * LiveData or plain fields. getOrderInfo sets mAmount, which getCouponInfo sends, so pricing
 * should succeed first. createOrder sets mOrderId, which verifyPay and the three pay methods send.
 * A successful getOrderInfo clears it again, so an order has to be created after the last
 * repricing.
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
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.bean.HomeTaoCanOrder
import com.brivabex.app.user.bean.PayInfoAli
import com.brivabex.app.user.bean.PayInfoWx
import com.brivabex.app.user.bean.UserCoupon
import com.brivabex.app.user.bean.VerifyPay
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanOrder
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.utils.SingleLiveEvent
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.launch

class ActivityTaoCanOrderVm : ViewModel() {
    var mCanBuy: Int = 0
    private val apiStores: NetService =
        RetrofitManager.getApiService(
            NetService::class.java
        )
    var isCommitSuccess: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Read once at construction, so a token stored later is not seen by this instance.
     */
    private var mToken = SPStaticUtils.getString("TOKEN")

    var mOrderInfo = MutableLiveData<HomeTaoCanOrder.Data>()

    var mPayInfoAli = MutableLiveData<PayInfoAli>()
    var mPayInfoWx = MutableLiveData<PayInfoWx>()

    var mPayInfoBalance = MutableLiveData<DataBase>()


    var mVerifyPay = MutableLiveData<VerifyPay.Data>()
    var mCouponInfo = MutableLiveData<List<UserCoupon.Data.CanUse>>()
    /**
     * Synchronous copy of the last coupon list posted to mCouponInfo, readable without observing.
     */
    var mCouponList: List<UserCoupon.Data.CanUse> = ArrayList()

    /**
     * Request parameters set by the screen before the calls that send them; mNum stays a string,
     * starting at "1".
     */
    var mTaoCanId = ""
    var mCouponId = ""
    var mNum = "1"
    var mBeiZhu = ""
    var mAmount = ""
    var mTotal = ""

    /**
     * Sent unchanged as the last argument of the coupon query.
     */
    var mGoodsType = "2"
    var mOrderId = ""

    var mActivityId = ""
    var mCreateOrder = MutableLiveData<String>()

    var mBalance = ""
    var mPayWay = ""

    /**
     * Prices the current id, coupon and quantity. A non-200 code shows the message and closes the
     * ActivityTaoCanOrder screen, while an exception only shows a toast and hides the loading
     * dialog.
     */
    fun getOrderInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.combCheckOut(mToken, mTaoCanId, mCouponId, mNum)
                if (result.code == 200) {
                    mAmount = result.data.amount
                    mTotal = result.data.total
                    mOrderInfo.postValue(result.data)
                    // Any order made under the old quantity or coupon is dropped, so a pay call
                    // now sends an empty id until createOrder runs again.
                    mOrderId = ""
                } else {
                    toastBlack(result.msg)
                    LoadingDialog.hide()
                    ActivityUtils.finishActivity(ActivityTaoCanOrder::class.java)
                }
            } catch (e: Exception) {
                // A failed request is reported, and the loading dialog a quantity change opened is
                // hidden.
                e.printStackTrace()
                toastBlack("服务器异常")
                LoadingDialog.hide()
            }
        }
    }

    /**
     * Checks the payment state of mOrderId. Errors only show the server message or print the stack
     * trace, so observers get nothing on failure.
     */
    fun verifyPay() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.verifyPay(mToken, mOrderId)
                if (result.code == 200) {
                    mVerifyPay.postValue(result.data)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getCouponInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                // mAmount is still "" if no getOrderInfo call has succeeded yet.
                val result = apiStores.userCoupon(mToken, mTaoCanId, mAmount, mGoodsType)
                if (result.code == 200) {
                    mCouponList = result.data.can_use
                    mCouponInfo.postValue(result.data.can_use)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Only fills mBalance and posts nothing, so the balance can only be read after this coroutine
     * has finished.
     */
    fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val userInfo = apiStores.userInfo(mToken)
                if (userInfo.code == 200) {
                    mBalance = userInfo.data.balance
                } else {
                    toastBlack(userInfo.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Submits the same parameters as the price check plus mActivityId.
     */
    fun createOrder() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.subCombOrder(mToken, mTaoCanId, mCouponId, mNum, mActivityId)
                if (result.code == 200) {
                    // postValue delivers on the main thread later, and this coroutine runs on the
                    // main thread without suspending before the next line, so observers already
                    // see mOrderId set.
                    mCreateOrder.postValue(result.data.order_id)
                    mOrderId = result.data.order_id
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts the whole response without checking its code, so observers must inspect it themselves.
     */
    fun payOrderAli() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.orderPayAli(mToken, mOrderId, mPayWay, "")
                mPayInfoAli.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the entered pwd with the balance payment and posts the raw response, whatever its
     * code.
     */
    fun payOrder(pwd: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.orderPayBalance(mToken, mOrderId, mPayWay, pwd)
                mPayInfoBalance.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as payOrderAli, but through the orderPayWx request, posting into mPayInfoWx.
     */
    fun payOrderWx() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.orderPayWx(mToken, mOrderId, mPayWay, "")
                mPayInfoWx.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    val beiZhuWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Stores the trimmed text after each edit, so "  a " becomes "a". A null Editable leaves
        // the previous value.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                mBeiZhu = s.toString().trim()
            }
        }
    }

}
