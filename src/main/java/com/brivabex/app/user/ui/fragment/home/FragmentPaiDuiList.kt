/*
 * Shows the user's queue entries in a pull-to-refresh list. initPage sets up the toolbar, recycler
 * and AdapterLine, sends row button taps to a map chooser or the phone dialer, and starts the
 * first load. getList fetches the entries with the stored token on the main thread, then replaces
 * or appends adapter data depending on mPage. Pull-to-refresh resets mPage to 1 and clears the
 * rows before reloading, while load-more is switched off.
 */
package com.brivabex.app.user.ui.fragment.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.HomeLineList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.popMapUtils
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentPaiDuiList : BaseFragment<RecyclerRefreshToolbarBinding>() {

    /**
     * Its data list is what the child-click handler indexes by position.
     */
    private val mAdapter = AdapterLine()
    /**
     * Only decides whether getList replaces (1) or appends the rows; the request itself carries no
     * page number.
     */
    private var mPage = 1


    companion object {
        fun newInstance(): FragmentPaiDuiList {
            val fragment = FragmentPaiDuiList()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "排队列表"


        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        // Child clicks fire only for the view ids registered here, so a new tappable view in
        // item_home_paidui must be added here as well as to the when below.
        mAdapter.addChildClickViewIds(R.id.viewPhone, R.id.viewMap)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            try {
                when (view.id) {
                    R.id.viewMap -> {
                        popMapUtils(
                            _mActivity, mAdapter.data[position].latitude, mAdapter.data[position].longitude
                        )
                    }
                    R.id.viewPhone -> {
                        PhoneUtils.dial(mAdapter.data[position].mobile)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        mBinding.refreshLayout.setOnRefreshListener {
            // mPage is reset so the answer takes the setList branch, and the rows are cleared so
            // the list is empty while the request is running.
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        // While this stays false, the load-more listener below does not fire, so mPage stays at 1.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }

        getList()
    }


    private fun getList() {
        // The indicators are stopped here too, because this return skips the finish calls at the
        // end of the coroutine.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The token is read from the shared preferences key "TOKEN".
                val token = SPStaticUtils.getString("TOKEN")
                val list = apiStores.lineInfo(token)
                if (list.code == 200) {
                    // Example: after a pull-to-refresh mPage is 1, so the answer replaces all
                    // rows, and an empty answer also shows layout_null; with mPage 2 the rows
                    // would be appended instead.
                    if (mPage == 1) {
                        mAdapter.setList(list.data)
                        if (list.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(list.data)
                    }
                } else {
                    toastBlack(list.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }



    inner class AdapterLine : BaseQuickAdapter<HomeLineList.Data, BaseViewHolder>(R.layout.item_home_paidui, null) {
        /**
         * Set by the when below from baby.sex, where "0", "1" and "2" map to the unknown, male and
         * female labels.
         */
        private var mSex = ""
        override fun convert(holder: BaseViewHolder, item: HomeLineList.Data) {
            try {
                holder.setText(R.id.tvLineNo, item.line_no)
                holder.setText(R.id.tvStatus, item.status_text)
                when (item.baby.sex) {
                    "0" -> {
                        mSex = "未知"
                    }
                    "1" -> {
                        mSex = "男"
                    }
                    "2" -> {
                        mSex = "女"
                    }
                }
                // Example: name "A", age 3 and sex "2" give "A  3岁  女".
                holder.setText(R.id.tvUser, item.baby.name + "  " + item.baby.age + "岁  " + mSex)
                holder.setText(R.id.tvCount, "数量：" + item.use_times + "次  （" + item.card_info + ")")
                holder.setText(R.id.tvShop, "所在门店：" + item.shop_name)

                // Only these three status texts recolour the number and status views; any other
                // text leaves their colours unchanged.
                when (item.status_text) {
                    "已取消" -> {
                        holder.setTextColorRes(R.id.tvLineNo, R.color.colorTextG2)
                        holder.setTextColorRes(R.id.tvStatus, R.color.colorTextG2)
                    }
                    "已完成" -> {
                        holder.setTextColorRes(R.id.tvLineNo, R.color.colorTextGreen)
                        holder.setTextColorRes(R.id.tvStatus, R.color.colorTextGreen)
                    }
                    "等待中" -> {
                        holder.setTextColorRes(R.id.tvLineNo, R.color.colorTextOrange)
                        holder.setTextColorRes(R.id.tvStatus, R.color.colorTextOrange)
                    }
                }
            } catch (e: Exception) {
                // A failure on any field is printed, and the row keeps whatever was set before
                // that field.
                e.printStackTrace()
            }
        }
    }

}
