/*
 * Builds the home tab: a row of shortcut entries that first check for a stored login token, a
 * banner, notice bar, course switch and queue count filled by getAllData, and a paged activity
 * list filtered by city code. The city code comes from a one-shot location fix, which runs only
 * after location permission is granted, or from an EventBus city event. Both paths set mCityCode
 * and then reload the list. Registration with EventBus in initPage is paired with unregistering in
 * onDestroyView. Each network step runs in a coroutine on the main dispatcher and catches its own
 * exceptions.
 */
package com.brivabex.app.user.ui.fragment.home

import android.Manifest
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseMainFragment
import com.brivabex.app.user.bean.HomeActivity
import com.brivabex.app.user.databinding.FragmentTabHomeBinding
import com.brivabex.app.user.event.EventCityHome
import com.brivabex.app.user.ui.MainFragment
import com.brivabex.app.user.ui.activity.ActivityCity
import com.brivabex.app.user.ui.activity.ActivityTextDetail
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.activity.login.ActivityLogin
import com.brivabex.app.user.ui.adapter.BannerImgAdapter
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeCheng
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYi
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCan
import com.brivabex.app.user.ui.pop.PermissionDialog
import com.brivabex.app.user.ui.pop.PopShengMing
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements AMapLocationListener so that startLocation can pass this fragment as the location
 * client's callback.
 */
class FragmentTabHome : BaseMainFragment<FragmentTabHomeBinding>(), AMapLocationListener {

    /**
     * Sent to activityList. It stays empty until onLocationChanged or onCityEvent fills it, so a
     * manual refresh before then sends an empty code.
     */
    private var mCityCode = ""
    private var mCityName = ""
    /**
     * Holds the id of the first notice returned by notifyList, and viewNotify opens it. It stays
     * empty if that call has not yet succeeded.
     */
    private var mNotifyId = ""

    private var mAdapter = AdapterActivity()
    /**
     * A 1-based page number for activityList. It decides whether getActivityList replaces the rows
     * (page 1) or appends them.
     */
    private var mPage = 1

    /**
     * EventBus registration comes first so that a city event can reach onCityEvent. Content
     * loading starts at the end: getAllData runs at once, but the activity list waits for the
     * permission → location → onLocationChanged chain.
     */
    override fun initPage() {
        EventBus.getDefault().register(this)
        setMarqueeText()
        mBinding.apply {
            tvCity.setOnClickListener {
                // Every shortcut repeats this guard. An empty TOKEN opens the login screen and
                // returns, so the target screen is never opened.
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                ActivityCity.startAt(_mActivity!!, mCityName, "2")
            }

            tvTaoCan.setOnClickListener {
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                ActivityTaoCan.startAt(_mActivity!!, "")
            }

            tvQuanYi.setOnClickListener {
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                ActivityQuanYi.startAt(_mActivity!!, "")
            }

            tvMenDian.setOnClickListener {
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                ActivityMenDian.startAt(_mActivity!!, "2")
            }

            tvKeCheng.setOnClickListener {
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                ActivityKeCheng.startAt(_mActivity!!, "")
            }

            // Unlike the other shortcuts, this one pushes the queue list onto the parent
            // fragment's stack, casting parentFragment to MainFragment.
            viewLine.setOnClickListener {
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                (parentFragment as MainFragment).start(FragmentPaiDuiList.newInstance())
            }

            viewNotify.setOnClickListener {
                val token = SPStaticUtils.getString("TOKEN")
                if (token.isEmpty()) {
                    ActivityUtils.startActivity(ActivityLogin::class.java)
                    return@setOnClickListener
                }

                // If getAllData has not yet received a notice, this passes the empty default id.
                ActivityMsgDetail.startAt(_mActivity!!, mNotifyId)
            }

            recycler.layoutManager = LinearLayoutManager(_mActivity)
            recycler.addItemDecoration(SpacesItemDecoration(_mActivity!!, 10))
            recycler.adapter = mAdapter
            mAdapter.apply {
                // The position indexes the adapter's current data. If that lookup throws, the
                // try/catch prints the exception and nothing opens.
                setOnItemClickListener { _, _, position ->
                    try {
                        val token = SPStaticUtils.getString("TOKEN")
                        if (token.isEmpty()) {
                            ActivityUtils.startActivity(ActivityLogin::class.java)
                            return@setOnItemClickListener
                        }

                        ActivityHuoDongDetail.startAt(
                            _mActivity!!,
                            mAdapter.data[position].id
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            refreshLayout.apply {
                // A refresh resets to page 1 and clears the rows (telling the list). getActivityList
                // then replaces the list with setList, and getAllData reloads the banner, notice,
                // site config and queue count.
                setOnRefreshListener {
                    mPage = 1
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                    getActivityList()

                    getAllData()
                }

                // Load-more is switched off here, so only refresh, location and city events reload
                // rows unless load-more is enabled again.
                setEnableLoadMore(false)
                setOnLoadMoreListener {
                    // The page number is raised before the request and is not lowered if the
                    // request fails.
                    mPage++
                    getActivityList()
                }
            }

            /**
             * 请求权限
             */
            requestPermission()

            // If permission is refused, the activity list stays empty until a refresh or a city
            // event. This call still fills the banner and notice.
            getAllData()

        }
    }

    /**
     * Makes four calls in order inside one coroutine. A non-200 code shows that call's msg and
     * moves on to the next call. An exception jumps to the catch block and skips every later call,
     * so a throw in slideList also leaves the notice, site config and queue count unloaded.
     */
    private fun getAllData() {
        val isConnected = NetworkUtils.isConnected()
        if (!isConnected) {
            toastBlack("网络异常")
            return
        }

        // Running on the main dispatcher lets the binding be updated directly between the
        // suspending API calls.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resultSlide = apiStores.slideList()
                if (resultSlide.code == 200) {
                    val listSlide = arrayListOf<String>()
                    // The URLs keep the order of resultSlide.data, so the banner position given to
                    // the click listener indexes back into the same list.
                    for (i in 0 until resultSlide.data.size) {
                        listSlide.add(resultSlide.data[i].img)
                    }

                    //初始化横幅Banner
                    mBinding.banner.apply {
                        setAdapter(BannerImgAdapter(listSlide))
                        addBannerLifecycleObserver(_mActivity)
                        setIndicator(CircleIndicator(_mActivity))
                        //设置轮播间隔（ms）
                        setLoopTime(5000L)
                        // A slide of type "1" opens a web page with its content and link, and type
                        // "2" opens a text detail page titled 详情. Any other type does nothing on
                        // click.
                        setOnBannerListener { data, position ->
                            if (resultSlide.data[position].type == "1") {
                                WebActivity.startAt(
                                    _mActivity!!,
                                    resultSlide.data[position].content,
                                    resultSlide.data[position].link
                                )
                            } else if (resultSlide.data[position].type == "2") {
                                ActivityTextDetail.startAt(
                                    _mActivity!!,
                                    "详情",
                                    resultSlide.data[position].content
                                )
                            }
                        }
                    }

                } else {
                    toastBlack(resultSlide.msg)
                }

                val resultNotify = apiStores.notifyList()
                if (resultNotify.code == 200) {
                    // Only the first notice is shown. An empty list hides the whole bar, and a
                    // failed call leaves the bar as it was.
                    if (resultNotify.data.size > 0) {
                        mBinding.viewNotify.visibility = View.VISIBLE
                        mBinding.tvNotify.text = resultNotify.data[0].title
                        mNotifyId = resultNotify.data[0].id
                    } else {
                        mBinding.viewNotify.visibility = View.GONE
                    }
                } else {
                    toastBlack(resultNotify.msg)
                }

                val resultSiteConfig = apiStores.siteConfig("")
                if (resultSiteConfig.code == 200) {
                    //声明
                    if (!SPStaticUtils.getBoolean("IS_SHENGMING", false)) {
                        popShengMing(
                            resultSiteConfig.data.user_rule,
                            resultSiteConfig.data.secret_rule
                        )
                    }

                    // Only the exact string "0" hides the course entry. Any other value, including
                    // an empty one, shows it.
                    if (resultSiteConfig.data.is_on == "0") {
                        mBinding.tvKeCheng.visibility = View.GONE
                    } else {
                        mBinding.tvKeCheng.visibility = View.VISIBLE
                    }

                } else {
                    toastBlack(resultSiteConfig.msg)
                }

                // The queue count is requested with the stored token even when that token is
                // empty. A non-200 reply is ignored silently, so tvLineNo keeps its previous text.
                val token = SPStaticUtils.getString("TOKEN")
                val resultLineNo = apiStores.lineNo(token)
                if (resultLineNo.code == 200) {
                    mBinding.tvLineNo.text = resultLineNo.data.count
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A marquee scrolls only on a single-line TextView that is selected. Setting isSelected starts
     * the scrolling without the view needing real focus.
     */
    private fun setMarqueeText() {
        mBinding.tvNotify.ellipsize = TextUtils.TruncateAt.MARQUEE
        mBinding.tvNotify.setSingleLine(true)
        mBinding.tvNotify.isSelected = true
        mBinding.tvNotify.isFocusable = true
        mBinding.tvNotify.isFocusableInTouchMode = true
    }

    /**
     * When offline, it shows a toast and stops both the refresh and load-more indicators, so the
     * spinner does not hang.
     */
    private fun getActivityList() {
        val isConnected = NetworkUtils.isConnected()
        if (!isConnected) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result =
                    apiStores.activityList(
                        mCityCode,
                        mPage
                    )
                if (result.code == 200) {
                    // Page 1 replaces the rows and later pages append. For example, a refresh sets
                    // mPage to 1 and so calls setList. A load-more then raises mPage to 2 and
                    // calls addData.
                    if (mPage == 1) {
                        mAdapter.setList(result.data)
                    } else {
                        mAdapter.addData(result.data)
                    }
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Because launch returns immediately, these lines stop the indicators before the response
        // arrives, not after the rows are set.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Each call creates a new client set up for a single high-accuracy fix with address data and
     * mock locations disallowed. The result goes to onLocationChanged.
     */
    private fun startLocation() {
        //初始化定位
        val locationClient = AMapLocationClient(_mActivity)
        //设置定位回调监听
        locationClient.setLocationListener(this)
        //初始化定位参数
        val locationOption = AMapLocationClientOption()
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置返回地址信息
        locationOption.isNeedAddress = true
        //设置只定位一次
        locationOption.isOnceLocation = true
        //设置不允许模拟位置
        locationOption.isMockEnable = false
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption)
        locationClient.stopLocation()
        //启动定位
        locationClient.startLocation()
    }

    /**
     * A null location is ignored and loads nothing. Error code 0 takes the city name and code from
     * the fix. Any other code falls back to 北京市 with code "010". In both non-null cases the
     * activity list is then loaded with whatever page mPage holds.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (null != amapLocation) {
            if (amapLocation.errorCode == 0) {
                LogUtils.json("Location:$amapLocation")
                mBinding.tvCity.text = amapLocation.city
                mCityCode = amapLocation.cityCode
                mCityName = amapLocation.city
            } else {
                mBinding.tvCity.text = "北京市"
                mCityName = "北京市"
                mCityCode = "010"
            }

            getActivityList()
        }
    }

    /**
     * This matches the register call in initPage, so city events stop reaching a fragment whose
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives the city chosen in ActivityCity on the main thread. autoRefresh triggers the
     * refresh listener, which resets to page 1 and reloads both the list and getAllData with the
     * new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCityEvent(event: EventCityHome) {
        mBinding.tvCity.text = event.cityName
        mCityName = event.cityName
        mCityCode = event.cityCode

        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * Asks for coarse and fine location and shows the reason dialog before the system prompt.
     * Permanently denied permissions lead to a settings dialog. startLocation runs only when every
     * requested permission is granted, so a partial grant starts no location.
     */
    private fun requestPermission() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    "红尾狐卡丁需要您同意以下权限才能正常使用，该权限都是应用所需必须权限，并不会对您的隐私造成影响，请放心使用",
                    "允许",
                    "拒绝"
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    PermissionDialog(
                        "您需要去设置中手动开启以下权限",
                        deniedList
                    )
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    startLocation()
                }
            }
    }

    /**
     * The popup cannot be dismissed by tapping outside it. The two strings from the site config
     * are passed to PopShengMing in order: first the usage rule, then the privacy rule.
     */
    private fun popShengMing(urlShiYong: String, urlYinSi: String) {
        val builder = XPopup.Builder(_mActivity)
            .dismissOnTouchOutside(false)
        builder.asCustom(
            PopShengMing(_mActivity!!)
                .setStringData(urlShiYong, urlYinSi)
                .setOnConfirmListener {


                })
            .show()
    }

    /**
     * Binds each activity row: the image is loaded with Glide into ivPic, the name and shop name
     * are set, and end_time is shown after the 截止： prefix. Any exception while binding is printed
     * and leaves that row partly filled.
     */
    inner class AdapterActivity :
        BaseQuickAdapter<HomeActivity.Data, BaseViewHolder>(R.layout.item_home_guanfang_huodong) {
        override fun convert(holder: BaseViewHolder, item: HomeActivity.Data) {
            try {
                Glide.with(context)
                    .load(item.img)
                    .into(holder.getView(R.id.ivPic))
                holder.setText(R.id.tvTitle, item.name)
                holder.setText(R.id.tvShopName, item.shop_name)
                holder.setText(R.id.tvTime, "截止：" + item.end_time)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
