/*
 * Shows one campaign's details and lets the user act on it. The screen first asks for a single
 * device location. The callback stores latitude and longitude, or fixed fallback values on error,
 * and only then fetches the detail, sending those coordinates with the request. The detail
 * response fills in the shop's contact and map fields and the action fields, which the main button
 * reads to choose between joining, opening a goods screen or opening a web page. A success toast
 * also appears when an EventHuoDong arrives over EventBus while this screen is registered.
 */
package com.brivabex.app.user.ui.fragment.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.HomeActivityAction
import com.brivabex.app.user.bean.HomeActivityDetail
import com.brivabex.app.user.databinding.ActivityHuodongDetailBinding
import com.brivabex.app.user.event.EventHuoDong
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiCardDetail
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanDetail
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.utils.popMapUtils
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityHuoDongDetail : BaseActivity<ActivityHuodongDetailBinding>(), AMapLocationListener {

    /**
     * mLat and mLon stay empty until onLocationChanged fills them. getDetail is only called from
     * that callback, so this path never sends them to the server empty.
     */
    private var mLat = ""
    private var mLon = ""
    /**
     * These shop and action fields are empty until getDetail succeeds. Until then the phone,
     * address and main-button handlers work with empty strings, and the button falls into its
     * empty else branch.
     */
    private var mShopPhone = ""
    private var mShopLon = ""
    private var mShopLat = ""
    private var mAction = ""
    private var mGoodsType = ""
    private var mGoodsId = ""
    private var mWeb = ""
    private var mId = ""


    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityHuoDongDetail::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }


    override fun initPage() {
        // This registration is paired with the unregister in onDestroy. onBuyEvent only receives
        // events between the two calls.
        EventBus.getDefault().register(this)
        mId = "${intent.getStringExtra("id")}"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "活动详情"
        mBinding.ivPhone.setOnClickListener {
            PhoneUtils.dial(mShopPhone)
        }
        mBinding.tvShopAddress.setOnClickListener {
            popMapUtils(this, mShopLat, mShopLon)
        }

        // mAction comes from the detail response. "1" asks for confirmation before joining. "2"
        // opens the package or rights-card screen chosen by mGoodsType, passing both the goods id
        // and the campaign id. "3" opens mWeb and also joins at once, without a dialog.
        mBinding.tvOk.setOnClickListener {
            when (mAction) {
                // 1.报名参与
                "1" -> {
                    joinTips()
                }
                // 2.购买商品(套餐)
                "2" -> {
                    when (mGoodsType) {
                        //1:套餐
                        "1" -> {
                            ActivityTaoCanDetail.startAt(this, mGoodsId, mId)
                        }
                        //2:权益卡
                        "2" -> {
                            ActivityQuanYiCardDetail.startAt(this, mGoodsId, mId)
                        }
                    }
                }
                // 3.跳转外部网页
                "3" -> {
                    WebActivity.startAt(this, "活动详情", mWeb)
                    baoMing()
                }
                else -> {

                }
            }
        }
        // Detail loading is chained through the location callback, so the page stays unfilled
        // until a location result or location error arrives.
        startLocation()
    }

    /**
     * Only the confirm button calls baoMing. Cancel closes the dialog without sending a request.
     */
    private fun joinTips() {
        XPopup.Builder(this)
            .asCustom(CommonDialog(this)
                .setTitle("立即参与该活动？")
                .setLeftButtonText("取消")
                .setRightButtonText("参与")
                .setOnCancelListener {

                }
                .setOnConfirmListener {
                    baoMing()
                })
            .show()
    }

    /**
     * Sends the stored token and mId. Server code 200 shows a success toast, any other code shows
     * the server's message, and exceptions are only printed.
     */
    private fun baoMing() {
        if (NetworkUtils.isConnected()) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val response = apiStores.joinActivity(SPStaticUtils.getString("TOKEN"), mId)
                    if (response.code == 200) {
                        "活动参与成功".toastBlack()
                    } else {
                        response.msg.toastBlack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            "网络异常".toastBlack()
        }
    }

    /**
     * The location goes out as one "lon,lat" string with longitude first. For example, mLon "10.5"
     * and mLat "20.25" are sent as "10.5,20.25".
     */
    private fun getDetail() {
        if (NetworkUtils.isConnected()) {
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val response = apiStores.activityInfo(SPStaticUtils.getString("TOKEN"), mId, "$mLon,$mLat")
                    if (response.code == 200) {
                        val info = response.data
                        mShopPhone = info.shop.mobile
                        mShopLat = info.shop.latitude
                        mShopLon = info.shop.longitude
                        mAction = info.action
                        // Action "1" needs no extra fields here, because the button only needs
                        // mAction and mId to join.
                        when (mAction) {
                            // 1.报名参与
                            "1" -> {

                            }
                            // 2.购买商品(套餐)
                            "2" -> {
                                // For action "2", target holds JSON that is parsed as
                                // HomeActivityAction, and only the first element's goods type and
                                // id are kept. For action "3", target is used directly as the web
                                // address.
                                val action = GsonUtils.fromJson(info.target, HomeActivityAction::class.java)
                                mGoodsType = action[0].goods_type
                                mGoodsId = action[0].goods_id
                            }
                            // 3.跳转外部网页
                            "3" -> {
                                mWeb = info.target
                            }
                        }
                        Glide.with(this@ActivityHuoDongDetail).load(info.img).error(R.drawable.place_holder).into(mBinding.ivImg)
                        mBinding.tvName.text = info.name
                        // The time is shown as "start~end", and the shop distance is shown exactly
                        // as the server returns it, with "km" appended.
                        mBinding.tvTime.text = "${info.start_time}~${info.end_time}"
                        mBinding.tvBaoMing.text = "${info.joinNum}人已报名"
                        mBinding.tvShopName.text = info.shop.shop_name
                        mBinding.tvShopDistance.text = "距离${info.shop.distance}km"
                        mBinding.tvShopAddress.text = info.shop.address
                        mBinding.tvDetail.text = info.content
                        Glide.with(this@ActivityHuoDongDetail).load(info.shop.img).error(R.drawable.place_holder).into(mBinding.ivShopImg)
                    } else {
                        response.msg.toastBlack()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            "网络异常".toastBlack()
        }

    }


    /**
     * This activity is the listener for the location client. isOnceLocation asks for a single
     * result, which is delivered to onLocationChanged and triggers getDetail.
     */
    private fun startLocation() {
        //初始化定位
        val locationClient = AMapLocationClient(this)
        //设置定位回调监听
        locationClient.setLocationListener(this)
        //声明AMapLocationClientOption对象
        val locationOption = AMapLocationClientOption().apply {
            //获取一次定位结果： 该方法默认为false。
            isOnceLocation = true
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //不允许模拟位置
        locationOption.isMockEnable = false
        //该方法默认为true，表示返回地址信息
        locationOption.isNeedAddress = true
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption)
        //启动定位
        locationClient.stopLocation()
        locationClient.startLocation()
    }


    /**
     * A null result is ignored and no detail is fetched. errorCode 0 uses the device's
     * coordinates. Any other code substitutes fixed fallback coordinates, so the detail request
     * still runs after a failed fix.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (null != amapLocation) {
            mLat = if (amapLocation.errorCode == 0) {
                LogUtils.json("Location:$amapLocation")
                amapLocation.latitude.toString()
            } else {
                "39.904030"
            }

            mLon = if (amapLocation.errorCode == 0) {
                amapLocation.longitude.toString()
            } else {
                "116.407526"
            }
            getDetail()
        }
    }


    /**
     * Shows the same success toast as baoMing on the main thread whenever an EventHuoDong is
     * posted, whatever its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyEvent(event: EventHuoDong) {
        "活动参与成功".toastBlack()
    }

    /**
     * Unregistering here matches the register call in initPage, so events stop reaching this
     * screen once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
