/*
 * Shows a refreshable list of per-shop balances for the user whose token is stored under TOKEN,
 * and opens the detail screen for a shop when its row is tapped. initPage wires the toolbar, list
 * and refresh callbacks, then calls getList once. getList checks connectivity, then launches a
 * coroutine on the main dispatcher that calls userShopBalance and fills AdapterList. mPage is
 * shared by the refresh and load-more listeners and getList: page 1 replaces the adapter's list,
 * and any later page appends to it.
 */
package com.brivabex.app.user.ui.fragment.my

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.MyYuE
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//余额
class FragmentYuE : BaseFragment<RecyclerRefreshToolbarBinding>() {
    companion object {
        fun newInstance(): FragmentYuE {
            return FragmentYuE()
        }
    }

    /**
     * Created with the fragment and reused across refreshes; the item click listener reads its
     * data by position.
     */
    private val mAdapter = AdapterList()
    private var mPage = 1

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "余额"
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // The tapped row's shop_id becomes the argument of FragmentYuEMingXi; an
                // out-of-range position is only printed, so the tap then does nothing.
                start(FragmentYuEMingXi.newInstance(mAdapter.data[position].shop_id))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // The data is cleared first so a refresh never appends to old rows, and the adapter is
            // told at once; page 1 then replaces the list.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        // Load-more is switched off, so the listener below runs only if it is enabled again; until
        // then mPage stays at 1.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }
        getList()
    }

    private fun getList() {
        // With no connection, a toast is shown and both indicators are stopped so the gesture does
        // not stay spinning, and no request is made.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.userShopBalance(SPStaticUtils.getString("TOKEN"))
                // Any code other than 200 shows the server's msg, and an exception from the call
                // is printed; both leave the list as it was.
                if (result.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(result.data)
                        // An empty first page shows layout_null as the adapter's empty view.
                        if (result.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(result.data)
                    }
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // These run as soon as launch returns, since launch does not wait for its coroutine to
        // finish.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    inner class AdapterList :
        BaseQuickAdapter<MyYuE.Data, BaseViewHolder>(R.layout.item_yue) {
        /**
         * Each row shows the shop name, the address and the balance after a label; an exception
         * while binding is printed and skips the remaining setText calls for that row.
         */
        override fun convert(holder: BaseViewHolder, item: MyYuE.Data) {
            try {
                holder.setText(R.id.tvShopName, item.shop.shop_name)
                holder.setText(R.id.tvShopAddress, item.shop.address)
                holder.setText(R.id.tvMoney, "余额：" + item.balance)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
