/*
 * Loads one order's details by the id passed through startAt and fills the screen with its status,
 * child info, line number, card, count, points and order fields. initPage reads the id extra
 * first, then wires the back and copy buttons, then requests. getDetail runs on the main
 * dispatcher, so it writes the views directly after the suspending call. mOrderNo is filled only
 * by a successful response and feeds the copy button. The request's Job is kept in mJob and
 * cancelled in onDestroy.
 */
package com.brivabex.app.user.ui.fragment.order

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityOrderDetailHexiaoBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 核销订单详情
 */
class ActivityOrderDetailHeXiao : BaseActivity<ActivityOrderDetailHexiaoBinding>() {

    private var mOrderId: String = ""

    private var mOrderNo: String = ""

    /** The detail request, cancelled when the screen is destroyed. */
    private var mJob: Job? = null

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityOrderDetailHeXiao::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // toString() turns a missing extra into the text "null", so mOrderId is never null and
        // that text is what gets sent.
        mOrderId = intent.getStringExtra("id").toString()
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.toolbar.tvTitle.text = "订单详情"
        // Copies whatever mOrderNo holds at tap time; it keeps its initial value until a
        // successful response arrives.
        mBinding.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(mOrderNo)
            toastBlack("复制成功")
        }
        getDetail()
    }

    private fun getDetail() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        mJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                // The token is read from SPStaticUtils under "TOKEN" on each call, the same key
                // the cancel screen uses.
                val check = apiStores.checkOrderInfo(SPStaticUtils.getString("TOKEN"), mOrderId)
                if (check.code == 200) {
                    val data = check.data

                    // 状态 0: 排队中 1:已完成 -1:已关闭
                    when (data.status) {
                        "0" -> {
                            // Queued orders have no end time or reason, so both end rows and the
                            // reason are hidden.
                            mBinding.tvStatusText.text = "排队中"
                            mBinding.tvCancelReason.visibility = View.GONE
                            mBinding.viewEndLine.visibility = View.GONE
                            mBinding.viewEndTime.visibility = View.GONE
                        }

                        "1" -> {
                            // Completed and closed orders share the end-time rows, relabelling
                            // tvEndTimeTitle and showing updated_at as that time.
                            mBinding.tvStatusText.text = "已完成"
                            mBinding.tvEndTimeTitle.text = "完成时间"
                            mBinding.viewEndLine.visibility = View.VISIBLE
                            mBinding.viewEndTime.visibility = View.VISIBLE
                            mBinding.tvEndTime.text = data.updated_at
                            mBinding.tvCancelReason.visibility = View.GONE
                        }

                        "-1" -> {
                            mBinding.tvStatusText.text = "已关闭"
                            mBinding.tvEndTimeTitle.text = "关闭时间"
                            mBinding.tvEndTime.text = data.updated_at
                            mBinding.viewEndLine.visibility = View.VISIBLE
                            mBinding.viewEndTime.visibility = View.VISIBLE
                            // Only closed orders show the reason. A status other than these three
                            // matches no branch, and those views keep their layout state.
                            mBinding.tvCancelReason.visibility = View.VISIBLE
                            mBinding.tvCancelReason.text = data.reason
                        }
                    }

                    // 基本信息
                    Glide.with(this@ActivityOrderDetailHeXiao)
                        .load(data.baby_info.header)
                        .error(R.drawable.place_holder)
                        .transform(CircleCrop())
                        .into(mBinding.ivAvatar)
                    // Sex "1" picks the first label; any other value picks the second.
                    mBinding.tvBabyInfo.text = "${data.baby_info.name}  ${data.baby_info.age}岁  ${if (data.baby_info.sex == "1") "男" else "女"}"

                    // line_info may be null, and then the line number is shown blank.
                    mBinding.tvLineNo.text = data.line_info?.line_no ?: ""

                    mBinding.tvCardName.text = data.card_info.card_name
                    mBinding.tvHeXiaoNum.text = "核销次数：${data.check_num}次"
                    mBinding.tvJiFen.text = data.check_points
                    // Kept for the copy button, separate from the text view.
                    mOrderNo = data.order_no
                    mBinding.tvOrderNo.text = data.order_no
                    mBinding.tvCreatedAt.text = data.created_at
                } else {
                    toastBlack(check.msg)
                }
            } catch (e: Exception) {
                // This also catches the CancellationException raised when onDestroy cancels mJob
                // mid-request, which is then only printed.
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // mJob is null if getDetail returned early because there was no network, hence the safe
        // call.
        mJob?.cancel()
        super.onDestroy()
    }

}
