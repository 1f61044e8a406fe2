/*
 * Shows a pull-to-refresh list of baby records and lets the user pick one or open one for editing.
 * initPage sets up the toolbar, the list, the row click handling and the refresh listener, then
 * makes the first fetch. getList runs again on every pull-down. It requests the list with the
 * saved token and replaces the adapter's rows when the call succeeds. Choosing a row closes the
 * screen and posts that row's BabyList.Data on the default EventBus. The edit icon and the
 * toolbar's right icon both open ActivityBaoAdd.
 */
package com.brivabex.app.user.ui.fragment.home.quanyi

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.BabyList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.fragment.my.baby.ActivityBaoAdd
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class ActivityBaoBaoSelect : BaseActivity<RecyclerRefreshToolbarBinding>() {

    /**
     * One adapter instance lives as long as the screen; each successful fetch replaces its rows
     * through setList rather than creating a new adapter.
     */
    private var mAdapter = AdapterList()


    override fun initPage() {
        mBinding.toolbar.tvTitle.text = "选择宝宝"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.ivRight.visibility = View.VISIBLE
        mBinding.toolbar.ivRight.setOnClickListener {
            ActivityBaoAdd.startAt(this, "")
        }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // Only views registered here trigger the child click listener below, so both ids must
        // exist in the item_baby layout.
        mAdapter.addChildClickViewIds(R.id.ivEdit, R.id.ivSelect)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivEdit -> {
                    // Passes the tapped row's id, where the toolbar button passes an empty string.
                    ActivityBaoAdd.startAt(this, mAdapter.data[position].id)
                }
                R.id.ivSelect -> {
                    finish()
                    // The row object itself is posted, so any subscriber on the default bus for
                    // BabyList.Data receives it after this screen has begun finishing.
                    EventBus.getDefault().post(mAdapter.data[position])
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // The old rows are dropped, and the list told, before refetching. A successful
            // response replaces the list through setList.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        // Only refresh is enabled because the whole list arrives in a single call.
        mBinding.refreshLayout.setEnableLoadMore(false)
        getList()
    }


    private fun getList() {
        // When offline, no request is made; a toast is shown and the refresh indicator is stopped
        // directly.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            return
        }
        // The coroutine runs on the main dispatcher, so setList and setEmptyView touch the adapter
        // on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val res = getApiStores().babyList(SPStaticUtils.getString("TOKEN"))
                // Any other code shows the server's message and leaves the current rows untouched,
                // which are already empty after a pull-to-refresh.
                if (res.code == 200) {
                    mAdapter.setList(res.data)
                    // The empty layout is set only when the successful response has no rows.
                    if (res.data.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.layout_null)
                    }
                } else {
                    toastBlack(res.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This runs as soon as the coroutine is launched, so the refresh indicator ends without
        // waiting for the response.
        mBinding.refreshLayout.finishRefresh()
    }


    inner class AdapterList :
        BaseQuickAdapter<BabyList.Data, BaseViewHolder>(R.layout.item_baby) {
        override fun convert(holder: BaseViewHolder, item: BabyList.Data) {
            try {
                // In this picker each row shows its select button and hides its delete button.
                holder.setGone(R.id.ivSelect, false)
                holder.setGone(R.id.ivDelete, true)
                val tag = holder.getView<TagFlowLayout>(R.id.tag)
                // The header image is loaded into a circle crop, and place_holder is shown if
                // loading fails.
                Glide.with(context)
                    .load(item.header)
                    .error(R.drawable.place_holder)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.ivAvatar))
                holder.setText(R.id.tvName, item.name)
                // Any value other than this literal, including null, gets the second icon.
                if (item.sex == "男") {
                    holder.setImageResource(R.id.ivSex, R.drawable.icon_sex_nan)
                } else {
                    holder.setImageResource(R.id.ivSex, R.drawable.icon_sex_nv)
                }
                holder.setText(R.id.tvAge, "${item.age}岁")
                holder.setText(R.id.tvDriverLevel, item.driver_level)
                holder.setText(R.id.tvRelation, "关系：${item.relation}")
                holder.setText(R.id.tvCheckNum, item.check_num)
                holder.setText(R.id.tvScore, item.score)
                // A new TagAdapter is built on every bind. Each tag string is inflated as its own
                // TextView, with the tag layout as parent but not attached to it.
                tag.adapter = object : TagAdapter<String>(item.tags) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val tv = LayoutInflater.from(tag.context).inflate(
                            R.layout.flow_tv_baby_look,
                            tag,
                            false
                        ) as TextView
                        tv.text = s
                        return tv
                    }
                }
            } catch (e: Exception) {
                // Binding errors are printed, and the row keeps whatever fields were set before
                // the failure.
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity) {
            val intent = Intent(activity, ActivityBaoBaoSelect::class.java)
            activity.startActivity(intent)
        }
    }
}
