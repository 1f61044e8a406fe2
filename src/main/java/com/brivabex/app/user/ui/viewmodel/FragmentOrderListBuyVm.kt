/*
 * Drives payment for one order in a list: each call first checks network connectivity, then
 * launches a coroutine in viewModelScope that calls NetService and posts the result to a LiveData
 * the screen observes. All requests reuse the token read when the ViewModel is created. The caller
 * must set mOrderId and mPayWay before calling a pay method, and set mOrderId before verifyPay.
 * Exceptions are only printed, so observers then receive nothing.
 */
package com.brivabex.app.user.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.bean.PayInfoAli
import com.brivabex.app.user.bean.PayInfoWx
import com.brivabex.app.user.bean.VerifyPay
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.launch

class FragmentOrderListBuyVm : ViewModel() {

    private val apiStores: NetService = RetrofitManager.getApiService(NetService::class.java)
    /**
     * Read once at construction, so a token saved later is not seen by this instance.
     */
    private var mToken = SPStaticUtils.getString("TOKEN")
    var mBalance = MutableLiveData<String>()
    /**
     * Set by the caller before paying or verifying; every pay request sends it as is.
     */
    var mOrderId = ""
    var mNeedPay = ""
    var mPayWay = ""

    var mPayInfoAli = MutableLiveData<PayInfoAli>()
    var mPayInfoWx = MutableLiveData<PayInfoWx>()
    /**
     * Holds the whole balance-payment response, not just its data, so the observer must check the
     * result code itself.
     */
    var mPayInfoBalance = MutableLiveData<DataBase>()
    var mVerifyPay = MutableLiveData<VerifyPay.Data>()

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val userinfo = apiStores.userInfo(mToken)
                // Only code 200 updates mBalance; any other code shows the server message and
                // leaves the previous balance in place.
                if (userinfo.code == 200) {
                    // 数据获取到
                    mBalance.postValue(userinfo.data.balance)
                } else {
                    toastBlack(userinfo.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 预下单 支付宝
     */
    fun payOrderAli() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val data = apiStores.orderPayAli(mToken, mOrderId, mPayWay,"")
                // Posted without checking the result code, so the observer decides whether the
                // pre-order succeeded.
                mPayInfoAli.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 余额支付预下单
     */
    fun payOrder(pwd: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                // The payment password is sent together with the order id and pay way.
                val data = apiStores.orderPayBalance(mToken, mOrderId, mPayWay, pwd)
                mPayInfoBalance.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 预下单 微信
     */
    fun payOrderWx() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val data = apiStores.orderPayWx(mToken, mOrderId, mPayWay,"")
                mPayInfoWx.postValue(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks the server for the payment result of mOrderId, posting its data only when the code is
     * 200.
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
}
