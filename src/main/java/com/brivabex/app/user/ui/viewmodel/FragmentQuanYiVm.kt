/*
 * Loads the user profile, a paged marketing card list, nearby shops and business categories for
 * one screen through NetService, using coroutines on viewModelScope. Results land in LiveData
 * (mUserInfo, mCardList) or in plain fields (mShopList, mBusinessList, mShopId). A non-200 code
 * shows the server message as a toast, and exceptions are only printed. getUserInfo should finish
 * before getCardList, because it sets the mShopId that the card request sends. Only getUserInfo
 * and getCardList check connectivity first.
 */
package com.brivabex.app.user.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.bean.BusinessBean
import com.brivabex.app.user.bean.HomeQuanYiCardList
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.bean.UserInfo
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager
import com.brivabex.app.user.utils.SingleLiveEvent
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class FragmentQuanYiVm : ViewModel() {
    // 创建网络请求对象
    private val apiStores: NetService = RetrofitManager.getApiService(NetService::class.java)
    var isRefreshStatus = MutableLiveData<String>("") // 营销列表请求发出后置为 "1"
    var isCommitSuccess = SingleLiveEvent<Unit>()
    /**
     * Read once when the ViewModel is built, so getUserInfo and getShopList keep the old token if
     * it changes later; getCardList reads the stored token again for each call.
     */
    private var mToken = SPStaticUtils.getString("TOKEN")
    var mUserInfo = MutableLiveData<UserInfo.Data>() // 用户信息
    var mCardList = MutableLiveData<HomeQuanYiCardList.Data>() // 营销列表
    var mShopList: List<ShopHome.Data> = ArrayList() // 营销商家列表
    var mBusinessList = ArrayList<BusinessBean>()
    var mShopId = ""
    var mPage = 1
    var mLat = ""
    var mLon = ""
    var mCityCode = ""
    var mCityName = ""
    var mType = ""


    /**
     * Selected category ids; a first element of 0 means every category.
     */
    var mBusinessId = arrayListOf<Int>()

    // 获取用户
    fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        viewModelScope.launch {
            try {
                val result = apiStores.userInfo(mToken)
                if (result.code == 200) {
                    mUserInfo.postValue(result.data)
                    // Stored for getCardList, which sends it as shop_id.
                    mShopId = result.data.shop
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 获取营销列表
    fun getCardList() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            // Set even when offline, so the refresh observer still gets a signal when no request
            // is made.
            isRefreshStatus.value = "1"
            return
        }
        val businessJson = JSONArray()
        // 首项为 0（全部）时不传行业筛选
        if (mBusinessId.isNotEmpty()) {
            // For example, [0, 3] sends an empty business_id array and [3, 5] sends [3, 5]; an
            // empty list also sends an empty array.
            if (mBusinessId[0] != 0) {
                mBusinessId.forEach { businessJson.put(it) }
            }
        }

        val jsonObject = JSONObject().apply {
            put("api_token", SPStaticUtils.getString("TOKEN"))
            put("business_id", businessJson)
            put("shop_id", mShopId)
            put("type", mType)
            // Page and limit go out as strings, not numbers.
            put("page", mPage.toString()) // 分页字段
            put("limit", "10") // 分页容量
        }
        LogUtils.d(jsonObject.toString())
        viewModelScope.launch {
            try {
                // The JSON object is sent as the raw request body instead of form fields.
                val jsonBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
                val result = apiStores.shopCard(jsonBody)
                if (result.code == 200) {
                    mCardList.postValue(result.data)
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs as soon as the coroutine is launched, so "1" can reach observers before mCardList
        // is posted.
        isRefreshStatus.value = "1"
    }

    // 获取相关商家
    fun getShopList() {
        viewModelScope.launch {
            try {
                val result: ShopHome = apiStores.nearShop(
                    mToken,
                    mLon,
                    mLat,
                    "",
                    mCityCode
                )
                if (result.code == 200) {
                    // A plain field, so no observer is told; read it only after this coroutine
                    // completes.
                    mShopList = result.data
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getBusinessList(){
        viewModelScope.launch {
            try {
                val result = apiStores.businessList()
                if (result.code == 200) {
                    // The id 0 "全部" entry matches the value getCardList treats as no category
                    // filter.
                    mBusinessList.add(BusinessBean(0,"全部",false))
                    if (result.data.isNotEmpty()){
                        for (i in result.data.indices){
                            mBusinessList.add(BusinessBean(result.data[i].id,result.data[i].business_name,false))
                        }
                    }
                } else {
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
