/*
 * Shows a list of points records fetched with the stored token, under a toolbar with
 * pull-to-refresh. initPage wires the toolbar, RecyclerView and refresh layout, then calls getList
 * once. getList checks connectivity and fetches the records on the main dispatcher. When mPage is
 * 1 the result replaces the adapter's data, and otherwise it is appended. AdapterList binds each
 * entry's remarks, creation time and amount into one item row.
 */
package com.brivabex.app.user.ui.fragment.my

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.MyJiFenList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentJiFen : BaseFragment<RecyclerRefreshToolbarBinding>() {


    companion object {
        fun newInstance(): FragmentJiFen {
            return FragmentJiFen()
        }
    }

    /**
     * Created with the fragment, so one adapter instance keeps its data across refreshes while
     * getList refills it.
     */
    private var mAdapter = AdapterList()
    /**
     * getList reads 1 as replace the list and any other value as append; the refresh listener
     * resets it to 1.
     */
    private var mPage = 1


    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener {
            pop()
        }
        mBinding.toolbar.tvTitle.text = "积分明细"
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.adapter = mAdapter

        // A pull-to-refresh resets to page 1 and empties the adapter, telling it at once, so the
        // next result rebuilds the list from scratch.
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Advancing before the fetch sends the result down the append branch of getList.
            mPage++
            getList()
        }
        getList()

    }


    private fun getList() {
        // With no connection no request is made, and both indicators are stopped so the layout
        // does not stay in a loading state.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Authenticates with the value stored under TOKEN in shared preferences.
                val token = SPStaticUtils.getString("TOKEN")
                val bean = apiStores.pointsRecord(token)
                if (bean.code == 200) {
                    // setList replaces everything: a refresh returning 5 entries shows exactly
                    // those 5, and an empty result also gets the layout_null empty view.
                    if (mPage == 1) {
                        mAdapter.setList(bean.data)
                        if (bean.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(bean.data)
                    }
                } else {
                    // Any code other than 200 leaves the list as it was and shows the server's
                    // message.
                    bean.msg.toastBlack()
                }

            } catch (e: Exception) {
                // Network or parse failures are only logged, and the list keeps its previous
                // contents.
                e.printStackTrace()
            }
        }
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }


    inner class AdapterList :
        BaseQuickAdapter<MyJiFenList.Data, BaseViewHolder>(R.layout.item_jifen_mingxi) {
        override fun convert(holder: BaseViewHolder, item: MyJiFenList.Data) {
            try {
                holder.setText(R.id.tvTitle, item.remarks)
                holder.setText(R.id.tvTime, item.created_at)
                // Prefixes a plus sign, so an amount of 10 shows as +10.
                holder.setText(R.id.tvMoney, "+${item.amount}")

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
