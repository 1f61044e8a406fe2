/*
 * Lists message notices ten per page with pull-to-refresh and load-more, and lets a long press
 * delete one after confirmation. initPage wires the list and listeners, then loads page 1. getList
 * fetches the page held in mPage, replacing the list on page 1 and appending otherwise, and steps
 * mPage back when a request can't be made or fails. Deletion runs from the long press through
 * deleteTips' dialog to delete, which sends the row's id to delMsg and on success has
 * listRemoveItem drop the row locally. The adapter's data list is the shared state all these paths
 * read and change.
 */
package com.brivabex.app.user.ui.fragment.my

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.MsgList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityMsg : BaseActivity<RecyclerRefreshToolbarBinding>() {
    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, ActivityMsg::class.java))
        }
    }

    private var mAdapter = AdapterList()
    private var mPage = 1
    override fun initPage() {
        mBinding.toolbar.tvTitle.text = "消息通知"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position -> }

        // Returning true consumes the long press, so it doesn't also count as a plain item click.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            deleteTips(position)
            true
        }
        // A refresh restarts at page 1 and clears the adapter, telling it at once; load-more moves
        // to the next page of 10.
        mBinding.refreshLayout.setOnRefreshListener { mPage = 1;mAdapter.data.clear(); mAdapter.notifyDataSetChanged(); getList() }
        mBinding.refreshLayout.setOnLoadMoreListener { mPage++;getList() }
        getList()
    }

    /**
     * Loads page mPage, size 10, on the main thread. Each failure path steps a page above 1 back,
     * so mPage stays on the last page that loaded.
     */
    private fun getList() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            // A load-more gives its page back.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        GlobalScope.launch(Dispatchers.Main)
        {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val result = apiStores.message(token, "$mPage", "10")
                if (result.code == 200) {
                    // Page 1 replaces the whole list via setList, so a refresh shows only fresh
                    // rows, and shows layout_null when empty; later pages append after existing
                    // rows.
                    if (mPage == 1) {
                        mAdapter.setList(result.data.data)
                        if (result.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else
                        mAdapter.addData(result.data.data)
                } else {
                    toastBlack(result.msg)
                    // For example, a load-more from page 2 to 3 that fails puts mPage back at 2,
                    // so the next load-more asks for page 3 again.
                    if (mPage > 1) mPage--
                }


            } catch (e: Exception) {
                e.printStackTrace()
                if (mPage > 1) mPage--

            }
        }
        // These run as soon as the coroutine is launched, so both indicators stop without waiting
        // for the response.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Builds a two-button confirm dialog shown through XPopup; cancel does nothing, and confirm
     * passes the same long-pressed position to delete.
     */
    private fun deleteTips(position: Int) {
        val dialog = CommonDialog(this)
            .setTitle("删除该条消息通知？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener { }
            .setOnConfirmListener {
                delete(position)
            }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    private fun delete(position: Int) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main)
        {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // The id is read from whatever row sits at this index when the coroutine runs, not
                // when the row was long-pressed.
                val id = mAdapter.data[position].id
                val result = apiStores.delMsg(token, id)
                if (result.code == 200) {
                    listRemoveItem(position)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes the row locally after a successful delete. notifyItemRangeChanged rebinds the rows
     * that shifted up. For example, deleting position 2 of 5 leaves 4 rows and rebinds range (2,
     * 2), which covers positions 2 and 3.
     */
    private fun listRemoveItem(pos: Int) {
        mAdapter.data.removeAt(pos)
        mAdapter.notifyItemRemoved(pos)
        mAdapter.notifyItemRangeChanged(pos, mAdapter.data.size - pos)
    }

    inner class AdapterList :
        BaseQuickAdapter<MsgList.Data.Data, BaseViewHolder>(R.layout.item_msg) {
        /**
         * Binds the message text to tvTitle and its created_at time to tvTime; a binding exception
         * is printed and the row keeps whatever it showed before.
         */
        override fun convert(holder: BaseViewHolder, item: MsgList.Data.Data) {
            try {
                holder.setText(R.id.tvTitle, item.content)
                holder.setText(R.id.tvTime, item.created_at)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
