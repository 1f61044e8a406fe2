/*
 * Shows a paged list of rows fetched from apiStores.checkLogs for the id that startAt passes in
 * the intent, with pull-to-refresh and load-more. initPage reads the id, sets up the toolbar,
 * recycler and copy action, then loads the first page. mPage is shared by the two swipe listeners
 * and getList. Page 1 replaces the adapter's rows, later pages append, and any failure moves the
 * page back so it can be asked for again. AdapterList binds each row.
 */
package com.brivabex.app.user.ui.fragment.my.card

import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.CheckLogs
import com.brivabex.app.user.databinding.RecyclerRefreshToolbarBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityHeXiaoMingXi : BaseActivity<RecyclerRefreshToolbarBinding>() {

    private var mAdapter = AdapterList()
    private var mPage = 1
    private var mId = ""

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityHeXiaoMingXi::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {

        // A missing extra does not fail here, because calling toString on a null String gives the
        // text "null", and that text is what gets sent as the id.
        mId = intent.getStringExtra("id").toString()
        mBinding?.toolbar?.tvTitle?.text = "核销明细"
        mBinding?.toolbar?.ivBack?.setOnClickListener {
            finish()
        }
        mBinding?.recycler?.layoutManager = LinearLayoutManager(this)
        mBinding?.recycler?.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding?.recycler?.adapter = mAdapter

        // The child click listener only fires for registered view ids, so tvCopy must be added
        // first; position then indexes straight into mAdapter.data.
        mAdapter.addChildClickViewIds(R.id.tvCopy)
        mAdapter.setOnItemChildClickListener { _, view, position ->

            when (view.id) {
                R.id.tvCopy -> {
                    ClipboardUtils.copyText(mAdapter.data[position].order_no)
                    "复制成功".toastBlack()
                }

            }
        }
        // A refresh starts again at page 1 and clears the rows, telling the adapter at once.
        mBinding?.refreshLayout?.setOnRefreshListener {
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding?.refreshLayout?.setOnLoadMoreListener {
            // The page advances before the request. An offline return, a non-200 code or an
            // exception gives it back, so the next load-more asks for the same page.
            mPage++
            getList()
        }
        // The first load runs with mPage still at its initial value of 1.
        getList()
    }


    private fun getList() {

        // Going offline returns before any request, but both indicators are still stopped so that
        // neither spinner is left running.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            if (mPage > 1) mPage--
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
            return
        }


        // The request and all adapter changes run on the main dispatcher, and the indicators are
        // stopped only after the try block ends.
        GlobalScope.launch(Dispatchers.Main) {
            run {
                try {
                    val bean = apiStores.checkLogs(
                        SPStaticUtils.getString("TOKEN"),
                        mId, mPage.toString(), "10"
                    )
                    if (bean.code == 200) {
                        // On page 1 the list is replaced, so a refresh shows only the fresh rows;
                        // an empty first page also sets the empty layout.
                        if (mPage == 1) {
                            mAdapter.setList(bean.data.data)
                            if (bean.data.data.isEmpty()) {
                                mAdapter.setEmptyView(R.layout.layout_null)
                            }
                        } else {
                            mAdapter.addData(bean.data.data)
                        }

                    } else {
                        bean.msg.toastBlack()
                        // The guard keeps the page at 1 or above: a failed load-more from page 2
                        // to 3 goes back to 2, while a failed page 1 stays at 1.
                        if (mPage > 1) mPage--
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (mPage > 1) mPage--
                }
            }
            // The indicators stop once the answer has been handled.
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
        }
    }


    internal inner class AdapterList :
        BaseQuickAdapter<CheckLogs.Data.Data, BaseViewHolder>(R.layout.item_hexiao_mingxi) {
        override fun convert(holder: BaseViewHolder, item: CheckLogs.Data.Data) {
            try {
                // Any sex value other than "1", including an empty one, gets the second label.
                val sex = if (item.baby_info.sex == "1") {
                    "  男  "
                } else {
                    "  女  "
                }
                // The name, sex label and age are joined into a single text line.
                holder.setText(R.id.tvBabyInfo, item.baby_info.name + sex + item.baby_info.age + "岁")
                holder.setText(R.id.tvTime, item.created_at)
                holder.setText(R.id.tvProject, item.business_name)
                holder.setText(R.id.tvCar, item.car_no)
                holder.setText(R.id.tvNum, item.check_num)
                holder.setText(R.id.tvDanHao, item.order_no)
                // The Glide request is tied to the activity, the avatar is cropped to a circle,
                // and place_holder is shown if the load fails.
                Glide.with(this@ActivityHeXiaoMingXi).load(item.baby_info.header)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .error(R.drawable.place_holder).into(holder.getView<ImageView>(R.id.ivAvatar))
            } catch (e: Exception) {
                // An exception here is only printed, so the row keeps whatever fields were already
                // set before the failure.
                e.printStackTrace()
            }
        }
    }

}
