/*
 * Shows a pull-to-refresh list of baby records, lets the user add or edit one, and lets the user
 * pick one to bind. Picking a row closes the screen and posts an EventBindBaby with the row's id
 * and the type extra passed to startAt. initPage wires the toolbar, recycler and refresh layout,
 * then calls getList once. Later fetches come only from pull-to-refresh, which empties the adapter
 * first. getList replaces the adapter data on a 200 answer, and AdapterList binds each row,
 * including its tag flow.
 */
package com.brivabex.app.user.ui.fragment.my.card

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
import com.brivabex.app.user.event.EventBindBaby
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

class ActivityBaoBaoBind : BaseActivity<RecyclerRefreshToolbarBinding>() {
    /**
     * Holds the type extra, which is never read here and is only forwarded unchanged in the bind
     * event.
     */
    private var mType = ""
    private var mAdapter = AdapterList()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, type: String) {
            val intent = Intent(activity, ActivityBaoBaoBind::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // getStringExtra gives null when the extra is absent, and Kotlin's toString on null yields
        // the text "null", so mType is never null.
        mType = intent.getStringExtra("type").toString()
        mBinding.toolbar.tvTitle.text = "绑定宝宝"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.ivRight.visibility = View.VISIBLE
        mBinding.toolbar.ivRight.setOnClickListener {
            // An empty id opens the add screen, whereas the edit icon below passes an existing
            // row's id.
            ActivityBaoAdd.startAt(this, "")
        }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(
            SpacesItemDecoration(this, 10)
        )
        mBinding.recycler.adapter = mAdapter
        // Only these two child ids are registered, so the child click listener fires for them and
        // for nothing else in the row.
        mAdapter.addChildClickViewIds(R.id.ivEdit, R.id.ivSelect)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivEdit -> ActivityBaoAdd.startAt(this@ActivityBaoBaoBind, mAdapter.data[position].id)
                R.id.ivSelect -> {
                    // finish only schedules the close, so the post on the next line still runs
                    // within this click.
                    finish()
                    EventBus.getDefault().post(EventBindBaby(mAdapter.data[position].id, mType))
                }
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // The list is emptied before refetching, telling the adapter at once, so a failed or
            // rejected request leaves it empty rather than stale.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        // Paging is off: setList in getList always replaces the whole list.
        mBinding.refreshLayout.setEnableLoadMore(false)
        getList()
    }

    private fun getList() {
        // When offline the request is skipped, but the refresh indicator is still stopped so it
        // does not spin forever.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            mBinding.refreshLayout.finishRefresh()
            return
        }
        // Runs on the main dispatcher, so the adapter and view calls inside touch the UI from the
        // main thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The token is read from stored preferences under the key "TOKEN" on every call.
                val result = apiStores.babyList(SPStaticUtils.getString("TOKEN"))
                if (result.code == 200) {
                    mAdapter.setList(result.data)
                    if (result.data.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.layout_null)
                    }
                } else {
                    // On any non-200 code, the server message is toasted and the adapter is left
                    // as it was.
                    result.msg.toastBlack()
                }
            } catch (e: Exception) {
                // Exceptions are only printed; because they are caught, finishRefresh below is
                // still reached.
                e.printStackTrace()
            }
            // The indicator stops once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
        }
    }

    inner class AdapterList :
        BaseQuickAdapter<BabyList.Data, BaseViewHolder>(R.layout.item_baby) {
        override fun convert(holder: BaseViewHolder, item: BabyList.Data) {
            try {
                // On this screen the select icon is shown and the delete icon is hidden in every
                // row.
                holder.setGone(R.id.ivSelect, false)
                holder.setGone(R.id.ivDelete, true)
                val tag = holder.getView<TagFlowLayout>(R.id.tag)
                Glide.with(context).load(item.header).error(R.drawable.place_holder)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.ivAvatar))
                holder.setText(R.id.tvName, item.name)
                // Any other value, including empty or null, shows the second icon.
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
                val tags = item.tags
                // A new TagAdapter is set on each bind because row views are reused for other
                // items. Each tag view is inflated without attaching it, so the flow layout adds
                // it itself.
                tag.setAdapter(object : TagAdapter<String>(tags) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        val tv = LayoutInflater.from(tag.context).inflate(
                            R.layout.flow_tv_baby_look,
                            tag,
                            false
                        ) as TextView
                        tv.text = s
                        return tv
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
