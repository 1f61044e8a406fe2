/*
 * Shows a result screen with three ways out. The back arrow and tvHeXiao just close it. tvLook
 * also finishes any open ActivityCardList and ActivityHeXiaoCardDetail, then posts
 * EventTabOrder("2") on the default EventBus.
 */
package com.brivabex.app.user.ui.fragment.my.card

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityHexiaoSuccessBinding
import com.brivabex.app.user.event.EventTabOrder
import org.greenrobot.eventbus.EventBus

class ActivityHeXiaoSuccess : BaseActivity<ActivityHexiaoSuccessBinding>() {


    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity) {
            val intent = Intent(activity, ActivityHeXiaoSuccess::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {

        mBinding?.toolbar?.ivBack?.setOnClickListener {
            finish()
        }
        mBinding?.toolbar?.tvTitle?.text = "核销成功"

        mBinding?.tvHeXiao?.setOnClickListener {
            finish()
        }

        mBinding?.tvLook?.setOnClickListener {
            finish()
            ActivityUtils.finishActivity(ActivityCardList::class.java)
            ActivityUtils.finishActivity(ActivityHeXiaoCardDetail::class.java)
            // The event is posted after the three finish calls and reaches whatever subscribers
            // are registered on the default bus.
            EventBus.getDefault().post(EventTabOrder("2"))
        }
    }


}
