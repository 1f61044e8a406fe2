/*
 * Shows one status's course orders as a list fetched page by page from courseOrderList, ten per
 * page, sent as a JSON body. Arguments, refresh and load-more follow the same flow. mPage drives
 * whether getList replaces or appends, and is stepped back after a failed load-more. AdapterList
 * binds each order, colors its status from the fragment's mStatus, and sets each row's tap to open
 * CourseOrderDetailActivity with that order's status and id.
 */
package com.brivabex.app.user.ui.fragment.order

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.OrderListCourse
import com.brivabex.app.user.databinding.RecyclerRefreshBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class FragmentOrderListJiaoWu : BaseFragment<RecyclerRefreshBinding>() {
    companion object {
        private const val ARG_KEY = "ARG_KEY"
        private const val ARG_STATUS = "ARG_STATUS"
        fun newInstance(key: String, status: String): FragmentOrderListJiaoWu {
            val fragment = FragmentOrderListJiaoWu()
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
    /**
     * internal lets code in the same module reach the adapter and the page counter.
     */
    internal var mAdapter: AdapterList = AdapterList()
    internal var mPage = 1
    override fun initPage() {
        mKey = requireArguments().getString(ARG_KEY).toString()
        mStatus = requireArguments().getString(ARG_STATUS).toString()
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // The list is cleared and the adapter told at once, so the rows on screen match its
            // data until page 1 arrives.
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
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            // The guard keeps the page at 1 or more, and both indicators stop so the layout does
            // not stay spinning.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        // The body is built before the coroutine starts, so it carries the page current at this
        // call. For example, page 2 sends page "2" with limit "10"; every value is sent as a
        // string.
        val jsonObject = JSONObject().apply {
            put("api_token", SPStaticUtils.getString("TOKEN"))
            put("status", mStatus)
            put("page", mPage.toString())
            put("limit", "10")
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // OkHttp's toRequestBody encodes the JSON text as UTF-8 under the given media
                // type.
                val body = jsonObject.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val res = apiStores.courseOrderList(body)
                // Only code 200 counts as success. Any other code shows the server's msg and hands
                // a load-more page back.
                if (res.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(res.data.data)
                        // The empty layout is set only when the first page has no rows. An empty
                        // later page adds nothing.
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
        BaseQuickAdapter<OrderListCourse.Data.Data, BaseViewHolder>(R.layout.item_order_jiaowu) {
        override fun convert(holder: BaseViewHolder, item: OrderListCourse.Data.Data) {
            try {
                holder.setText(R.id.tvOrderNo, item.order_no)
                holder.setText(R.id.tvStatusText, item.status_name)
                holder.setText(R.id.tvBabyInfo, item.student_name)
                holder.setText(R.id.tvCourseName, item.course_name)
                holder.setText(R.id.tvCreatedAt, item.created_at)
                // The color follows the fragment's status: "10" is red and "1" is green. For any
                // other value no color is set.
                when (mStatus) {
                    "10" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.red_EE5964)
                    }
                    "1" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorTextGreen)
                    }
                }
                // The listener is set on each bind, so a recycled row opens the order it currently
                // shows. It passes that order's status as "state" and its id as "id".
                holder.itemView.setOnClickListener {
                    startActivity(Intent(requireContext(),CourseOrderDetailActivity::class.java).putExtra("state",item.status).putExtra("id",item.id))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
