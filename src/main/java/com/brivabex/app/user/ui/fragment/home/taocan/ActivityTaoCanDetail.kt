/*
 * Shows the detail screen for a package whose id and activity id arrive as intent extras from
 * startAt. initPage reads the extras, wires the toolbar, the pay button and the list, then calls
 * getList. getList fetches combInfo with the stored token and the id, keeps can_buy in mCanBuy and
 * hands goods_info to ListAdapter. The pay button and item taps both depend on that loaded data.
 * ListAdapter picks one of four row layouts by view type and fills each with its own set of
 * fields.
 */
package com.brivabex.app.user.ui.fragment.home.taocan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.HomeTaoCanDetail
import com.brivabex.app.user.databinding.ActivityHomeTaocanDetailBinding
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengDetail
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiCardDetail
import com.brivabex.app.user.ui.fragment.my.shangpin.ActivityShangPinDetail
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityTaoCanDetail : BaseActivity<ActivityHomeTaocanDetailBinding>() {

    /**
     * mId and mActivityId are set once in initPage and passed on to the order and detail screens.
     */
    private var mId = ""
    private var mActivityId = ""
    /**
     * Holds can_buy from the last successful response, so it stays 0 until data loads and after
     * any failed request.
     */
    private var mCanBuy = 0
    private var mAdapter = ListAdapter()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String, activityId: String) {
            val intent = Intent(activity, ActivityTaoCanDetail::class.java)
            intent.putExtra("id", id)
            intent.putExtra("activityId", activityId)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // If an extra is missing, toString turns the null into the text "null" rather than an
        // empty string.
        mId = intent.getStringExtra("id").toString()
        mActivityId = intent.getStringExtra("activityId").toString()

        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "套餐详情"
        mBinding.tvPay.setOnClickListener {
            // Any positive count opens the order screen, for example can_buy 2. A count of 0 or
            // below only shows a toast.
            if (mCanBuy > 0) {
                ActivityTaoCanOrder.startAt(this, mId, mActivityId)
            } else {
                toastBlack("超出购买数量限制")
            }
        }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // The item's type picks the target screen. Type 1 also passes mActivityId, while types 2
        // and 3 pass only goods_id. Type 4 and any other value match no branch, so tapping those
        // rows does nothing. An exception, such as a stale position, is only logged.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                when (mAdapter.data[position].type) {
                    1 -> ActivityQuanYiCardDetail.startAt(this,mAdapter.data[position].goods_id,mActivityId)
                    2 -> ActivityKeChengDetail.startAt(this,mAdapter.data[position].goods_id)
                    3 -> ActivityShangPinDetail.startAt(this,mAdapter.data[position].goods_id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        getList()
    }

    private fun getList() {
        // With no connection it returns before any request, so the list and mCanBuy keep their
        // earlier values.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // The result is handled on the main dispatcher because it updates the adapter and the
        // toast directly.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val res = getApiStores()
                    .combInfo(SPStaticUtils.getString("TOKEN"), mId)
                // Only code 200 changes state. Other codes show the server message, and a thrown
                // exception is only logged, with no toast.
                if (res.code == 200) {
                    mCanBuy = res.data.can_buy
                    // setList replaces the whole list rather than appending to it.
                    mAdapter.setList(res.data.goods_info)
                } else {
                    toastBlack(res.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The adapter starts with no data. Every item's view type must be one of the four registered
     * in init.
     */
    class ListAdapter : BaseMultiItemQuickAdapter<HomeTaoCanDetail.Data.GoodsInfo, BaseViewHolder>(null) {

        init {
            addItemType(1, R.layout.item_taocan_ka)
            addItemType(2, R.layout.item_taocan_kecheng)
            addItemType(3, R.layout.item_taocan_shangpin)
            addItemType(4, R.layout.item_coupon)
        }

        override fun convert(holder: BaseViewHolder, item: HomeTaoCanDetail.Data.GoodsInfo) {
            try {
                when (holder.itemViewType) {
                    1 -> {
                        holder.setText(R.id.tvGoodsName, item.goods_name)
                        holder.setText(R.id.tvProject, item.project)
                        holder.setText(R.id.tvGoodsNo, item.goods_no)
                        holder.setText(R.id.tvBusiness, item.business)
                        holder.setText(R.id.tvValidTerm, item.valid_term)
                        holder.setText(R.id.tvWorth, item.worth)
                        // The bitmap becomes the background drawable of the cover LinearLayout. A
                        // failed or cleared load leaves the cover unchanged.
                        Glide.with(context).asBitmap().load(item.background)
                            .into(object : CustomViewTarget<LinearLayout, Bitmap>(holder.getView(R.id.cover)) {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val drawable = BitmapDrawable(resource)
                                    holder.getView<LinearLayout>(R.id.cover).background = drawable
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {}

                                override fun onResourceCleared(placeholder: Drawable?) {}
                            })
                    }
                    2 -> {
                        holder.setText(R.id.tvGoodsName, item.goods_name)
                        holder.setText(R.id.tvProject, item.project)
                        holder.setText(R.id.tvWorth, item.worth)
                        holder.setText(R.id.tvValidTerm, item.valid_term)
                    }
                    3 -> {
                        holder.setText(R.id.tvGoodsName, item.goods_name)
                        holder.setText(R.id.tvProject, item.project)

                    }
                    4 -> {
                        holder.setText(R.id.tvGoodsName, item.goods_name)
                        holder.setText(R.id.tvValidTerm, item.valid_term)
                        // For this layout the background field is shown as text after a label, not
                        // loaded as an image.
                        holder.setText(R.id.tvBackground, "适用范围：${item.background}")
                        holder.setText(R.id.tvWorth, item.worth)
                        holder.setText(R.id.tvBusiness, item.business)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
