/*
 * Shows the user's goods records as a paged list, ten per request, with pull-to-refresh and
 * load-more. Both listeners change mPage first and then call getList. getList loads that page:
 * page 1 replaces the adapter's rows, and any later page is appended. A failed load moves mPage
 * back, so the next load-more asks for the same page again. Tapping a row opens
 * ActivityShangPinDetail, and the child buttons either show a QR code popup or copy the order
 * number.
 */
package com.brivabex.app.user.ui.fragment.my.shangpin

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.ShangPinList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.pop.PopCode
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.createCode
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class FragmentShangPin :
    BaseFragment<RecyclerRefreshToolbarBinding>() {

    private var mAdapter = AdapterList()
    /**
     * 1-based page counter shared by the refresh listener, the load-more listener and getList; it
     * never drops below 1.
     */
    private var mPage = 1

    override fun initPage() {
        mBinding.toolbar.ivBack.setOnClickListener { pop() }
        mBinding.toolbar.tvTitle.text = "我的商品"
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                // The detail page is opened with the nested goods id, not the record's own id used
                // in the QR payload.
                ActivityShangPinDetail.startAt(_mActivity,
                    mAdapter.data[position].goods.id)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        mAdapter.addChildClickViewIds(R.id.tvDelete, R.id.tvCode, R.id.tvCopy)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvCode -> {
                    // QR code payload used to verify the goods at the shop
                    val codeContent = JSONObject()
                    codeContent.put("type", "check_goods")
                    // The payload carries the record id, giving a string such as
                    // {"type":"check_goods","no":<record id>}, which createCode turns into a
                    // bitmap.
                    codeContent.put("no", mAdapter.data[position].id)
                    val qrBitmap: Bitmap = codeContent.toString().createCode()
                    popCode(qrBitmap)
                }
                R.id.tvCopy -> {
                    ClipboardUtils.copyText(mAdapter.data[position].order_no)
                    toastBlack("复制成功")
                }
            }

        }

        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the response replace the list instead of appending to it.
            // The adapter is told of the cleared rows at once.
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Example: after page 2 has loaded, load-more sets mPage to 3; if that request fails,
            // getList sets it back to 2.
            mPage++
            getList()
        }

        getList()
    }

    private fun popCode(bitmap: Bitmap) {
        val popupView = PopCode(_mActivity).setPhoto(bitmap)
        XPopup.Builder(_mActivity).asCustom(popupView).show()
    }

    /**
     * Fetches page mPage with the stored TOKEN and ends both refresh indicators on every path.
     */
    private fun getList() {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            // The refresh and load-more indicators are closed even when no request is sent, and a
            // load-more gives its page back.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val list = apiStores.goodsList(SPStaticUtils.getString("TOKEN"),
                    mPage.toString(), "10")

                if (list.code == 200) {
                    // A first page replaces the whole list; the empty layout is set only when that
                    // first page has no rows.
                    if (mPage == 1) {
                        mAdapter.setList(list.data.data)
                        if (list.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        // Later pages are appended after the rows already shown.
                        mAdapter.addData(list.data.data)
                    }
                } else {
                    toastBlack(list.msg)
                    // A non-200 answer gives back the page that load-more advanced; page 1 stays
                    // at 1.
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception, such as a failed request, rolls the page back in the same way.
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Binds each goods record to item_shangpin, using Glide for the first image with a placeholder
     * on error.
     */
    inner class AdapterList :
        BaseQuickAdapter<ShangPinList.Data.Data, BaseViewHolder>(R.layout.item_shangpin) {
        override fun convert(holder: BaseViewHolder, item: ShangPinList.Data.Data) {
            try {
                Glide.with(context)
                    .load(item.goods.img[0])
                    .error(R.drawable.place_holder)
                    .into(holder.getView<ImageView>(R.id.iv))
                holder.setText(R.id.tvGoodsName, item.goods.name)
                holder.setText(R.id.tvCombName, "来源：" + item.combination.comb_name)
                holder.setText(R.id.tvCheckStatus, item.check_status)
                holder.setText(R.id.tvOrderNo, "订单号：" + item.order_no)
                holder.setText(R.id.tvShopName, "适用门店：" + item.shop_name)
                holder.setText(R.id.tvCreatedAt, item.created_at)

                // "0" gives the orange status style and hides tvDelete; any other value gives the
                // green style and shows it.
                if (item.is_check == "0") {
                    holder.setBackgroundResource(R.id.tvCheckStatus,
                        R.drawable.back_goods_dailingqu)
                    holder.setTextColorRes(R.id.tvCheckStatus, R.color.colorTextOrange)
                    holder.setVisible(R.id.tvDelete, false)
                } else {
                    holder.setBackgroundResource(R.id.tvCheckStatus,
                        R.drawable.back_goods_yilingqu)
                    holder.setTextColorRes(R.id.tvCheckStatus, R.color.colorTextGreen)
                    holder.setVisible(R.id.tvDelete, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment loads its data itself in initPage.
         */
        fun newInstance(
        ) = FragmentShangPin().apply {}
    }
}
