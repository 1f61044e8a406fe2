/*
 * Shows one status's orders as a list fetched page by page from checkOrderList, ten per page,
 * using the token stored under "TOKEN". newInstance packs key and status into the arguments;
 * initPage reads them back, sets up the recycler and wires refresh, load-more and item taps, then
 * loads page 1. mPage is the state shared by the listeners and getList: refresh resets it to 1,
 * load-more raises it first, and getList uses it to choose between replacing and appending,
 * stepping it back when a load fails. AdapterList binds each order and colors its status text from
 * the fragment's mStatus.
 */
package com.brivabex.app.user.ui.fragment.order

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.OrderListCheck
import com.brivabex.app.user.databinding.RecyclerRefreshBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentOrderListHeXiao : BaseFragment<RecyclerRefreshBinding>() {
    companion object {
        private const val ARG_KEY = "ARG_KEY"
        private const val ARG_STATUS = "ARG_STATUS"
        /**
         * The values go into arguments, not constructor fields, so the system can restore them
         * when it recreates the fragment; initPage reads them back.
         */
        fun newInstance(key: String, status: String): FragmentOrderListHeXiao {
            val fragment = FragmentOrderListHeXiao()
            Bundle().apply {
                putString(ARG_KEY, key)
                putString(ARG_STATUS, status)
                fragment.arguments = this
            }
            return fragment
        }
    }

    private var mStatus: String = ""
    private var mKey: String = ""
    private var mAdapter: AdapterList = AdapterList()
    private var mPage = 1
    override fun initPage() {
        // If an argument is absent, getString gives null and toString turns it into the text
        // "null", not an empty string.
        mKey = requireArguments().getString(ARG_KEY).toString()
        mStatus = requireArguments().getString(ARG_STATUS).toString()
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        // The tapped position indexes mAdapter.data directly. Any exception while opening the
        // detail is printed and the tap does nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                ActivityOrderDetailHeXiao.startAt(_mActivity, mAdapter.data[position].id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // Paging restarts at 1. On page 1, getList replaces the whole list. The adapter is told
            // of the clear at once, so the rows shown always match its data.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request. If that request fails, getList lowers it
            // again.
            mPage++
            getList()
        }
        getList()
    }

    private fun getList() {
        // With no connection, both indicators are stopped so the refresh layout does not stay
        // spinning, and a load-more gives its page back.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            // The guard keeps the page at 1 or more. For example, an offline load of page 3 leaves
            // mPage at 2, while page 1 stays 1.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        // The work runs on the main dispatcher, so the adapter and refresh layout are updated on
        // the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val res = apiStores.checkOrderList(
                    SPStaticUtils.getString("TOKEN"),
                    mStatus,
                    mPage.toString(),
                    "10"
                )
                // Only code 200 counts as success. Any other code shows the server's msg and hands
                // a load-more page back.
                if (res.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(res.data.data)
                        // The empty layout is set only when the first page comes back with no
                        // rows. An empty later page adds nothing.
                        if (res.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(res.data.data)
                    }
                } else {
                    toastBlack(res.msg)
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed load-more gives its page back, so the next one asks for the same page.
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer or the failure has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    inner class AdapterList :
        BaseQuickAdapter<OrderListCheck.Data.Data, BaseViewHolder>(R.layout.item_order_hexiao) {
        /**
         * Any exception while binding is printed, and the remaining fields of that row are not
         * filled.
         */
        override fun convert(holder: BaseViewHolder, item: OrderListCheck.Data.Data) {
            try {
                holder.setText(R.id.tvOrderNo, item.order_no)
                holder.setText(R.id.tvStatusText, item.status_text)
                holder.setText(R.id.tvCardName, item.card_info.card_name)
                // For example, name "Ann", age 5 and sex "1" give "Ann  5岁  男". Any sex value
                // other than "1" gives 女.
                holder.setText(
                    R.id.tvBabyInfo,
                    item.baby_info.name + "  " + item.baby_info.age + "岁  " + if (item.baby_info.sex == "1") {
                        "男"
                    } else {
                        "女"
                    }
                )
                holder.setText(R.id.tvCheckNum, "核销次数：${item.check_num}次")
                holder.setText(R.id.tvCreatedAt, item.created_at)
                // The color follows the fragment's status, not the item's, so every row in one
                // list gets the same color. Only "0", "1" and "2" set a color; for other values
                // the layout's own color stays.
                when (mStatus) {
                    "0" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorTextOrange)
                    }
                    "1" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorTextGreen)
                    }
                    "2" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorPrimary)
                    }
                }
                // The queue number is only written when line_info exists; otherwise it is cleared, so a
                // reused row does not keep another order's number.
                if (item.line_info != null) {
                    holder.setText(R.id.tvLineNo, "排队号：${item.line_info.line_no}")
                } else {
                    holder.setText(R.id.tvLineNo, "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
