/*
 * Holds the state for a course screen and fills it from a Retrofit service, using a token read
 * once from SP storage. getUserInfo posts the user data and stores its shop id in mShopId.
 * getKeChengList then sends that id with the token, so it stays empty until a user info reply has
 * arrived. getShopList queries nearby shops using mLon, mLat and mCityCode, which callers set
 * beforehand. In every request a non-200 code shows a toast and an exception is only printed, so
 * observers get no new value.
 */
package com.brivabex.app.user.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.bean.HomeKeChengList
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.bean.UserInfo
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.utils.SingleLiveEvent
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.launch

class ActivityKeChengVm : ViewModel() {
    private val apiStores = RetrofitManager.getApiService(NetService::class.java)

    //控制刷新状态
    var isRefreshStatus: MutableLiveData<String> = MutableLiveData("")

    var isCommitSuccess = SingleLiveEvent<Unit>()

    /**
     * Read once when the view model is built, so a token stored later is not seen by this
     * instance.
     */
    private val mToken = SPStaticUtils.getString("TOKEN")
    var mUserInfo: MutableLiveData<UserInfo.Data> = MutableLiveData()
    var mKeChengList: MutableLiveData<HomeKeChengList> = MutableLiveData()

    var mShopList: List<ShopHome.Data> = mutableListOf()
    var mShopId: String = ""
    var mLat: String = ""
    var mLon: String = ""
    var mCityCode: String = ""
    var mCityName: String = ""

    fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        viewModelScope.launch {
            try {
                val res = apiStores.userInfo(mToken)
                if (res.code == 200) {
                    mUserInfo.postValue(res.data)
                    // Set inside the coroutine, so a getKeChengList call made before this reply
                    // sends an empty shop id.
                    mShopId = res.data.shop
                } else {
                    toastBlack(res.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getKeChengList() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            // The refresh is marked finished here too, even though no request was sent.
            isRefreshStatus.value = "1"
            return
        }
        viewModelScope.launch {
            try {
                val res = apiStores.lessonList(mToken,mShopId)
                if (res.code == 200) {
                    mKeChengList.postValue(res)
                } else {
                    toastBlack(res.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Refresh is marked finished once the answer has been handled.
            isRefreshStatus.value = "1"
        }
    }

    fun getShopList() {
        viewModelScope.launch {
            try {
                val res = apiStores.nearShop(mToken, mLon, mLat, "", mCityCode)
                if (res.code == 200) {
                    // Replaced as a whole on success and not posted to any observer; on failure
                    // the previous list stays.
                    mShopList = res.data
                } else {
                    toastBlack(res.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
