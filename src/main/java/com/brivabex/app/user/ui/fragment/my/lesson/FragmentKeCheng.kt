/*
 * Shows the user's course list as a paged, pull-to-refresh list of ten rows per request, sending
 * the token stored under "TOKEN". The refresh and load-more listeners set mPage before calling
 * getList, which replaces the rows on page 1 and appends on later pages; every failure path lowers
 * mPage again. Row buttons open the course detail, open FragmentBaoMing, or show a confirm popup
 * whose confirm button deletes the course on the server. A row is removed from the list only after
 * the server answers code 200.
 */
package com.brivabex.app.user.ui.fragment.my.lesson

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.DataBase
import com.brivabex.app.user.bean.MyLesson
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentKeCheng : BaseFragment<RecyclerRefreshToolbarBinding>() {
    companion object {
        fun newInstance(): FragmentKeCheng {
            return FragmentKeCheng()
        }
    }

    private var mAdapter = AdapterList()
    /**
     * Page number for the next getList call. It starts at 1, and only load-more raises it. A
     * failed request lowers it again, but never below 1.
     */
    private var mPage = 1

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "我的课程"
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        // These ids must be registered, or setOnItemChildClickListener never fires for those
        // views.
        mAdapter.addChildClickViewIds(R.id.tvDelete, R.id.tvDetail, R.id.tvJiLu)
        mAdapter.setOnItemChildClickListener { _, v, position ->
            when (v.id) {
                R.id.tvDetail -> ActivityMyKeChengDetail.startAt(_mActivity, mAdapter.data[position].id)
                R.id.tvJiLu -> start(FragmentBaoMing.newInstance())
                R.id.tvDelete -> deleteTips(position)
            }
        }
        // A tap on the row itself opens the same detail screen as tvDetail. Any exception from the
        // lookup or the launch is only printed.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                ActivityMyKeChengDetail.startAt(_mActivity, mAdapter.data[position].id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh restarts paging at page 1, and load-more advances the page before
            // fetching. The adapter is told of the cleared rows at once.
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

    private fun getList() {
        // Offline, both indicators are stopped here so the refresh or load-more spinner does not
        // stay visible, and a load-more gives its page back.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        // The request and every view update after it run in one coroutine on the main dispatcher.
        GlobalScope.launch(Dispatchers.Main) {
            val result: MyLesson
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // The page number and the fixed page size of 10 are both sent as strings.
                result = apiStores.userLesson(token, mPage.toString(), "10")
            } catch (e: Exception) {
                e.printStackTrace()
                // A load-more that failed gives its page back so the next one asks for it again.
                if (mPage > 1) mPage--
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                return@launch
            }
            try {
                if (result.code == 200) {
                    // Page 1 replaces the whole list. For example, a refresh that returns no rows
                    // calls setList with an empty list and then shows layout_null as the empty
                    // view.
                    if (mPage == 1) {
                        mAdapter.setList(result.data.data)
                        if (result.data.data.isEmpty()) mAdapter.setEmptyView(R.layout.layout_null)
                    } else {
                        mAdapter.addData(result.data.data)
                    }
                } else {
                    // If the server answers with any code other than 200, its message is shown and
                    // a load-more page is given back. For example, a failed page 3 sets mPage to
                    // 2, so the next load-more asks for page 3 again.
                    toastBlack(result.msg)
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * The cancel button does nothing. The confirm button passes the same list position on to
     * delete.
     */
    private fun deleteTips(position: Int) {
        val popup = CommonDialog(_mActivity)
            .setTitle("删除该课程？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener { }
            .setOnConfirmListener { delete(position) }
        XPopup.Builder(_mActivity).asCustom(popup).show()
    }

    private fun delete(position: Int) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val result: DataBase
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // The course id is read from the adapter when the coroutine runs, not when the
                // dialog was opened.
                val id = mAdapter.data[position].id
                result = apiStores.delMsg(token, id)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            try {
                if (result.code == 200) {
                    // The row is removed from the list only after code 200. A failed call leaves
                    // the list as it was.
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
     * The row is removed from the backing list before the adapter is notified. The range update
     * rebinds the rows below it so their positions are current. For example, removing position 1
     * of 5 rows leaves 4 rows and refreshes positions 1 to 3.
     */
    private fun listRemoveItem(position: Int) {
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }

    inner class AdapterList : BaseQuickAdapter<MyLesson.Data.Data, BaseViewHolder>(R.layout.item_my_kecheng) {
        override fun convert(holder: BaseViewHolder, item: MyLesson.Data.Data) {
            // Any exception while binding is only printed, so the row keeps whatever fields were
            // set before it.
            try {
                holder.setText(R.id.tvName, item.name)
                holder.setText(R.id.tvHasJoin, item.hasJoin)
                holder.setText(R.id.tvClassNum, item.classNum)
                holder.setText(R.id.tvTypeText, item.type_text)
                holder.setText(R.id.tvGetWay, item.get_way)
                holder.setText(R.id.tvShopName, item.shop.shop_name)
                // Status "1" hides delete and shows detail. Any other status does the opposite,
                // because setGone(true) hides the view.
                if (item.status == "1") {
                    holder.setGone(R.id.tvDelete, true)
                    holder.setGone(R.id.tvDetail, false)
                } else {
                    holder.setGone(R.id.tvDelete, false)
                    holder.setGone(R.id.tvDetail, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
