/*
 * Shows the detail page for one card, named by the "id" and "activityId" extras. initPage wires
 * the click handlers and starts a one-shot location request. The listener callback stores the
 * current coordinates, or fixed fallback values if the fix fails, and then calls getData. getData
 * sends the token, id and coordinates to the card-info API. It fills the views and sets mCanBuy,
 * mPhone and the shop coordinates, which the pay, phone and address handlers read later. So the
 * card data loads only after a location callback, and until then those handlers see their empty or
 * zero defaults.
 */
package com.brivabex.app.user.ui.fragment.home.quanyi

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityQuanyiCardDetailBinding
import com.brivabex.app.user.utils.popMapUtils
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The activity is its own AMapLocationListener, so the location fix comes back to
 * onLocationChanged in this class.
 */
class ActivityQuanYiCardDetail : BaseActivity<ActivityQuanyiCardDetailBinding>(), AMapLocationListener {

    private var mId: String = ""
    private var mActivityId: String = ""
    private var mPhone: String = ""
    /**
     * Holds can_buy from the card info and stays 0 until a load succeeds, so the pay button
     * refuses before then.
     */
    private var mCanBuy = 0

    private var mShopLat:String = ""
    private var mShopLon:String = ""

    /**
     * Sent with the card-info request. onLocationChanged sets these before every getData call, so
     * the request never goes out with them empty.
     */
    private var mCurrentLat:String = ""
    private var mCurrentLon:String = ""

    override fun initPage() {
        // A missing extra makes getStringExtra return null, and null.toString() gives the text
        // "null", not an empty string.
        mId = intent.getStringExtra("id").toString()
        mActivityId = intent.getStringExtra("activityId").toString()
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }

        mBinding.tvPay.setOnClickListener {
            // Only a positive can_buy opens the order page. For 0 or a negative count, the user
            // sees the purchase-limit toast instead.
            if (mCanBuy >0){
                ActivityQuanYiOrder.startAt(this,mId,mActivityId)
            }else{
                toastBlack("超出购买数量限制")
            }
        }

        mBinding.ivPhone.setOnClickListener {
            // mPhone is the shop mobile from the card info and stays empty until that loads.
            PhoneUtils.dial(mPhone)
        }

        mBinding.tvShopAddress.setOnClickListener {
            // mShopLat and mShopLon are empty until the card info loads.
            popMapUtils(this,mShopLat,mShopLon)
        }
        // This runs last. The card data is fetched only from the location callback, not from here.
        startLocation()
    }

    private fun getData() {
        // When offline it returns before any request, so the views keep their layout defaults.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // The coroutine runs on the Main dispatcher so the view updates below happen on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val data = getApiStores().cardInfo(
                    SPStaticUtils.getString("TOKEN"), mId,mCurrentLon,mCurrentLat
                )
                // Only code 200 fills the page. Any other code shows the server's msg as a toast.
                if (data.code == 200) {
                    val cardInfo = data.data
                    //1次数卡2期限卡3储值卡
                    mCanBuy = cardInfo.can_buy
                    mPhone  = cardInfo.card_shop.mobile
                    mBinding.tvCardName.setText(cardInfo.card_name)
                    mBinding.tvCardName1.setText(cardInfo.card_name)
                    mBinding.tvVipPrice.setText(cardInfo.vip_price)
                    mBinding.tvVipPrice1.setText(cardInfo.market_price)
                    mBinding.tvMarketPrice.setText("¥"+cardInfo.vip_price)

                    // A person_limit of "0" is shown as unlimited. Any other value, for example
                    // "2", is appended to the per-person limit label.
                    if (cardInfo.person_limit == "0") {
                        mBinding.tvPersonLimit.setText("不限购")
                    } else {
                        mBinding.tvPersonLimit.setText("每人限购：" + cardInfo.person_limit)
                    }
                    mBinding.tvShopName.setText(cardInfo.card_shop.shop_name)
                    mBinding.tvShopDistance.setText("距离" + cardInfo.card_shop.distance)
                    mBinding.tvShopAddress.setText(cardInfo.card_shop.address)
                    mShopLat = cardInfo.card_shop.latitude
                    mShopLon = cardInfo.card_shop.longitude
                    Glide.with(this@ActivityQuanYiCardDetail)
                        .load(cardInfo.card_shop.img)
                        .error(R.drawable.place_holder)
                        .into(mBinding.ivShopImg)
                    mBinding.tvWanFa.setText(cardInfo.circle_num+cardInfo.circle_type_text)
                    // A null valid_day shows the permanent text. Otherwise the day count, for
                    // example 30, goes between the "after purchase" and "days valid" phrases.
                    if (cardInfo.valid_day == null){
                        mBinding.tvValidDay.setText("永久有效")
                        mBinding.tvYouXiaoQi.setText("永久有效")
                    }else{
                        mBinding.tvValidDay.setText("购买后"+cardInfo.valid_day+"天内有效")
                        mBinding.tvYouXiaoQi.setText("购买后"+cardInfo.valid_day+"天内有效")
                    }
                    // The start and end days are joined by a separator, and the week text goes on
                    // a second line.
                    mBinding.tvKeYongDate.setText(cardInfo.start_day + "至" + cardInfo.end_day + "\n" + cardInfo.week)
                    mBinding.tvShangXian.setText(cardInfo.day_limit + "次")
                    mBinding.tvBangDingLevel.setText(cardInfo.user_level)
                    mBinding.tvYuLiang.setText(cardInfo.refund_percent + "%")
                    mBinding.tvBeiZhu.setText(cardInfo.remarks)

                    // type picks the title, the header background and which sections are visible.
                    // Any value other than "1", "2" or "3" leaves these as the layout defines
                    // them.
                    when(cardInfo.type){
                        "1"->{
                            mBinding.toolbar.tvTitle.setText("次数卡详情")
                            mBinding.viewTop.setBackgroundResource(R.drawable.shape_red_top_radius)
                            mBinding.viewXuZhi.visibility = View.VISIBLE
                            mBinding.tvMianZhi.visibility  = View.GONE
                            mBinding.tvChuZhi.visibility = View.GONE
                            mBinding.tvCircleNum.visibility = View.VISIBLE
                            mBinding.tvCircleNum.setText(cardInfo.circle_num+cardInfo.circle_type_text)
                            mBinding.tvUseTimes.setText("/"+cardInfo.use_times+"次")
                        }
                        "2"->{
                            mBinding.toolbar.tvTitle.setText("期限卡详情")
                            mBinding.viewTop.setBackgroundResource(R.drawable.shape_blue_top_radius)
                            mBinding.viewXuZhi.visibility = View.VISIBLE
                            mBinding.tvMianZhi.visibility  = View.GONE
                            mBinding.tvChuZhi.visibility = View.GONE
                            mBinding.tvCircleNum.visibility = View.VISIBLE
                            // For type 2 the suffix shows the daily play limit instead of
                            // use_times.
                            mBinding.tvUseTimes.setText("/期限内每日可玩" + cardInfo.day_limit + "次")
                        }
                        "3"->{
                            mBinding.toolbar.tvTitle.setText("储值卡详情")
                            mBinding.viewTop.setBackgroundResource(R.drawable.shape_gray_top_radius)
                            mBinding.viewXuZhi.visibility = View.GONE
                            mBinding.tvMianZhi.visibility  = View.VISIBLE
                            mBinding.tvChuZhi.visibility = View.VISIBLE
                            mBinding.tvCircleNum.visibility = View.GONE
                            mBinding.tvChuZhi.setText(cardInfo.use_times)
                            // This clears the validity text set earlier in this method, so it must
                            // run after that block.
                            mBinding.tvValidDay.setText("")
                        }
                    }
                } else {
                    toastBlack(data.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 开始定位
     */
    private fun startLocation() {
        // A new client is made on each call and is not kept in a field.
        val locationClient = AMapLocationClient(this)
        locationClient.setLocationListener(this)
        val option = AMapLocationClientOption()
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        //是否返回地址值 定位获取街道及其他信息
        option.isNeedAddress = true
        //是否定位一次
        option.isOnceLocation = true
        //是否允许模拟位置
        option.isMockEnable = false
        locationClient.setLocationOption(option)
        // The client is stopped before it is started.
        locationClient.stopLocation()
        locationClient.startLocation()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null location is ignored, and then no card data is loaded.
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //定位成功回调信息，设置相关消息
                LogUtils.json("Location:$amapLocation")
                mCurrentLat = amapLocation.latitude.toString()
                mCurrentLon = amapLocation.longitude.toString()
            }else{
                // If the fix fails, these fixed coordinate strings are used so the card request
                // still goes out.
                mCurrentLat = "39.904030"
                mCurrentLon = "116.407526"
            }
            getData()
        }
    }

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String,activityId:String) {
            val intent = Intent(activity, ActivityQuanYiCardDetail::class.java)
            intent.putExtra("id", id)
            intent.putExtra("activityId", activityId)
            activity.startActivity(intent)
        }
    }
}
