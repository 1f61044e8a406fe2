/*
 * Shows a list of stores for the located or chosen city in one of two modes chosen by the "type"
 * extra: in mode "1" rows come from getShop and tapping one posts that store as the selection, and
 * in mode "2" rows come from nearShop for browsing only. Start-up registers for EventBus, wires
 * the list and its map and phone buttons, then asks for a single location fix. The location
 * callback stores coordinates and city code and makes the first fetch. Later loads come from
 * pull-to-refresh, the search key and city events, which call autoRefresh so the refresh listener
 * resets the page first. mPage, the coordinates and mCityCode are shared between these callbacks
 * and the two fetch methods.
 */
package com.brivabex.app.user.ui.fragment.home

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.ShopBangDing
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.databinding.ActivityHomeMendianBinding
import com.brivabex.app.user.event.EventCityShop
import com.brivabex.app.user.event.EventShopSelect
import com.brivabex.app.user.ui.activity.ActivityCity
import com.brivabex.app.user.ui.activity.ActivityMapLocation
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own AMap location listener, so the fix arrives in onLocationChanged on this
 * instance.
 */
class ActivityMenDian : BaseActivity<ActivityHomeMendianBinding>(), AMapLocationListener {

    companion object {

        /**
         * Any type other than "1" or "2" leaves the list without an adapter, and onLocationChanged
         * then starts no fetch.
         */
        @JvmStatic
        fun startAt(
            activity: FragmentActivity,
            type: String
        ) {
            val intent = Intent(activity, ActivityMenDian::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    /**
     * Both stay null until a successful fix; a fetch before that sends the text "null" for each,
     * since toString on a null Double gives "null".
     */
    private var mLat: Double? = null
    private var mLon: Double? = null

    /**
     * Set by the location callback or by a city event, and sent as the city filter by both fetch
     * methods.
     */
    private var mCityCode: String = ""
    private var mCityName: String = ""

    private var mType: String = ""

    /**
     * Both adapters live for the whole screen, but only the one matching mType is attached and
     * filled.
     */
    private var mAdapterBangDing = AdapterBangDing()
    private var mAdapterHomeShop = AdapterHomeShop()

    /**
     * Page 1 makes a fetch replace the rows and any higher page makes it append; neither request
     * passes the page to the server.
     */
    private var mPage = 1
    private var locationClient: AMapLocationClient? = null

    override fun initPage() {
        EventBus.getDefault().register(this)

        // A missing extra gives null, which toString turns into "null", matching neither mode.
        mType = intent.getStringExtra("type").toString()

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        when (mType) {
            "1" -> {
                mBinding.recycler.adapter = mAdapterBangDing
                // In mode "1" a row tap posts the store's id and name and closes the screen; an
                // index outside data is caught and only printed.
                mAdapterBangDing.setOnItemClickListener { adapter, view, position ->
                    try {
                        EventBus.getDefault().post(
                            EventShopSelect(
                                mAdapterBangDing.data[position].id,
                                mAdapterBangDing.data[position].shop_name
                            )
                        )
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // Child clicks fire only for the ids registered here: the map button opens the
                // store's coordinates, name and address, and the phone button dials its mobile
                // number.
                mAdapterBangDing.addChildClickViewIds(R.id.tvMap, R.id.tvPhone)
                mAdapterBangDing.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tvMap) {
                        ActivityMapLocation.startAt(
                            this,
                            mAdapterBangDing.data[position].latitude,
                            mAdapterBangDing.data[position].longitude,
                            mAdapterBangDing.data[position].shop_name,
                            mAdapterBangDing.data[position].address
                        )
                    } else if (view.id == R.id.tvPhone) {
                        PhoneUtils.dial(mAdapterBangDing.data[position].mobile)
                    }
                }
            }
            "2" -> {
                // Mode "2" sets no row click, so only the map and phone buttons react.
                mBinding.recycler.adapter = mAdapterHomeShop
                mAdapterHomeShop.addChildClickViewIds(R.id.tvMap, R.id.tvPhone)
                mAdapterHomeShop.setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.tvMap) {
                        ActivityMapLocation.startAt(
                            this,
                            mAdapterHomeShop.data[position].latitude,
                            mAdapterHomeShop.data[position].longitude,
                            mAdapterHomeShop.data[position].shop_name,
                            mAdapterHomeShop.data[position].address
                        )
                    } else if (view.id == R.id.tvPhone) {
                        PhoneUtils.dial(mAdapterHomeShop.data[position].mobile)
                    }
                }
            }
        }

        mBinding.tvCity.setOnClickListener {
            // The chosen city comes back through onCityEvent, not through an activity result.
            ActivityCity.startAt(this, mCityName, "1")
        }

        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 and clearing the old rows makes the fetch that follows replace
            // the list instead of appending to it; the list is told, so it shows no rows meanwhile.
            mPage = 1
            when (mType) {
                "1" -> {
                    mAdapterBangDing.data.clear()
                    mAdapterBangDing.notifyDataSetChanged()
                    getBangDingShop()
                }
                "2" -> {
                    mAdapterHomeShop.data.clear()
                    mAdapterHomeShop.notifyDataSetChanged()
                    getHomeShop()
                }
            }
        }

        // Load-more is switched off, so this listener only runs if it is enabled elsewhere;
        // raising the page makes the next fetch append.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            when (mType) {
                "1" -> {
                    getBangDingShop()
                }
                "2" -> {
                    getHomeShop()
                }
            }
        }

        // Only the search key starts a new query, and the text is read when the fetch runs;
        // returning false for other actions lets the field handle them.
        mBinding.etName.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardUtils.hideSoftInput(this)
                    mBinding.refreshLayout.autoRefresh()
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }

        // No fetch is made here; the first load waits for the location result.
        startLocation()
    }

    /**
     * For mode "1" longitude comes first in one string, so longitude 116.4 and latitude 39.9 are
     * sent as "116.4,39.9", with the trimmed search text and city code.
     */
    private fun getBangDingShop() {
        // Without a connection nothing is requested and the spinners are stopped.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            refreshStatus()
            return
        }
        // Launched on the main dispatcher, so the adapter updates after the call run on the main
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val latlon =
                    mLon.toString() + "," + mLat.toString()
                val result = apiStores.getShop("", latlon, mBinding.etName.text.toString().trim(), mCityCode)
                if (result.code == 200) {
                    // Page 1 replaces the rows, and an empty page 1 also installs the empty
                    // layout.
                    if (mPage == 1) {
                        mAdapterBangDing.setList(result.data)
                        if (result.data.isEmpty()) {
                            mAdapterBangDing.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapterBangDing.addData(result.data)
                    }
                } else {
                    // A code other than 200 shows the server's message and leaves the rows
                    // unchanged.
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                // Any thrown failure is only printed, so the list keeps its current rows.
                e.printStackTrace()
            }
        }
        // Runs as soon as the coroutine is launched, not when it completes, so the spinners stop
        // without waiting for the response.
        refreshStatus()
    }

    /**
     * Mode "2" follows the same page rules as getBangDingShop but sends the stored token, and
     * longitude and latitude as separate strings.
     */
    private fun getHomeShop() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            refreshStatus()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.nearShop(
                    SPStaticUtils.getString("TOKEN"),
                    mLon.toString(), mLat.toString(), mBinding.etName.text.toString().trim(), mCityCode
                )
                if (result.code == 200) {
                    if (mPage == 1) {
                        mAdapterHomeShop.setList(result.data)
                        if (result.data.isEmpty()) {
                            mAdapterHomeShop.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapterHomeShop.addData(result.data)
                    }
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        refreshStatus()
    }

    /**
     * Stops both indicators, so it serves refresh and load-more alike.
     */
    private fun refreshStatus() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * The client is kept in locationClient so onDestroy can release it; the options request one
     * high-accuracy fix with an address and no mock positions, so the listener is expected to run
     * once.
     */
    private fun startLocation() {
        val client = AMapLocationClient(this)
        locationClient = client
        //设置定位回调监听
        client.setLocationListener(this)
        val option = AMapLocationClientOption()
        //设置定位模式为Hight_Accuracy高精度模式
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置是否返回地址信息
        option.isNeedAddress = true
        //设置只定位一次
        option.isOnceLocation = true
        //不允许模拟位置
        option.isMockEnable = false
        //给定位客户端对象设置定位参数
        client.setLocationOption(option)

        //异步获取定位结果
        client.stopLocation()
        client.startLocation()
    }

    /**
     * 定位结果回调函数，定位失败时使用默认城市
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null result does nothing: no fallback city and no fetch.
        if (amapLocation != null) {
            // An error code of 0 is a successful fix; city name and code come from the address
            // data the option asked for.
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                LogUtils.json("Location:" + amapLocation)
                mBinding.tvCity.text = amapLocation.city
                mLat = amapLocation.latitude
                mLon = amapLocation.longitude
                mCityCode = amapLocation.cityCode
                mCityName = amapLocation.city
            } else {
                // On failure the coordinates keep their earlier values, null on a first run, and
                // the city falls back to a fixed name and code.
                mBinding.tvCity.text = "北京市"
                mCityName = "北京市"
                mCityCode = "010"

            }
            // The first list load happens here, once a city is set, for whichever mode is active.
            when (mType) {
                "1" -> {
                    getBangDingShop()
                }
                "2" -> {
                    getHomeShop()
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the views are set directly; autoRefresh then reloads page 1
     * for the new city while keeping the last coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityEvent(event: EventCityShop) {
        mBinding.tvCity.text = event.cityName
        mCityName = event.cityName
        mCityCode = event.cityCode
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * Row binding for mode "1"; the distance gets a km suffix, so 1.2 shows as 距离1.2km.
     */
    inner class AdapterBangDing : BaseQuickAdapter<ShopBangDing.Data, BaseViewHolder>(R.layout.item_mendian_bangding) {
        override fun convert(holder: BaseViewHolder, item: ShopBangDing.Data) {
            try {
                Glide.with(context).load(item.img)
                        .error(R.drawable.place_holder).into(holder.getView<ImageView>(R.id.iv))
                holder.setText(R.id.tvShopName, item.shop_name)
                holder.setText(R.id.tvAddress, item.address)
                holder.setText(R.id.tvDistance, "距离" + item.distance + "km")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses the same row layout as mode "1", but the distance gets no unit, and the VIP tag is
     * hidden only when is_vip is exactly "0"; any other value shows it.
     */
    inner class AdapterHomeShop : BaseQuickAdapter<ShopHome.Data, BaseViewHolder>(R.layout.item_mendian_bangding) {
        override fun convert(holder: BaseViewHolder, item: ShopHome.Data) {
            try {
                Glide.with(context).load(item.img).error(R.drawable.place_holder).into(holder.getView<ImageView>(R.id.iv))
                holder.setText(R.id.tvShopName, item.shop_name)
                holder.setText(R.id.tvAddress, item.address)
                holder.setText(R.id.tvDistance, "距离" + item.distance)
                if (item.is_vip == "0"){
                    holder.setGone(R.id.tvVip, true)
                } else {
                    holder.setGone(R.id.tvVip, false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register at the start of initPage, so no city or store events reach the
        // destroyed screen.
        EventBus.getDefault().unregister(this)
        // The location client holds this screen as its listener until it is released.
        locationClient?.onDestroy()
    }

}
