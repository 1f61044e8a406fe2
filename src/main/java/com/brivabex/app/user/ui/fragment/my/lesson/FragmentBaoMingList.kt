/*
 * Shows one page-by-page list of the user's sign-up records, where the list type comes from the
 * fragment arguments and decides which row buttons appear. initPage wires the RecyclerView, the
 * row button clicks and the refresh and load-more callbacks, then loads page 1. getList fetches
 * ten rows per page and either replaces or appends them, with mPage as the page counter that every
 * path shares. The cancel and delete buttons first open a confirm dialog, then call the server,
 * and only on success drop the row through listRemoveItem.
 */
package com.brivabex.app.user.ui.fragment.my.lesson

import android.graphics.Bitmap
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.MyBaoMingJiLu
import com.brivabex.app.user.databinding.RecyclerRefreshBinding
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.pop.PopChengJi
import com.brivabex.app.user.ui.pop.PopCode
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.createCode
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class FragmentBaoMingList : BaseFragment<RecyclerRefreshBinding>() {

    /**
     * Holds the list type sent to the server and read by the adapter when binding rows; a missing
     * argument becomes the text "null" through toString().
     */
    private var mType = ""
    private val mAdapter = AdapterList()
    /**
     * The page last asked for, starting at 1; failed load-mores step it back so the same page is
     * retried.
     */
    private var mPage = 1

    override fun initPage() {
        // requireArguments throws if the fragment was not built through newInstance.
        mType = requireArguments().getString(ARG_TYPE).toString()

        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter

        mAdapter.addChildClickViewIds(R.id.tvCancel, R.id.tvLook, R.id.tvDelete, R.id.ivCode)
        // Each branch indexes mAdapter.data by the tapped position; the catch below prints any
        // failure, such as a stale index, instead of crashing.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                when (view.id) {
                    R.id.ivCode -> {
                        // The payload is a JSON object with a fixed "type" and the row's book_no;
                        // createCode turns its text into the Bitmap shown by popCode.
                        val jsonObject = JSONObject()
                        jsonObject.put("type", "check_class")
                        jsonObject.put("no", mAdapter.data[position].book_no)
                        popCode(createCode(jsonObject.toString()))
                    }
                    R.id.tvCancel -> {
                        cancelTips(mAdapter.data[position].id, position)
                    }
                    R.id.tvDelete -> {
                        deleteTips(mAdapter.data[position].id, position)
                    }
                    R.id.tvLook -> {
                        // Status "1" only shows a toast and never opens the score popup.
                        if (mAdapter.data[position].status == "1") {
                            toastBlack("还未打分")
                            return@setOnItemChildClickListener
                        }
                        lookChengJi(
                            mAdapter.data[position].status,
                            mAdapter.data[position].baby.name,
                            mAdapter.data[position].grade,
                            mAdapter.data[position].section.teacher.name,
                            mAdapter.data[position].sign_time
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mBinding.refreshLayout.setOnRefreshListener {
            // A refresh starts again from page 1 and clears the rows first, telling the adapter at
            // once; the page-1 result then replaces the list.
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage += 1
            getList()
        }

        getList()
    }

    /**
     * 列表
     */
    private fun getList() {
        // When offline, both indicators are stopped here so neither spinner is left running, and a
        // load-more gives its page back.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            // Only pages above 1 are stepped back, so page 1 is never taken below 1.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        // The coroutine runs on the main thread, so the adapter and refresh layout can be touched
        // directly after the suspending API call.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // Sends the saved token, the list type, the current page and a fixed page size of
                // 10.
                val result = apiStores.classUsers(token, mType, mPage.toString(), "10")
                if (result.code == 200) {
                    if (mPage == 1) {
                        // Page 1 replaces all rows, so a refresh never keeps stale rows.
                        mAdapter.setList(result.data.data)
                        if (result.data.data.isEmpty()) {
                            // The empty view is set only when page 1 comes back empty.
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        // Later pages are appended after the rows already shown.
                        mAdapter.addData(result.data.data)
                    }
                } else {
                    toastBlack(result.msg)
                    // A non-200 answer rolls back a load-more page the same way as the offline
                    // case.
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 取消报名
     */
    private fun cancelBook(id: String, position: Int) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // On success the row is removed locally instead of reloading the list.
                val result = apiStores.cancelBook(token, id)
                if (result.code == 200) {
                    listRemoveItem(position)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 删除记录
     */
    private fun deleteBook(id: String, position: Int) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                // Works like cancelBook but calls delClassUser, and on success also removes the
                // row at the same position.
                val result = apiStores.delClassUser(token, id)
                if (result.code == 200) {
                    listRemoveItem(position)
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun listRemoveItem(position: Int) {
        // The position is the one captured when the button was tapped, so it indexes the list as
        // it stood then.
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // Rebinds every row after the removed one; with 5 rows and position 1 removed, 4 remain
        // and the range is 1 to 3.
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }

    private fun deleteTips(id: String, position: Int) {
        // The confirm button alone triggers deleteBook, and the cancel listener does nothing.
        val dialog = CommonDialog(_mActivity).setTitle("确定删除该记录？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除").setOnCancelListener {
            }.setOnConfirmListener {
                deleteBook(id, position)
            }
        XPopup.Builder(_mActivity).asCustom(dialog).show()
    }

    private fun cancelTips(id: String, position: Int) {
        // The right-hand button confirms the cancellation through cancelBook, and the left one
        // just closes.
        val dialog = CommonDialog(_mActivity).setTitle("确定取消该报名？")
            .setLeftButtonText("关闭")
            .setRightButtonText("取消报名").setOnCancelListener {
            }.setOnConfirmListener {
                cancelBook(id, position)
            }
        XPopup.Builder(_mActivity).asCustom(dialog).show()
    }

    /**查看成绩弹窗*/
    private fun lookChengJi(
        status: String,
        babyName: String,
        chengji: String,
        teacher: String,
        time: String
    ) {
        // isDestroyOnDismiss(false) keeps the popup instance once it is dismissed.
        XPopup.Builder(_mActivity).isDestroyOnDismiss(false)
            .asCustom(PopChengJi(_mActivity).setStringData(status, babyName, chengji, teacher, time))
            .show()
    }

    /**二维码弹窗*/
    private fun popCode(bitmap: Bitmap) {
        // Shows the Bitmap built from the row's JSON payload in a PopCode popup.
        val pop = PopCode(_mActivity).setPhoto(bitmap)
        XPopup.Builder(_mActivity).asCustom(pop).show()
    }

    /**
     * Inner class, so convert can read the fragment's mType when binding.
     */
    inner class AdapterList :
        BaseQuickAdapter<MyBaoMingJiLu.Data.Data, BaseViewHolder>(R.layout.item_baoming_jilu) {
        override fun convert(holder: BaseViewHolder, item: MyBaoMingJiLu.Data.Data) {
            try {
                // Type "1" shows only the cancel button; any other type hides cancel and shows
                // look and delete, since setGone with true hides the view.
                if (mType == "1") {
                    holder.setGone(R.id.tvCancel, false)
                    holder.setGone(R.id.tvLook, true)
                    holder.setGone(R.id.tvDelete, true)
                } else {
                    holder.setGone(R.id.tvCancel, true)
                    holder.setGone(R.id.tvLook, false)
                    holder.setGone(R.id.tvDelete, false)
                }
                holder.setText(R.id.tvLessonName, item.lesson.name)
                // The baby name and book time get a fixed label in front of their value.
                holder.setText(R.id.tvBabyName, "宝宝：${item.baby.name}")
                holder.setText(R.id.tvSectionName, item.section.class_name)
                holder.setText(R.id.tvBookTime, "上课时间：${item.book_time}")
                holder.setText(R.id.tvShopName, item.shop_name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        /**
         * The only way shown to supply ARG_TYPE, which initPage requires.
         */
        fun newInstance(type: String): FragmentBaoMingList {
            val fragment = FragmentBaoMingList()
            val bundle = Bundle()
            bundle.putString(ARG_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
