/*
 * Loads the signed-in user's details, a paged list of combination packages for one shop, and
 * nearby shops, exposing results through LiveData and plain fields for a screen to read. Every
 * request sends a token read once from stored preferences. getUserInfo fills mShopId, which
 * getTaoCanList sends, so the list request carries an empty shop id unless user info loads first
 * or the caller sets mShopId. A non-200 code shows the server message as a toast, while exceptions
 * are only printed.
 */
package com.brivabex.app.user.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.bean.HomeTaoCanList
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.bean.UserInfo
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.utils.SingleLiveEvent
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.launch

class ActivityTaoCanVm : ViewModel() {

    private val apiStores = RetrofitManager.getApiService(NetService::class.java)

    var isRefreshStatus: MutableLiveData<String> = MutableLiveData("")
    var isCommitSuccess = SingleLiveEvent<Unit>()
    /**
     * Read once when the ViewModel is built, so a token saved afterwards is not used by this
     * instance.
     */
    private var mToken = SPStaticUtils.getString("TOKEN")
    var mUserInfo = MutableLiveData<UserInfo.Data>()
    var mTaoCanList = MutableLiveData<HomeTaoCanList.Data>()
    var mShopList: List<ShopHome.Data> = mutableListOf()
    var mShopId: String = ""
    var mLat: String = ""
    var mLon: String = ""

    var mCityCode: String = ""
    var mCityName: String = ""

    var mPage: Int = 1


    //获取用户信息
    fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                val response = apiStores.userInfo(mToken)
                if (response.code == 200) {
                    mUserInfo.postValue(response.data)
                    // Kept so later getTaoCanList calls ask for this shop's packages.
                    mShopId = response.data.shop
                } else {
                    response.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //获取组合列表
    fun getTaoCanList() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            // Set to "1" even without a network, so the observer still gets a refresh result.
            isRefreshStatus.value = "1"
            return
        }
        viewModelScope.launch {
            try {
                // The page size is fixed at "10", and mPage is never advanced here, so the caller
                // controls paging.
                val response = apiStores.combination(mToken, mShopId, mPage.toString(), "10")
                if (response.code == 200) {
                    mTaoCanList.postValue(response.data)
                } else {
                    response.msg.toastBlack()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs right after the launch, so "1" is set before the response arrives and mTaoCanList
        // posts later.
        isRefreshStatus.value = "1"
    }

    //获取附近的门店
    fun getShopList() {
        // Unlike the other two calls, this one has no connectivity check.
        viewModelScope.launch {
            try {
                val response = apiStores.nearShop(mToken, mLon, mLat, "", mCityCode)
                if (response.code == 200) {
                    // This is a plain field rather than LiveData, so observers are not notified of
                    // the new shop list.
                    mShopList = response.data
                } else {
                    response.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
