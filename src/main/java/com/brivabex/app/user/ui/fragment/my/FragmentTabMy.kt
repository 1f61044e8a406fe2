/*
 * Renders the "my" tab. Each time the tab becomes visible, and on pull-to-refresh, it fetches the
 * user profile and the site config, fills in the avatar, name, ID and counters, and hides or shows
 * the course entry. Clicks on the tab's views either push sibling fragments through the parent
 * MainFragment or start activities from the host activity. The customer-service phone and WeChat
 * that come with the profile are kept in fields and later passed to the contact popup, so the
 * popup shows whatever the last successful fetch stored.
 */
package com.brivabex.app.user.ui.fragment.my

import android.view.View
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseMainFragment
import com.brivabex.app.user.databinding.FragmentTabMyBinding
import com.brivabex.app.user.ui.MainFragment
import com.brivabex.app.user.ui.fragment.my.baby.ActivityBaoBao
import com.brivabex.app.user.ui.fragment.my.card.ActivityCardList
import com.brivabex.app.user.ui.fragment.my.coupon.FragmentCoupon
import com.brivabex.app.user.ui.fragment.my.lesson.FragmentKeCheng
import com.brivabex.app.user.ui.fragment.my.shangpin.FragmentShangPin
import com.brivabex.app.user.ui.fragment.my.user.FragmentUser
import com.brivabex.app.user.ui.pop.PopKeFu
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Describe: 我的
 */
class FragmentTabMy : BaseMainFragment<FragmentTabMyBinding>(), View.OnClickListener {

    /**
     * Customer-service contact values: empty until a profile fetch returns code 200, and replaced
     * on each later success.
     */
    private var mKeFuPhone: String = ""
    private var mKeFuWx: String = ""

    /**
     * Every clickable view shares this fragment as its listener, and onClick tells them apart by
     * id. Load-more is turned off, so the list only refreshes as a whole.
     */
    override fun initPage() {
        mBinding.ivSet.setOnClickListener(this)
        mBinding.ivMSg.setOnClickListener(this)
        mBinding.viewUser.setOnClickListener(this)
        mBinding.viewYue.setOnClickListener(this)
        mBinding.viewJiFen.setOnClickListener(this)
        mBinding.viewQuan.setOnClickListener(this)
        mBinding.viewCiKa.setOnClickListener(this)
        mBinding.viewQiXianKa.setOnClickListener(this)
        mBinding.viewBaoBao.setOnClickListener(this)
        mBinding.viewKeCheng.setOnClickListener(this)
        mBinding.viewShangPin.setOnClickListener(this)
        mBinding.viewHuoDong.setOnClickListener(this)
        mBinding.viewKeFu.setOnClickListener(this)
        mBinding.refreshLayout.setOnRefreshListener { getUserInfo() }
        mBinding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Refetches each time the tab comes back into view, so values changed on other pages are
     * reloaded.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getUserInfo()
    }

    /**
     * Fragment targets are pushed onto the parent's stack, so the parent must be a MainFragment or
     * the cast throws. Both card entries open the same activity: 0 for 次卡 and 1 for 期限卡.
     */
    override fun onClick(v: View) {
        when (v.id) {
            //设置
            R.id.ivSet -> (parentFragment as MainFragment).start(FragmentSetting.newInstance())
            //个人资料
            R.id.viewUser -> (parentFragment as MainFragment).start(FragmentUser.newInstance())
            //消息
            R.id.ivMSg -> ActivityMsg.startAt(_mActivity)
            //余额
            R.id.viewYue -> (parentFragment as MainFragment).start(FragmentYuE.newInstance())
            //积分
            R.id.viewJiFen -> (parentFragment as MainFragment).start(FragmentJiFen.newInstance())
            //优惠券
            R.id.viewQuan -> (parentFragment as MainFragment).start(FragmentCoupon.newInstance())
            //次卡
            R.id.viewCiKa -> ActivityCardList.startAt(_mActivity, 0)
            //期限卡
            R.id.viewQiXianKa -> ActivityCardList.startAt(_mActivity, 1)
            //宝宝档案
            R.id.viewBaoBao -> ActivityBaoBao.startAt(_mActivity)
            //我的课程
            R.id.viewKeCheng -> (parentFragment as MainFragment).start(FragmentKeCheng.newInstance())
            //商品订单
            R.id.viewShangPin -> (parentFragment as MainFragment).start(FragmentShangPin.newInstance())
            //我的活动
            R.id.viewHuoDong -> (parentFragment as MainFragment).start(FragmentHuoDong.newInstance())
            //联系客服
            R.id.viewKeFu -> popKeFu()
        }
    }

    /**
     * 客服
     */
    private fun popKeFu() {
        // A new popup is built on every click with the contact fields as they stand at that
        // moment. If no profile fetch has succeeded yet, both values are empty strings.
        val popup = XPopup.Builder(_mActivity)
            .isDestroyOnDismiss(false)
            .asCustom(
                PopKeFu(_mActivity).setStringData(mKeFuPhone, mKeFuWx)
            )
        popup.show()
    }

    /**
     * With no connection it toasts, ends any running refresh animation and returns before making
     * any request. Otherwise a main-thread coroutine loads the profile using the token saved under
     * "TOKEN", then loads the site config, and writes the results straight into the views.
     */
    private fun getUserInfo() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val userInfo = apiStores.userInfo(SPStaticUtils.getString("TOKEN"))
                if (userInfo.code == 200) {
                    // The avatar is cropped to a circle, and a failed load shows place_holder
                    // instead.
                    Glide.with(_mActivity).load(userInfo.data.avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .error(R.drawable.place_holder)
                        .into(mBinding.ivAvatar)
                    mBinding.tvName.text = userInfo.data.name
                    mBinding.tvUserNo.text = "ID：${userInfo.data.user_no}"
                    mBinding.tvBalance.text = userInfo.data.balance
                    mBinding.tvScore.text = userInfo.data.score
                    mBinding.tvCoupon.text = userInfo.data.coupon
                    // Card counts arrive as strings and get the 张 suffix, so a time_card of "3"
                    // shows as "3张".
                    mBinding.tvTimeCard.text = userInfo.data.time_card + "张"
                    mBinding.tvNumCard.text = userInfo.data.num_card + "张"
                    mBinding.tvBabyNum.text = userInfo.data.baby_num
                    mBinding.tvLessonNum.text = userInfo.data.lesson_num
                    mBinding.tvGoodsNum.text = userInfo.data.goods_num

                    //客服的信息
                    mKeFuPhone = userInfo.data.site_mobile
                    mKeFuWx = userInfo.data.site_wechat
                } else {
                    // On a non-200 code the server message is toasted and the views keep their old
                    // values, but the config request still runs.
                    toastBlack(userInfo.msg)
                }

                //课程开关
                val configInfo = apiStores.siteConfig("")
                // Only "0" hides the course entry, and any other value such as "1" shows it. A
                // non-200 config response leaves visibility unchanged.
                if (configInfo.code == 200) {
                    //课程开关  0：关闭
                    if (configInfo.data.is_on == "0") {
                        mBinding.viewKeCheng.visibility = View.GONE
                    } else {
                        mBinding.viewKeCheng.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // An exception from either request is printed here. If the profile call throws,
                // the config call is skipped and the screen keeps its previous values.
                e.printStackTrace()
            }
        }
        mBinding.refreshLayout.finishRefresh()
    }


}
