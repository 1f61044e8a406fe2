/*
 * Shows the details of one user card, identified by the "id" and "type" extras that startAt puts
 * into the launching Intent. initPage reads those extras, wires the back, dial, map and pay
 * buttons, sets the title and header background by type, and then calls getData, which fetches the
 * card with the stored token and fills the views. getData also stores the shop phone, the
 * coordinates and the bound baby id in fields that the click handlers read only when tapped, so a
 * tap before the response arrives uses the empty initial values.
 */
package com.brivabex.app.user.ui.fragment.my.card

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.MyCardDetail
import com.brivabex.app.user.databinding.ActivityHexiaoCardDetailBinding
import com.brivabex.app.user.utils.popMapUtils
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 核销卡详情
 */
class ActivityHeXiaoCardDetail : BaseActivity<ActivityHexiaoCardDetailBinding>() {

    /**
     * Set by getData to the bound baby's id, or left empty when the card has none; the pay button
     * sends it as baby_id.
     */
    private var mBabyId: String = ""
    private var mPhone: String = ""
    private var mId: String = ""
    /**
     * Only "1" and "2" change the layout; any other value leaves the title, header and
     * type-specific views as inflated.
     */
    private var mType = ""
    private var mLat: String = ""
    private var mLon: String = ""

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String, type: String) {
            val intent = Intent(activity, ActivityHeXiaoCardDetail::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        mId = intent.getStringExtra("id").toString()
        mType = intent.getStringExtra("type").toString()

        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        // Reads mPhone at tap time, so it dials whatever getData last stored.
        mBinding.ivPhone.setOnClickListener { PhoneUtils.dial(mPhone) }
        // Passes the shop coordinates that getData stored, which stay empty strings until a
        // successful response.
        mBinding.tvShopAddress.setOnClickListener { popMapUtils(this@ActivityHeXiaoCardDetail, mLat, mLon) }

        if (mType == "1") {
            mBinding.toolbar.tvTitle.text = "次数卡详情"
            mBinding.viewTop.setBackgroundResource(R.drawable.shape_red_top_radius)
        } else if (mType == "2") {
            mBinding.toolbar.tvTitle.text = "期限卡详情"
            mBinding.viewTop.setBackgroundResource(R.drawable.shape_blue_top_radius)
        }

        // For mId "42" and baby id "7" this builds [{"user_card":"42","baby_id":"7","num":1}]. The
        // array always holds one entry with num fixed at 1, and is passed on as a string.
        mBinding.tvPay.setOnClickListener {
            try {
                val arr = JSONArray()
                val jsonObject = JSONObject()
                jsonObject.put("user_card", mId)
                jsonObject.put("baby_id", mBabyId)
                jsonObject.put("num", 1)
                arr.put(jsonObject)
                LogUtils.d(arr.toString())
                ActivityHeXiao.startAt(
                    this@ActivityHeXiaoCardDetail,
                    arr.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        getData()

    }

    private fun getData() {
        // When offline, no request is made, and the views and fields keep their initial values.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Runs on the main dispatcher, so the view updates after the API call happen on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bodyBean: MyCardDetail =
                    apiStores.userCardInfo(SPStaticUtils.getString("TOKEN"), mId)
                // Any code other than 200 shows the server's msg and leaves the views and fields
                // unchanged.
                if (bodyBean.code == 200) {
                    val data = bodyBean.data
                    mPhone = data.shop.mobile
                    if (mType == "1") {
                        mBinding.tvAllTimes.visibility = View.VISIBLE
                        mBinding.viewBeiZhu.visibility = View.GONE
                        mBinding.viewLimit.visibility = View.VISIBLE
                        mBinding.viewOrigin.visibility = View.VISIBLE
                        mBinding.viewOriginOrderNo.visibility = View.VISIBLE

                        mBinding.tvShengYuName.text = "剩余次数"
                        // Remaining count is all_times minus use_times; for example, 10 total with
                        // 3 used shows 7.
                        mBinding.tvShengYuCount.text = (data.all_times - data.use_times).toString()
                        mBinding.tvShengYuDanWei.text = "次"

                        mBinding.tvNameAndTimes.text = data.card.card_name + "(" + data.all_times + "次)"
                    } else if (mType == "2") {
                        mBinding.tvAllTimes.visibility = View.GONE
                        mBinding.viewBeiZhu.visibility = View.VISIBLE
                        mBinding.viewLimit.visibility = View.GONE
                        mBinding.viewOrigin.visibility = View.GONE
                        mBinding.viewOriginOrderNo.visibility = View.GONE

                        mBinding.tvShengYuName.text = "剩余期限"
                        // Uses the same subtraction as type "1", but the result is labelled with a
                        // day unit instead of a count unit.
                        mBinding.tvShengYuCount.text = (data.all_times - data.use_times).toString()
                        mBinding.tvShengYuDanWei.text = "天"

                        mBinding.tvNameAndTimes.text = data.card.card_name
                    }

                    mBinding.tvCardName.text = data.card.card_name
                    mBinding.tvVipPrice.text = data.card.vip_price
                    mBinding.tvStatus.text = data.reason
                    // Set for both types, but the view is visible only for type "1".
                    mBinding.tvAllTimes.text = "/" + data.all_times + "次"

                    // A null end_time shows a permanent-validity text. tvYouXiaoQi further down is
                    // given end_time directly.
                    if (data.end_time == null) {
                        mBinding.tvValidDay.text = "到期时间：" + "永久有效"
                    } else {
                        mBinding.tvValidDay.text = "到期时间" + data.end_time
                    }

                    // Without a bound baby, the name is cleared and mBabyId is emptied, so the pay
                    // button then sends an empty baby_id.
                    if (data.baby_id == null) {
                        mBinding.tvBabyName.text = ""
                        mBabyId = ""
                    } else {
                        mBinding.tvBabyName.text = "绑定宝宝：" + data.baby.name
                        mBabyId = data.baby_id.toString()
                    }

                    mBinding.tvShopName.text = data.shop.shop_name
                    // Always blank; no distance is computed here.
                    mBinding.tvShopDistance.text = ""
                    mBinding.tvShopAddress.text = data.shop.address
                    mLat = data.shop.latitude
                    mLon = data.shop.longitude
                    Glide.with(this@ActivityHeXiaoCardDetail).load(data.shop.img)
                        .error(R.drawable.place_holder).into(mBinding.ivShopImg)

                    mBinding.tvWanFa.text = data.card.circle_num + "圈/次"

                    mBinding.tvDayLimit.text = data.card.day_limit + "次"

                    mBinding.tvYouXiaoQi.text = data.end_time

                    mBinding.tvKeYongDate.text =
                        data.card.start_day + "~" + data.card.end_day + "\n" + data.card.week

                    mBinding.tvOrigin.text = data.originList.goods_name
                    mBinding.tvOriginOrderNo.text = data.originList.order_no
                    mBinding.tvBeiZhu.text = data.card.remarks

                } else {
                    toastBlack(bodyBean.msg)
                }
            } catch (e: Exception) {
                // Any exception from the request or from reading the response is only printed, and
                // views filled before the failure keep their new values.
                e.printStackTrace()
            }
        }
    }
}
