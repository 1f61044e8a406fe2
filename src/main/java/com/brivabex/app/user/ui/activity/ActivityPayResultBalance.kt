/*
 * Shows the outcome of a balance payment on the same pay-status layout used for other payment
 * results; startAt passes the outcome in as the "result" extra. Only "1" counts as success: it
 * closes the two order screens and, when this screen is destroyed, posts EventHuoDong. The second
 * button, in either state, closes the purchase-flow screens and posts EventTabOrder("1").
 */
package com.brivabex.app.user.ui.activity

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityPayStatusBinding
import com.brivabex.app.user.event.EventHuoDong
import com.brivabex.app.user.event.EventTabOrder
import com.brivabex.app.user.ui.fragment.home.ActivityHuoDongDetail
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeCheng
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengDetail
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengTaoCan
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYi
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiCardDetail
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiOrder
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCan
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanDetail
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanOrder
import com.brivabex.app.user.ui.fragment.my.card.ActivityCardList
import org.greenrobot.eventbus.EventBus

class ActivityPayResultBalance : BaseActivity<ActivityPayStatusBinding>() {

    /**
     * Keeps the "result" extra for onDestroy, which uses it to decide whether to post
     * EventHuoDong.
     */
    private var mResult=""

    override fun initPage() {
        // A missing extra yields null, and toString turns it into "null", which takes the failure
        // branch.
        mResult=intent.getStringExtra("result").toString()

        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        // Example: startAt(activity, "1") shows success; "0" or any other value shows failure.
        if(mResult=="1"){
            mBinding.toolbar.tvTitle.text = "购买成功"
            // Closes any open order screens of these classes so back navigation does not return to
            // them.
            ActivityUtils.finishActivity(ActivityTaoCanOrder::class.java);//完成套餐并关闭
            ActivityUtils.finishActivity(ActivityQuanYiOrder::class.java);//完成权益卡并关闭
            mBinding.ivStatus.setImageResource(R.drawable.buy_success)
            mBinding.tv1.text = "恭喜您！购买成功"
            mBinding.tv2.text = "请在「订单」中查看"
            mBinding.tv3.text = "继续购买"
            mBinding.tv4.text = "查看订单"
        }else{
            mBinding.toolbar.tvTitle.text = "支付失败"
            mBinding.ivStatus.setImageResource(R.drawable.buy_fail)
            mBinding.tv1.text = "支付失败"
            mBinding.tv2.text = "请在「订单」中查看并尽快支付"
            mBinding.tv3.text = "返回"
            mBinding.tv4.text = "继续支付"
        }

        // In both states this button only closes the result screen.
        mBinding.tv3.setOnClickListener {
            finish()
        }
        // Finishes this screen and then every listed purchase-flow screen, so one tap unwinds past
        // all of them before the order event is posted.
        mBinding.tv4.setOnClickListener {
            finish()
            ActivityUtils.finishActivity(ActivityTaoCanOrder::class.java);//完成套餐并关闭
            ActivityUtils.finishActivity(ActivityTaoCan::class.java);//完成套餐并关闭
            ActivityUtils.finishActivity(ActivityTaoCanDetail::class.java);//完成套餐并关闭
            ActivityUtils.finishActivity(ActivityKeCheng::class.java);
            ActivityUtils.finishActivity(ActivityKeChengDetail::class.java);
            ActivityUtils.finishActivity(ActivityKeChengTaoCan::class.java);
            ActivityUtils.finishActivity(ActivityQuanYi::class.java);//完成权益卡并关闭
            ActivityUtils.finishActivity(ActivityQuanYiCardDetail::class.java);//完成权益卡并关闭
            ActivityUtils.finishActivity(ActivityQuanYiOrder::class.java);//完成权益卡并关闭
            ActivityUtils.finishActivity(ActivityCardList::class.java);
            ActivityUtils.finishActivity(ActivityHuoDongDetail::class.java);
            EventBus.getDefault().post(EventTabOrder("1"))
        }
    }

    /**
     * Runs whichever control closed the screen (toolbar back, either button, system back), so a
     * successful result posts EventHuoDong on the way out.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(mResult=="1"){
            EventBus.getDefault().post(EventHuoDong())
        }
    }

    companion object {

        @JvmStatic
        fun startAt(activity: FragmentActivity, result: String) {
            val intent = Intent(activity, ActivityPayResultBalance::class.java)
            intent.putExtra("result", result)
            activity.startActivity(intent)
        }

    }
}
