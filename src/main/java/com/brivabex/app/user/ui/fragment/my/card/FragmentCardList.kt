/*
 * Shows the signed-in user's cards as a paged list, filtered by the card type passed in at
 * creation, by the chosen business ids and by a search keyword. getCardList posts those filters as
 * a JSON body and either replaces or appends the adapter's rows depending on mPage. Each row's
 * status string doubles as its checkbox state; the rows in state "2" are packed into a JSON array
 * and handed to ActivityHeXiao. A row's tap records its id, card id, baby id and position in
 * shared fields, and the popup menus, the delete dialog and the EventBus handler for baby binding
 * read those fields later.
 */
package com.brivabex.app.user.ui.fragment.my.card

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.BusinessBean
import com.brivabex.app.user.bean.MyCardList
import com.brivabex.app.user.databinding.FragmentCardListBinding
import com.brivabex.app.user.event.EventBindBaby
import com.brivabex.app.user.event.EventSearchCard
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiOrder
import com.brivabex.app.user.ui.fragment.my.baby.ActivityBaoInfo
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.ui.pop.PopBusinessTypeListMultiSelect
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Two EventBus subscribers are declared here, so the registration in initPage and the
 * unregistration in onDestroyView must stay paired.
 */
class FragmentCardList : BaseFragment<FragmentCardListBinding>() {
    /**
     * Mirrors the all-select icon; it is true when no row is in state "1".
     */
    private var mAllSelect: Boolean = false
    private var mCurrentPosition: Int = 0
    private var popType: BasePopupView? = null
    private var mCurrentId: String = ""
    private var mCurrentCardId: String = ""
    private var mBabyId: String = ""
    private var mType: String = ""
    private var mKeywords: String = ""
    var mAdapter = AdapterList()
    /**
     * One-based page index sent to the server; it is reset to 1 on refresh and rolled back when a
     * load-more fails.
     */
    var mPage = 1
    var mBusinessList = ArrayList<BusinessBean>()
    var mBusinessId = ArrayList<Int>()
    override fun initPage() {
        EventBus.getDefault().register(this)
        // A missing argument gives the text "null" here, because toString() on a null String? does
        // not throw.
        mType = requireArguments().getString(ARG_TYPE).toString()
        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(_mActivity, 10))
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            ActivityHeXiaoCardDetail.startAt(_mActivity, mAdapter.data[position].id.toString(), mType)
        }
        // Only these two child views raise the child-click callback; a tap elsewhere on the row
        // opens the detail screen instead.
        mAdapter.addChildClickViewIds(R.id.ivCheck, R.id.tvMore)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mCurrentId = mAdapter.data[position].id
            mCurrentCardId = mAdapter.data[position].card_id
            mCurrentPosition = position
            // An empty mBabyId is what the bind entry of the menu checks to choose between binding
            // a new baby and opening the bound one.
            mBabyId = if (mAdapter.data[position].baby_id == null) {
                ""
            } else {
                mAdapter.data[position].baby_id.toString()
            }
            when (view.id) {
                R.id.ivCheck -> {
                    // "0" cannot be selected, "1" is unchecked, "2" is checked
                    when (mAdapter.data[position].status) {
                        "0" -> {
                        }
                        "1" -> {
                            mAdapter.data[position].status = "2"
                        }
                        "2" -> {
                            mAdapter.data[position].status = "1"
                        }
                    }
                    // A full redraw is used because the all-select icon and the check states of
                    // the row may both change.
                    mAdapter.notifyDataSetChanged()

                    // Rows in state "0" are ignored here. For example, statuses ["0","2","2"]
                    // contain no "1", so all-select turns on; ["2","1"] turns it off.
                    val list = ArrayList<String>()
                    for (i in 0 until mAdapter.data.size) {

                        list.add(mAdapter.data[i].status)
                    }
                    if (list.contains("1")) {
                        mAllSelect = false
                        mBinding.ivAllSelect.setImageResource(R.drawable.ic_check_no)
                    } else {
                        mAllSelect = true
                        mBinding.ivAllSelect.setImageResource(R.drawable.ic_check)
                    }
                }
                R.id.tvMore -> {
                    // Rows in state "0" get a menu whose third entry deletes the card and which
                    // has no bind entry; other rows get bind as the first entry.
                    if (mAdapter.data[position].status == "0") {
                        XPopup.Builder(context)
                            .hasShadowBg(false)
                            .isClickThrough(false)
                            .atView(view)
                            .asAttachList(
                                arrayOf("再买一张", "核销明细", "删除"),
                                null
                            ) { i, _ ->
                                when (i) {
                                    0 -> {
                                        ActivityQuanYiOrder.startAt(_mActivity, mCurrentCardId, "")
                                    }
                                    1 -> {
                                        ActivityHeXiaoMingXi.startAt(_mActivity, mCurrentId)
                                    }
                                    2 -> {
                                        // The position saved at tap time is passed on, so the same
                                        // row is removed after the server confirms.
                                        deleteTips(mCurrentPosition)
                                    }
                                }
                            }.show()
                    } else {
                        XPopup.Builder(context)
                            .hasShadowBg(false)
                            .isClickThrough(false)
                            .atView(view)
                            .asAttachList(
                                arrayOf("绑定宝宝", "再买一张", "核销明细"),
                                null
                            ) { i, _ ->
                                when (i) {
                                    0 -> {
                                        if (mBabyId.isEmpty()) {
                                            // The result of binding comes back through
                                            // EventBindBaby, which onBindBabyEvent turns into a
                                            // bindBaby call for mCurrentId.
                                            ActivityBaoBaoBind.startAt(_mActivity, mType)
                                        } else {
                                            ActivityBaoInfo.startAt(_mActivity, mBabyId)
                                        }
                                    }
                                    1 -> {
                                        ActivityQuanYiOrder.startAt(_mActivity, mCurrentCardId, "")
                                    }
                                    2 -> {
                                        ActivityHeXiaoMingXi.startAt(_mActivity, mCurrentId)
                                    }
                                }
                            }.show()
                    }
                }
            }
        }

        // The page and the list are reset before fetching, and the adapter is told at once. The
        // all-select state is cleared because the rows are replaced.
        mBinding.refreshLayout.setOnRefreshListener {
            mAllSelect = false
            mBinding.ivAllSelect.setImageResource(R.drawable.ic_check_no)
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getCardList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // A page above 1 makes getCardList append rather than replace. A failed load gives the
            // page back.
            mPage++
            getCardList()
        }

        // The filter popup is built on the first tap and then reused, since it is not destroyed on
        // dismiss; it holds the business list as filled by getBusinessList at that first tap.
        mBinding.tvType.setOnClickListener {
            if (popType != null) {
                popType!!.show()
            } else {
                popType(mBusinessList)
            }
        }

        mBinding.viewAllSelect.setOnClickListener {

            // Toggling only swaps rows between "1" and "2", so rows in state "0" keep their state
            // either way.
            if (mAllSelect) {
                mAllSelect = false
                mBinding.ivAllSelect.setImageResource(R.drawable.ic_check_no)
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].status == "2") {
                        mAdapter.data[i].status = "1"
                    }
                }
                mAdapter.notifyDataSetChanged()
            } else {
                mAllSelect = true
                mBinding.ivAllSelect.setImageResource(R.drawable.ic_check)
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].status == "1") {
                        mAdapter.data[i].status = "2"
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }

        // Each row in state "2" becomes one object with num 1. Two checked rows give an array of
        // two objects; none gives a toast and nothing is started.
        mBinding.tvHeXiao.setOnClickListener {
            try {
                val array = JSONArray()
                for (i in 0 until mAdapter.data.size) {
                    if (mAdapter.data[i].status == "2") {
                        val jsonObject = JSONObject()
                        jsonObject.put("user_card", mAdapter.data[i].id)
                        jsonObject.put("baby_id", mAdapter.data[i].baby_id?.toString() ?: "")
                        jsonObject.put("num", 1)
                        array.put(jsonObject)
                    }
                }
                if (array.length() == 0) {
                    toastBlack("请选择卡片")
                    return@setOnClickListener
                }
                LogUtils.d(array.toString())
                ActivityHeXiao.startAt(_mActivity, array.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Both requests are launched on their own coroutines, so their order of completion is not
        // fixed.
        getBusinessList()
        getCardList()
    }

    private fun popType(list: ArrayList<BusinessBean>) {
        popType = XPopup.Builder(_mActivity).isDestroyOnDismiss(false)
            .asCustom(
                PopBusinessTypeListMultiSelect(_mActivity).setStringData(
                    "选择业务类型",
                    list
                )
                    .setOnSelectListener { id, name ->
                        // drop the brackets of the list's toString()
                        mBinding.tvType.text = name.toString().substring(1, name.toString().length - 1)
                        // The chosen ids replace the old filter, and autoRefresh runs the refresh
                        // listener, which resets the page to 1 before fetching.
                        mBusinessId = id
                        mBinding.refreshLayout.autoRefresh()
                    })
            .show()
    }

    private fun getBusinessList() {
        // The coroutine runs on the main thread, so the results can touch mBusinessList and show
        // toasts directly.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val list = apiStores.businessList()
                if (list.code == 200) {
                    // Id 0 stands for no filter; getCardList checks only the first selected id for
                    // it.
                    mBusinessList.add(BusinessBean(0, "全部", false))
                    if (list.data.isNotEmpty()) {
                        for (i in list.data.indices) {
                            // mBusinessList is only appended to, and this method is called once
                            // from initPage.
                            mBusinessList.add(
                                BusinessBean(
                                    list.data[i].id,
                                    list.data[i].business_name,
                                    false
                                )
                            )
                        }
                    }
                } else {
                    toastBlack(list.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getCardList() {
        // Both indicators are stopped so the refresh or load-more spinner does not stay up while
        // offline, and a load-more gives its page back.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        val array = JSONArray()
        if (mBusinessId.isNotEmpty()) {
            // When the first selected id is 0 the array stays empty, so no business filter is
            // sent. For example, [0,3] sends [] while [3,5] sends [3,5].
            if (mBusinessId[0] != 0) {
                for (i in mBusinessId.indices) {
                    array.put(mBusinessId[i])
                }
            }
        }

        val jsonObject = JSONObject()
        jsonObject.put("api_token", SPStaticUtils.getString("TOKEN"))
        jsonObject.put("business_id", array)
        jsonObject.put("keywords", mKeywords)
        jsonObject.put("type", mType)
        // Page and limit are sent as strings; each page asks for ten cards.
        jsonObject.put("page", mPage.toString())
        jsonObject.put("limit", "10")

        LogUtils.d(jsonObject.toString())

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val requestBody: RequestBody =
                    jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                val list = apiStores.userCardList(requestBody)
                if (list.code == 200) {
                    // Page 1 replaces all rows and shows the empty layout when nothing comes back;
                    // any later page is appended to the current rows.
                    if (mPage == 1) {
                        mAdapter.setList(list.data.data)
                        if (list.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(list.data.data)
                    }
                } else {
                    toastBlack(list.msg)
                    // Rolling back keeps the next load-more on the same page. For example, a
                    // failed page 3 sets mPage to 2, so the next load-more asks for 3 again.
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (mPage > 1) mPage--
            }
        }
        // These run right after the coroutine is launched, before its response arrives, so the
        // indicators stop while the request may still be running.
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * Binds one card row. The layout depends on the fragment's mType, and the check icon is chosen
     * from the row's status.
     */
    inner class AdapterList : BaseQuickAdapter<MyCardList.Data.Data, BaseViewHolder>(R.layout.item_my_card) {
        override fun convert(holder: BaseViewHolder, item: MyCardList.Data.Data) {
            try {
                // setGone with true hides the view, so type "1" shows viewCiKa and hides the
                // second baby label, and other types do the reverse.
                if (mType == "1") {
                    holder.setGone(R.id.viewCiKa, false)
                    holder.setGone(R.id.tvBabyName1, true)
                } else {
                    holder.setGone(R.id.viewCiKa, true)
                    holder.setGone(R.id.tvBabyName1, false)
                }


                holder.setText(R.id.tvCardName, item.card.card_name)
                // Remaining uses are all_times minus use_times. For example, 10 and 3 show "7".
                holder.setText(R.id.tvUseTimes, (item.all_times - item.use_times).toString())
                holder.setText(R.id.tvAllTimes, "共" + item.all_times + "次")
                if (item.baby_id == null) {
                    holder.setText(R.id.tvBabyName, "暂无绑定宝宝")
                    holder.setText(R.id.tvBabyName1, "暂无绑定宝宝")
                } else {
                    // item.baby is read only when baby_id is set.
                    holder.setText(R.id.tvBabyName, "绑定宝宝：" + item.baby.name)
                    holder.setText(R.id.tvBabyName1, "绑定宝宝：" + item.baby.name)
                }
                holder.setText(R.id.tvUseDate, "可用日期：" + item.card.start_day + "~" + item.card.end_day + "(" + item.week + ")")
                holder.setText(R.id.tvShopName, "适用门店：" + item.shop_name)
                holder.setText(R.id.tvEndTime, "到期时间：" + item.end_time)


                // A status outside "0", "1" and "2" leaves the check icon as the recycled holder
                // last had it.
                when (item.status) {
                    "0" -> {
                        holder.setImageDrawable(R.id.ivCheck, context.getDrawable(R.drawable.ic_check_gray))
                        // In state "0" the reason replaces the end-time text set above.
                        holder.setText(R.id.tvEndTime, item.reason)
                    }
                    "1" -> {
                        holder.setImageDrawable(R.id.ivCheck, context.getDrawable(R.drawable.ic_check_no))
                    }
                    "2" -> {
                        holder.setImageDrawable(R.id.ivCheck, context.getDrawable(R.drawable.ic_check))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The card bound is the one in mCurrentId, that is, the row last tapped. A success refreshes
     * the list, and the server message is shown in either case.
     */
    private fun bindBaby(babyId: String) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val base = apiStores.bindBaby(SPStaticUtils.getString("TOKEN"), mCurrentId, babyId)
                if (base.code == 200) {
                    mBinding.refreshLayout.autoRefresh()
                }
                toastBlack(base.msg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A new keyword replaces the old one, and the refresh restarts paging from page 1 with the
     * current business filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchEvent(event: EventSearchCard) {
        mKeywords = event.keyword
        mBinding.refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindBabyEvent(event: EventBindBaby) {
        // Only the fragment whose type matches the event acts on it, so several instances of this
        // fragment can receive the same event without all binding.
        if (mType == event.type) {
            bindBaby(event.babyId)
        }
    }

    /**
     * Cancelling the dialog does nothing; confirming sends the delete for mCurrentId.
     */
    private fun deleteTips(position: Int) {
        val dialog = CommonDialog(_mActivity)
            .setTitle("删除该张卡片？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener {}
            .setOnConfirmListener {
                delete(position)
            }

        XPopup.Builder(_mActivity).asCustom(dialog).show()
    }

    private fun delete(position: Int) {
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // The server deletes by mCurrentId, while the row removed locally is the position
                // passed in; both come from the same tap.
                val base = apiStores.delCard(SPStaticUtils.getString("TOKEN"), mCurrentId)
                if (base.code == 200) {
                    listRemoveItem(position)
                } else {
                    toastBlack(base.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun listRemoveItem(position: Int) {
        mAdapter.data.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        // The rows after the removed one are rebound. For example, removing position 1 from five
        // rows leaves four, so three rows from position 1 are refreshed.
        mAdapter.notifyItemRangeChanged(position, mAdapter.data.size - position)
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        /**
         * The type is stored under ARG_TYPE, which initPage reads, so instances must be created
         * here for requireArguments to succeed.
         */
        fun newInstance(type: String): FragmentCardList {
            val fragment = FragmentCardList()
            val bundle = Bundle()
            bundle.putString(ARG_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
