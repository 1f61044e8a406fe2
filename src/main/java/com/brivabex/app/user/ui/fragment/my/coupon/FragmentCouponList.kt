/*
 * Shows one coupon list whose type string comes from the fragment arguments and is sent, with the
 * stored TOKEN, to the coupon API. initPage sets up the recycler and pull-to-refresh and routes
 * them to getList. A reply for page 1 replaces the rows, and later pages are appended.
 * Long-pressing a row in a type "2" list opens a confirm dialog. Confirming calls delete, and a
 * 200 reply removes the row locally through listRemoveItem.
 */
package com.brivabex.app.user.ui.fragment.my.coupon

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.CouponList
import com.brivabex.app.user.databinding.RecyclerRefreshBinding
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FragmentCouponList : BaseFragment<RecyclerRefreshBinding>() {

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        /**
         * The type is passed in the arguments Bundle rather than a constructor, so it is still
         * there when the system recreates the fragment.
         */
        fun newInstance(type: String): FragmentCouponList{
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            val fragment = FragmentCouponList()
            fragment.arguments = args
            return fragment
        }
    }

    private var mType = ""

    private var mAdapter = AdapterList()

    /**
     * Chooses what getList does with a reply: 1 replaces the list, and any higher value appends to
     * it.
     */
    private var mPage = 1

    @SuppressLint("ClickableViewAccessibility")
    override fun initPage() {
        // getString returns a nullable value, and toString() turns a missing argument into "null"
        // instead of throwing, so mType then matches neither "1" nor "2".
        mType = requireArguments().getString(ARG_TYPE).toString()

        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity,10))
        mBinding.recycler.adapter = mAdapter

        // only expired coupons can be deleted
        mAdapter.setOnItemLongClickListener { _, _, position ->
            if (mType == "2")
                deleteTips(position)

            // The long press is reported as handled on every list, even when no dialog opens.
            true
        }

        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // The list is cleared before the request, telling the adapter at once, so page 1
            // rebuilds it from empty.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }
        getList()
    }

    private fun getList(){
        // With no connection nothing is requested, so both indicators are stopped here because the
        // coroutine that normally stops them never starts.
        if (!NetworkUtils.isConnected()){
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        // Runs on the main dispatcher, so the adapter and refresh layout can be updated directly
        // once the API call returns.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bean = apiStores.couponList(SPStaticUtils.getString("TOKEN"), mType)
                if (bean.code == 200) {
                    if (mPage == 1){
                        mAdapter.setList(bean.data)
                        // The empty view is set only when page 1 comes back with no coupons, for
                        // example a refresh that returns zero items.
                        if (bean.data.isEmpty())
                            mAdapter.setEmptyView(R.layout.layout_null)
                    }else{
                        mAdapter.addData(bean.data)
                    }
                } else {
                    // A reply other than 200 leaves the rows unchanged and only shows the message.
                    toastBlack(bean.msg)
                }
            } catch (e: Exception) {
                // Exceptions are printed and swallowed, so control still reaches the indicator
                // calls below.
                e.printStackTrace()
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun deleteTips(position: Int){
        val dialog: BasePopupView = CommonDialog(_mActivity)
            .setTitle("删除该优惠券？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener { }
            .setOnConfirmListener {
                // The position captured at long press is passed on, and cancel does nothing.
                delete(position)
            }
        XPopup.Builder(_mActivity)
            .asCustom(dialog)
            .show()
    }

    private fun delete(position: Int){
        if (!NetworkUtils.isConnected()){
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The coupon id is read from the row at the long-pressed position when the
                // coroutine starts.
                val bean = apiStores.deleteCoupon(SPStaticUtils.getString("TOKEN"),mAdapter.data[position].id)
                if (bean.code == 200) {
                    listRemoveItem(position)
                } else {
                    toastBlack(bean.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun listRemoveItem(position: Int){
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // Rows from the removed index to the end are rebound so their positions are current. For
        // example, removing index 1 of 4 leaves 3 rows and rebinds 3-1=2 of them, indexes 1 and 2.
        mAdapter.notifyItemRangeChanged(position,mAdapter.data.size-position)
    }

    @SuppressLint("SetTextI18n")
    inner class AdapterList : BaseQuickAdapter<CouponList.Data, BaseViewHolder>(R.layout.item_coupon){
        override fun convert(holder: BaseViewHolder, item: CouponList.Data) {
            // Any exception while binding is printed, so one bad item leaves its row partly filled
            // instead of crashing the list.
            try {
                if (mType == "1")
                    holder.setVisible(R.id.ivOutDate,false)
                else
                    holder.setVisible(R.id.ivOutDate,true)

                holder.setText(R.id.tvGoodsName,item.coupon.name)
                holder.setText(R.id.tvValidTerm,"有效期至：${item.coupon.start_time}~${item.coupon.end_time}")
                holder.setText(R.id.tvBackground, "适用范围：${item.project}")

                // The value text follows the item's own type. Types "1" and "2" also set the
                // minimum-spend line, while "3" sets only tvWorth, and any other type sets
                // neither, leaving those views as last bound.
                if (item.type == "1"){
                    holder.setText(R.id.tvWorth,"${item.coupon.worth}${item.worth}")
                    holder.setText(R.id.tvBusiness,"满${item.coupon.min_consume}元可用")
                } else if (item.type == "2") {
                    holder.setText(R.id.tvWorth,"${item.coupon.discount}折")
                    holder.setText(R.id.tvBusiness,"满${item.coupon.min_consume}元可用")
                } else if (item.type == "3"){
                    holder.setText(R.id.tvWorth,item.worth)
                }
            }catch (e:Exception){ e.printStackTrace() }
        }
    }
}
