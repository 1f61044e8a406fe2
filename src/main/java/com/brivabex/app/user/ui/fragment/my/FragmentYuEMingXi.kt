/*
 * Lists the balance records of one shop, chosen by the id passed to newInstance, for the user
 * whose token is stored under TOKEN. newInstance puts the id in the arguments bundle, and initPage
 * reads it into mShopId before wiring the toolbar, list and refresh callbacks and calling getList
 * once. getList sends the token and mShopId to balanceRecord from a coroutine on the main
 * dispatcher and hands the rows to AdapterList. Page 1 replaces the list and later pages append to
 * it. Each row's amount is coloured by its type.
 */
package com.brivabex.app.user.ui.fragment.my

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.MyYuEMingXi
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//余额明细
class FragmentYuEMingXi : BaseFragment<RecyclerRefreshToolbarBinding>() {
    companion object {
        /**
         * newInstance stores the shop id under this key and initPage reads it back, so both must
         * use the same constant.
         */
        private const val ARG_ID = "ARG_ID"
        fun newInstance(id: String): FragmentYuEMingXi {
            val args = Bundle()
            val fragment = FragmentYuEMingXi()
            args.putString(ARG_ID, id)
            fragment.arguments = args
            return fragment
        }
    }

    private val mAdapter = AdapterList()
    private var mPage = 1
    /**
     * Stays empty until initPage fills it from the arguments; getList reads it for every request.
     */
    private var mShopId = ""

    override fun initPage() {
        // Must run before the first getList call. requireArguments throws if no bundle was set,
        // and a missing id gives null, which toString turns into the text "null".
        mShopId = requireArguments().getString(ARG_ID).toString()

        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "余额明细"
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.adapter = mAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // The data is cleared before reloading so a refresh does not append to old rows, and
            // the adapter is told at once.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        // Load-more is off, so its listener runs only if re-enabled, and mPage stays at 1 until
        // then.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }
        getList()
    }

    private fun getList() {
        // With no connection, a toast is shown, both indicators are stopped and no request is
        // sent.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result =
                    apiStores.balanceRecord(SPStaticUtils.getString("TOKEN"), mShopId)
                // Only code 200 touches the list; any other code shows msg, and an exception is
                // printed, leaving the rows unchanged.
                if (result.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(result.data)
                        // An empty first page shows layout_null as the empty view.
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
        // Called right after launch returns, without waiting for the response.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    inner class AdapterList :
        BaseQuickAdapter<MyYuEMingXi.Data, BaseViewHolder>(R.layout.item_yue_mingxi) {
        /**
         * Binds remarks and created_at as given; an exception while binding is printed and skips
         * the rest of that row.
         */
        override fun convert(holder: BaseViewHolder, item: MyYuEMingXi.Data) {
            try {
                holder.setText(R.id.tvTitle, item.remarks)
                holder.setText(R.id.tvTime, item.created_at)
                // Type "1" gets colorPrimary and every other value, empty included, gets
                // colorTextGreen; the amount text is the same on both branches, so only the colour
                // differs.
                if (item.type == "1") {
                    holder.setText(R.id.tvMoney, item.amount)
                    holder.setTextColorRes(R.id.tvMoney, R.color.colorPrimary)
                } else {
                    holder.setText(R.id.tvMoney, item.amount)
                    holder.setTextColorRes(R.id.tvMoney, R.color.colorTextGreen)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
