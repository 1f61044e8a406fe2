/*
 * Shows the cards bound to one baby in a pull-to-refresh list and opens a card's detail page when
 * a row is tapped. startAt passes the baby id as an intent extra. initPage reads that id, wires
 * the toolbar, the recycler and the refresh listeners, then makes the first request. getList
 * fetches the cards for that id with the stored token and either replaces the adapter contents or
 * appends to them, depending on mPage, which the refresh and load-more listeners also change. The
 * adapter fills each row's text fields and loads the card type image as the background of a
 * LinearLayout.
 */
package com.brivabex.app.user.ui.fragment.my.baby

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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.BabyBindCardList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.fragment.my.card.ActivityHeXiaoMingXi
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityBaoBaoCardList : BaseActivity<RecyclerRefreshToolbarBinding>() {
    /**
     * Set in initPage from the "babyId" extra and sent with every request, so initPage must run
     * before any load.
     */
    private var mBabyId = ""
    private val mAdapter = AdapterList()
    /**
     * Refresh resets this to 1 and load-more increments it; getList only checks whether it equals
     * 1, to choose between replacing and appending.
     */
    private var mPage = 1

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, babyId: String) {
            val intent = Intent(activity, ActivityBaoBaoCardList::class.java)
            // The key must match the one initPage reads.
            intent.putExtra("babyId", babyId)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        mBabyId = intent.getStringExtra("babyId").toString()
        mBinding.toolbar.tvTitle.text = "绑卡详情"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }

        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter

        // The position indexes the adapter's current data, so the tapped row's id is passed to
        // ActivityHeXiaoMingXi.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityHeXiaoMingXi.startAt(this, mAdapter.data[position].id)
        }

        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // The old rows are dropped before the reload; getList then replaces them on page 1.
            mAdapter.data.clear()
            getList()
        }
        // Load-more is switched off here, so the appending branch in getList is only reached if it
        // is enabled elsewhere.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }

        getList()
    }

    //获取宝宝绑卡列表
    private fun getList() {
        // When offline, both indicators are stopped so the pull gesture does not stay in its
        // loading state, and no request is made.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        // The coroutine runs on the main dispatcher, so the adapter updates happen on the UI
        // thread. Any exception from the request is printed and the list is left as it was.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val list = apiStores.getBabyCard(token, mBabyId)
                // Only code 200 changes the list; any other code shows the server's msg as a
                // toast.
                if (list.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(list.data)
                        // An empty first page shows layout_null in place of rows.
                        if (list.data.isEmpty()) mAdapter.setEmptyView(R.layout.layout_null)
                    } else {
                        mAdapter.addData(list.data)
                    }
                } else list.msg.toastBlack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Binds one BabyBindCardList.Data to an item_baby_bind_card row.
     */
    inner class AdapterList :
        BaseQuickAdapter<BabyBindCardList.Data, BaseViewHolder>(R.layout.item_baby_bind_card) {
        override fun convert(holder: BaseViewHolder, item: BabyBindCardList.Data) {
            // If binding throws, the exception is printed and the row keeps whatever was set
            // before the failure.
            try {
                holder.setText(R.id.tvCardName, item.card.card_name) //卡名称
                holder.setText(R.id.tvBusinessName, item.card.business_name) //商家名称
                holder.setText(R.id.tvCheckNum, item.use_times) //使用次数
                holder.setText(R.id.tvShengYu, item.left)
                // A null end_time shows "永久有效" in place of a date. The reason follows after four
                // spaces in both cases; for example, a null end_time and reason "x" give "永久有效
                // x".
                if (item.end_time == null)
                    holder.setText(R.id.tvEndTime, "永久有效" + "    " + item.reason)
                else holder.setText(R.id.tvEndTime, item.end_time + "    " + item.reason)

                // The image is loaded as a Bitmap into a custom target because the cover is a
                // LinearLayout background, not an ImageView.
                Glide.with(context).asBitmap().load(item.card.card_type.img)
                    .into(object : CustomViewTarget<LinearLayout, Bitmap>(holder.getView(R.id.cover)) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val drawable: Drawable = BitmapDrawable(resource)
                            holder.getView<LinearLayout>(R.id.cover).background = drawable
                        }

                        // A failed or cleared load leaves the cover's current background
                        // untouched.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
