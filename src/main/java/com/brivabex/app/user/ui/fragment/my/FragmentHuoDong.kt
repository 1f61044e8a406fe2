/*
 * Shows the user's activity records as a paged list with pull-to-refresh and load-more. Records
 * can be deleted after a long-press confirmation or by a swipe. getList fetches the page held in
 * mPage, replacing the rows on page 1 and appending them otherwise. Both delete paths go through
 * delete, which sends the record id with the stored token and removes the row at that position
 * only when the server answers 200. mPage and the adapter's data are the shared state that every
 * callback reads and changes.
 */
package com.brivabex.app.user.ui.fragment.my

import android.graphics.Canvas
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.ActivityJiLu
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Describe:活动记录列表
 */
class FragmentHuoDong : BaseFragment<RecyclerRefreshToolbarBinding>() {

    companion object {
        fun newInstance(): FragmentHuoDong {
            return FragmentHuoDong()
        }
    }


    /**
     * The rows live only in this adapter, so delete and the swipe listener find records by their
     * position in its data.
     */
    private var mAdapter = AdapterList()
    /**
     * The page number starts at 1. A refresh resets it to 1, and load-more raises it before the
     * request is sent.
     */
    private var mPage = 1


    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "活动记录"

        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity,10))
        mBinding.recycler.adapter = mAdapter

        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            deleteTips(position)
            // Returning true consumes the long press so it does not also count as a normal click.
            return@setOnItemLongClickListener true
        }


        //1.侧滑监听
        val onItemSwipeListener = object : OnItemSwipeListener {
            // The record being swiped, kept for onItemSwiped.
            private var swiped: ActivityJiLu.Data.Data? = null

            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtils.d("view swiped start: $pos")
                // The record is captured when the swipe starts, because by the time onItemSwiped
                // runs the row at pos is no longer in the list.
                swiped = mAdapter.data[pos]
            }

            override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtils.d("View reset: $pos")
            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtils.d("View Swiped: $pos")
                // The swipe has already taken the row off the list: it goes back until the delete
                // request has removed the record on the server.
                mAdapter.addData(pos, swiped!!)
                // The reinserted row is removed again only on a 200 answer, so going offline or
                // getting a failed answer leaves the record in the list.
                delete(pos)
            }

            override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
                // Paints the area behind the moving row in the primary colour.
                canvas.drawColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary))
            }
        }

        // 2.设置侧滑监听
        mAdapter.draggableModule.isSwipeEnabled = true
        mAdapter.draggableModule.setOnItemSwipeListener(onItemSwipeListener)

        // A refresh starts again at page 1 and clears the rows, telling the adapter at once.
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }

        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }

        getList()
    }


    private fun deleteTips(position: Int) {
        val content = "删除该活动记录？"
        val dialog = CommonDialog(_mActivity)
            .setTitle(content)
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener {

            }
            .setOnConfirmListener {
                // Only the confirm button deletes; cancel closes the dialog and leaves the list
                // unchanged.
                delete(position)
            }
        XPopup.Builder(_mActivity)
            .asCustom(dialog)
            .show()
    }


    /**
     * 删除
     */
    private fun delete(position: Int) {
        //判断网络
        if (!NetworkUtils.isConnected()) {
            // When offline, nothing is sent and no row is removed.
            toastBlack("网络异常")
            return
        }

        // The coroutine runs on the main dispatcher, so adapter changes happen on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val oauthToken = SPStaticUtils.getString("TOKEN")
                // The row is looked up by the position taken at the long press or swipe, at the
                // moment the coroutine runs.
                val id = mAdapter.data[position].id
                val base = apiStores.delActivityLog(oauthToken, id)
                if (base.code == 200) {
                    listRemoveItem(position)
                } else {
                    toastBlack(base.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }


    /**
     * item删除位置
     */
    private fun listRemoveItem(position: Int) {
        // For example, with 5 rows and position 2, the row is removed, leaving 4. The range call
        // then rebinds 4 - 2 = 2 rows, the ones that moved up into positions 2 and 3.
        mAdapter.data.removeAt(position)
        //设置删除动画
        mAdapter.notifyItemRemoved(position)
        //刷新被删除数据，以及其后面的数据
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }



    /**
     * 网络请求
     */
    private fun getList() {
        //判断网络
        if (!NetworkUtils.isConnected()) {
            // No request is sent, so both the refresh and load-more indicators are stopped here, and a
            // load-more gives its page back.
            toastBlack("网络异常")
            // For example, a load-more that raised mPage from 3 to 4 drops it back to 3, so the
            // next pull asks for page 4 again. Page 1 is never lowered.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val oauthToken = SPStaticUtils.getString("TOKEN")
                val base = apiStores.userActivity(oauthToken, mPage)
                if (base.code == 200) {
                    if (mPage == 1) {
                        // On page 1 the list is replaced outright, and an empty first page shows
                        // the empty layout instead of rows.
                        mAdapter.setList(base.data.data)
                        if (base.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        // A later page is appended after the rows already shown; an empty later
                        // page adds nothing.
                        mAdapter.addData(base.data.data)
                    }
                } else {
                    toastBlack(base.msg)
                    // A non-200 answer rolls the page back the same way as the offline case, so
                    // the failed page is requested again.
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace();
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            // Both indicators are stopped whichever way the request ended, because only one of
            // them is running at a time.
            mBinding.refreshLayout.finishLoadMore()
        }
    }


    /**
     * Binds each record's activity name, join time and image. DraggableModule supplies the
     * draggableModule that the page uses for swiping.
     */
    inner class AdapterList : BaseQuickAdapter<ActivityJiLu.Data.Data, BaseViewHolder>(R.layout.item_huodong), DraggableModule {

        override fun convert(holder: BaseViewHolder, item: ActivityJiLu.Data.Data) {
            try {
                holder.setText(R.id.tvName, item.activity.name)
                holder.setText(R.id.tvTime, "参与时间：${item.created_at}")
                Glide.with(context)
                    .load(item.activity.img)
                    .error(R.drawable.place_holder)
                    .into(holder.getView<ImageView>(R.id.ivImg))
            } catch (e: Exception) {
                // An exception while binding is only printed, and the row keeps whatever was set
                // before it.
                e.printStackTrace()
            }
        }

    }



}
