/*
 * Shows a list of children fetched with the stored token as a refreshable list, and lets each
 * entry be edited, deleted or opened. initPage wires the toolbar, the list and the refresh
 * control, then calls getList. getList either replaces or appends rows depending on mPage. A
 * delete tap opens a confirm dialog whose confirm button calls delete, and a successful reply
 * removes that row through listRemoveItem. onRestart reloads the list when the shared
 * ConstantInfo.isDeleteBaby flag is set, then clears it.
 */
package com.brivabex.app.user.ui.fragment.my.baby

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
import com.brivabex.app.user.base.ConstantInfo
import com.brivabex.app.user.bean.BabyList
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityBaoBao : BaseActivity<RecyclerRefreshToolbarBinding>() {
    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity) {
            val intent = Intent(activity, ActivityBaoBao::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * One adapter for the screen's lifetime; its data list is what the edit, delete and detail
     * taps index into by position.
     */
    private val mAdapter = AdapterList()
    /**
     * Page counter: 1 means the next successful reply replaces the rows, and any higher value
     * means it is appended. It is reset to 1 on pull-to-refresh and raised only by the load-more
     * listener.
     */
    private var mPage = 1

    override fun initPage() {
            mBinding.toolbar.tvTitle.text = "孩子列表"
            mBinding.toolbar.ivBack.setOnClickListener {
                finish()
            }
            mBinding.toolbar.ivRight.visibility = View.VISIBLE
            mBinding.toolbar.ivRight.setOnClickListener {
                // Unlike the edit tap below, no row id is passed here.
                ActivityBaoAdd.startAt(this@ActivityBaoBao,"")
            }

            mBinding.recycler.layoutManager = LinearLayoutManager(this@ActivityBaoBao)
            mBinding.recycler.addItemDecoration(SpacesItemDecoration(this@ActivityBaoBao, 10))
            mBinding.recycler.adapter = mAdapter
            // Only the views registered here reach the child click listener; a tap elsewhere on
            // the row reaches the itemView listener set in convert.
            mAdapter.addChildClickViewIds(R.id.ivEdit, R.id.ivDelete)
            mAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivDelete -> {
                        popDelete( position)
                    }
                    R.id.ivEdit -> {
                        ActivityBaoAdd.startAt(this@ActivityBaoBao, mAdapter.data[position].id)
                    }
                }
            }

            // The adapter is told of the cleared rows at once.
            mBinding.refreshLayout.setOnRefreshListener {
                mPage = 1
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                getList()
            }
            // While load more stays off, mPage never rises above 1, so every fetch replaces the
            // list.
            mBinding.refreshLayout.setEnableLoadMore(false)
            mBinding.refreshLayout.setOnLoadMoreListener {
                mPage++
                getList()
            }

            getList()
    }

    override fun onRestart() {
        super.onRestart()
        // Clearing the flag after the reload keeps later restarts from fetching again until it is
        // set once more.
        if (ConstantInfo.isDeleteBaby){
            getList()
            ConstantInfo.isDeleteBaby =false
        }
    }
    private fun getList() {
        // Offline, both indicators are stopped here too, since no reply will arrive to stop them
        // below.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        // This runs on the main thread, so the adapter and view updates below need no thread
        // switch.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val result = apiStores.babyList(token)
                if (result.code == 200) {
                    // Example: a pull-to-refresh sets mPage to 1, so three returned rows replace
                    // the list; with mPage at 2 they would be added after the existing rows.
                    if (mPage == 1) {
                        mAdapter.setList(result.data)
                        // The empty view is set only when the first page comes back with no rows.
                        if (result.data.isEmpty()) mAdapter.setEmptyView(R.layout.layout_null)
                    } else {
                        mAdapter.addData(result.data)
                    }
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                // A failed request is only logged, so the list stays as it was when the request was
                // sent.
                e.printStackTrace()
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun popDelete(position: Int) {
        // Cancelling sends no request; only confirm calls delete, with the position that was
        // tapped.
        val pop=CommonDialog(this)
            .setTitle("删除该宝宝？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener { }
            .setOnConfirmListener {
                delete(position)
            }
        XPopup.Builder(this )
            .asCustom(pop)
            .show()
    }

    private fun delete(position: Int) {
        // Offline, nothing is removed and no request is sent.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // The id is read from the row at the position captured when the delete icon was
                // tapped.
                val id = mAdapter.data[position].id
                val result = apiStores.deleteBaby(token, id)
                if (result.code == 200) {
                    // The row leaves the list only after a 200 reply; any other code shows the
                    // server's message and keeps the row.
                    listRemoveItem(position)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                // If the request throws, the error is logged and the row stays.
                e.printStackTrace()
            }
        }
    }

    private fun listRemoveItem(position: Int) {
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // Example: with five rows, removing position 1 leaves four, so rows 1 to 3 are rebound and
        // pick up their new positions.
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }
    /**
     * Declared inner so that row clicks can start activities from this screen.
     */
    inner class AdapterList : BaseQuickAdapter<BabyList.Data, BaseViewHolder>(R.layout.item_baby) {

        override fun convert(holder: BaseViewHolder, item: BabyList.Data) {
            // An exception in any step is logged, and the rest of this row's binding is skipped.
            try {
                Glide.with(context).load(item.header)
                    .error(R.drawable.place_holder)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.ifv_baby_icon))
                holder.setText(R.id.tv_baby_name, item.name)
                // Both branches set visibility because a recycled holder keeps the previous row's
                // state.
                if (item.is_student==1) {
                    holder.getView<TextView>(R.id.tv_student_id).visibility =View.VISIBLE
                }else{
                    holder.getView<TextView>(R.id.tv_student_id).visibility =View.GONE

                }
                // The detail screen gets the row's is_student value and id as extras.
                holder.itemView.setOnClickListener{
                    startActivity(
                        Intent().setClass(
                            this@ActivityBaoBao,
                            ActivityBabyDetail::class.java
                        ).putExtra("is_student", item.is_student).putExtra("id", item.id)
                    )
                }
                val tag = holder.getView<TagFlowLayout>(R.id.tag)
                Glide.with(context).load(item.header)
                    .error(R.drawable.place_holder)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(holder.getView<ImageView>(R.id.ivAvatar))
                holder.setText(R.id.tvName, item.name)
                // Any sex value other than this exact string shows the second icon.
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
                // A new TagAdapter is built on each bind, so the flow layout shows the current
                // item's tags rather than a recycled row's.
                tag.adapter = object : TagAdapter<String>(item.tags) {
                    override fun getView(parent: FlowLayout, position: Int, s: String): View {
                        // The view is inflated without attaching it to tag. Because of the cast,
                        // the layout's root must be a TextView.
                        val tv = LayoutInflater.from(tag.context).inflate(
                            R.layout.flow_tv_baby_look,
                            tag,
                            false
                        ) as TextView
                        tv.text = s
                        return tv
                    }
                }

            }catch (
                e: Exception
            ){
                e.printStackTrace()
            }
        }
    }
}
