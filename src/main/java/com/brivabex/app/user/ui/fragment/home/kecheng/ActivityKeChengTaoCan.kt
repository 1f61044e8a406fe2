/*
 * Shows the packages for one lesson and lets the user pick one to order. startAt puts the lesson
 * id in the intent, and initPage reads it back and attaches the list adapter before getData runs.
 * getData sends the stored TOKEN and that id to apiStores.lessonComb, then replaces the adapter's
 * rows with the result on the main thread. Tapping a row opens ActivityTaoCanOrder with that row's
 * id.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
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
import com.brivabex.app.user.bean.HomeKeChengTaoCan
import com.brivabex.app.user.databinding.ActivityKechengTaocanBinding
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanOrder
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityKeChengTaoCan : BaseActivity<ActivityKechengTaocanBinding>() {

    companion object {

        /**
         * The extra key "id" must match the key initPage reads.
         */
        @JvmStatic
        fun startAt(
            activity: FragmentActivity,
            id: String
        ) {
            val intent = Intent(activity, ActivityKeChengTaoCan::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }

    }

    /**
     * Stays empty until initPage fills it, and getData sends whatever it holds.
     */
    private var mId = ""

    private var mAdapter = AdapterList()

    override fun initPage() {
        // A missing extra does not throw here: toString on a null String gives the text "null",
        // which is then sent as the id.
        mId = intent.getStringExtra("id").toString()
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "套餐详情"
        mBinding.recycler.layoutManager = LinearLayoutManager(this@ActivityKeChengTaoCan)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // The position indexes mAdapter.data, which setList replaces on each successful load, so
        // the click always resolves against the rows currently shown.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            ActivityTaoCanOrder.startAt(this, mAdapter.data[position].id, "")
        }
        // Runs last, so the adapter is already attached when setList delivers rows.
        getData()
    }

    private fun getData() {
        // When offline, the request is skipped after the toast and the list stays as it was, with
        // no retry here.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val result = apiStores.lessonComb(token, mId)
                // Only code 200 fills the list. Any other code shows the server's msg and leaves
                // the current rows unchanged.
                if (result.code == 200) {
                    mAdapter.setList(result.data)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class AdapterList :
        BaseQuickAdapter<HomeKeChengTaoCan.Data, BaseViewHolder>(R.layout.item_home_taocan) {
        /**
         * The cover is loaded as a Bitmap and set as the background of the LinearLayout, not into
         * an ImageView. The target belongs to that LinearLayout, so binding the row again cancels a
         * load still pending for the package it showed before.
         */
        override fun convert(holder: BaseViewHolder, item: HomeKeChengTaoCan.Data) {
            try {
                holder.setText(R.id.tvName, item.comb_name)
                holder.setText(R.id.tvPrice, item.vip_price)
                holder.setText(R.id.tvGoods, item.goods)
                Glide.with(context).asBitmap()
                    .load(item.cover.img)
                    .into(object : CustomViewTarget<LinearLayout, Bitmap>(holder.getView(R.id.cover)) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val drawable: Drawable = BitmapDrawable(resource)
                            holder.getView<LinearLayout>(R.id.cover)
                                .background = drawable
                        }

                        // A failed load changes nothing, so the layout keeps whatever background
                        // it already had.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        // Clearing does not reset the background either.
                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
