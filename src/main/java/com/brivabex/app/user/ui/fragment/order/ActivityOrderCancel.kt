/*
 * Loads a list of cancellation reasons from apiStores.cancelReason, lets the user pick one, and on
 * confirm posts the chosen reason as an EventCancelOrder on the default EventBus and closes. The
 * reasons live in the inner adapter as items with a select flag that the click handler rewrites.
 * mReason mirrors the name of the selected item and gates the confirm button. The request starts
 * at the end of initPage, after the adapter is attached, so setList has a list to fill.
 */
package com.brivabex.app.user.ui.fragment.order

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.OrderCancelReasonList
import com.brivabex.app.user.databinding.ActivityOrderCancelBinding
import com.brivabex.app.user.event.EventCancelOrder
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ActivityOrderCancel : BaseActivity<ActivityOrderCancelBinding>() {

    /**
     * Empty until a row is tapped, and the confirm handler refuses to post while it is empty.
     */
    private var mReason: String = ""
    private val mAdapter: AdapterList = AdapterList()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityOrderCancel::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.toolbar.tvTitle.text = "取消订单"
        mBinding.tvCancel.setOnClickListener {
            // With no reason chosen the user gets a toast and stays on this screen.
            if (mReason.isEmpty()) {
                toastBlack("请选择取消原因")
                return@setOnClickListener
            }
            // The reason leaves this screen only through this event. A plain post reaches only
            // subscribers registered at this moment.
            EventBus.getDefault().post(EventCancelOrder(mReason))
            finish()
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            try {
                // Clearing every flag before setting one keeps at most one item selected. For
                // example, tapping row 2 after row 0 leaves only row 2 checked, and
                // notifyDataSetChanged redraws all rows so row 0 loses its check mark.
                for (index in mAdapter.data.indices) {
                    mAdapter.data[index].select = false
                }
                mAdapter.data[position].select = true
                mAdapter.notifyDataSetChanged()
                mReason = mAdapter.data[position].name
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getDetail()
    }

    private fun getDetail() {
        // When offline nothing is loaded, the list stays empty and no reason can be picked.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // Runs on the main dispatcher, so the adapter is updated directly once the suspending call
        // returns.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.cancelReason(SPStaticUtils.getString("TOKEN"))
                if (result.code == 200) {
                    // Every reason string is wrapped as unselected, so a fresh list shows no
                    // choice.
                    val list = ArrayList<OrderCancelReasonList>()
                    for (i in result.data.indices) {
                        list.add(OrderCancelReasonList(result.data[i], false))
                    }
                    mAdapter.setList(list)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Draws each reason's name and a checked or unchecked icon from the item's select flag; it
     * keeps no selection state of its own.
     */
    inner class AdapterList : BaseQuickAdapter<OrderCancelReasonList, BaseViewHolder>(R.layout.item_cancel_reason) {
        override fun convert(holder: BaseViewHolder, item: OrderCancelReasonList) {
            try {
                holder.setText(R.id.tvTitle, item.name)
                if (item.select) {
                    holder.setBackgroundResource(R.id.ivSelect, R.drawable.ic_check)
                } else {
                    holder.setBackgroundResource(R.id.ivSelect, R.drawable.ic_check_no)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
