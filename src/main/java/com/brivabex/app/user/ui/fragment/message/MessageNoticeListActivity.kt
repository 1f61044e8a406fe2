/*
 * Shows a paged notice list screen with pull-to-refresh and load-more, whose adapter rows bind
 * nothing. initPage sets up the toolbar, list and listeners, seeds two placeholder rows and
 * requests the first page. getList checks connectivity, then calls checkOrderList with the stored
 * token, the page held in mPage and a page size of 10. The response only decides whether the empty
 * view is shown.
 */
package com.brivabex.app.user.ui.fragment.message

import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMessageNoticeListBinding
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MessageNoticeListActivity : BaseActivity<ActivityMessageNoticeListBinding>() {
    private var mAdapter = AdapterList()
    private var mPage = 1
    private var data = arrayListOf<String>()
    override fun initPage() {
        mBinding.toolbar.tvTitle.text = "消息通知"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter
        // Two "1" entries give the list two rows of item_message_notice; convert is empty, so each
        // row shows the layout unchanged.
        data.add("1")
        data.add("1")
        mAdapter.addData(data)
        // A refresh resets mPage to 1 and clears the adapter's backing list before requesting; a
        // load-more bumps mPage by one and requests that page.
        mBinding.refreshLayout.setOnRefreshListener { mPage = 1;mAdapter.data.clear(); getList() }
        mBinding.refreshLayout.setOnLoadMoreListener { mPage++;getList() }
        getList()
    }

    private fun getList() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        GlobalScope.launch(Dispatchers.Main)
        {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val result = apiStores.checkOrderList(token, "s", "$mPage", "10")
                if (result.code == 200) {
                    // The layout_null empty view is set only when page 1 comes back with no
                    // records; other pages and non-empty results leave the list untouched.
                    if (mPage == 1&&result.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                    }
                } else {
                    toastBlack(result.msg)
                }


            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        // These run as soon as the coroutine is launched, so both indicators stop without waiting
        // for the response.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    inner class AdapterList :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_message_notice) {
        override fun convert(holder: BaseViewHolder, item: String) {
        }
    }
}
