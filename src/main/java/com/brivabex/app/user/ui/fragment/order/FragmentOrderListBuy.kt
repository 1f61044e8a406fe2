/*
 * Shows one tab of the user's purchase orders as a paged, pull-to-refresh list and lets the user
 * pay an unpaid order from it. getList asks apiStores.userOrderList for page mPage with the status
 * given at creation, then either replaces or extends the adapter's rows. A tap on a row's pay
 * button stores that order in the view model and calls getUserInfo; each new mBalance value opens
 * the pay-type popup. The choice leads either to a password popup for balance or to a server
 * request whose answer is handed to UnifyPayPlugin. Results come back through the view model's
 * LiveData fields and, for WeChat (mPayWay "3"), through an EventBus event that triggers
 * verifyPay, which works only while the fragment is registered between initPage and onDestroyView.
 */
package com.brivabex.app.user.ui.fragment.order

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.OrderListBuy
import com.brivabex.app.user.databinding.RecyclerRefreshBinding
import com.brivabex.app.user.event.EventPayWx
import com.brivabex.app.user.ui.activity.ActivityPayResultBalance
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.ui.pop.PopBalancePay
import com.brivabex.app.user.ui.pop.PopPayType
import com.brivabex.app.user.ui.poplistener.OnPayTypeListener
import com.brivabex.app.user.ui.viewmodel.FragmentOrderListBuyVm
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.ui.widget.ZkCountdownView
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FragmentOrderListBuy : BaseFragment<RecyclerRefreshBinding>() {

    /**
     * Created on first use and scoped to this fragment, so the order id, amount and pay way kept
     * in it outlive a single click handler.
     */
    private val mViewModel: FragmentOrderListBuyVm by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(FragmentOrderListBuyVm::class.java)
    }

    /**
     * Kept so the confirm callback can dismiss the popup it belongs to; each balance payment
     * builds a new one and replaces it.
     */
    private var balanceDialog: PopBalancePay? = null

    private var mStatus = ""
    private var mKey = ""
    private var mAdapter: AdapterList = AdapterList()

    /**
     * One-based page asked of the server; raised before a load-more and lowered again, never below
     * 1, when that page brings nothing.
     */
    private var mPage = 1

    companion object {
        private const val ARG_KEY = "ARG_KEY"
        private const val ARG_STATUS = "ARG_STATUS"

        /**
         * Both values are read back in initViews; the status is sent as the list filter and also
         * picks row colours and buttons in the adapter.
         */
        fun newInstance(key: String, status: String): FragmentOrderListBuy {
            val args = Bundle()
            val fragment = FragmentOrderListBuy()
            args.putString(ARG_KEY, key)
            args.putString(ARG_STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initPage() {
        EventBus.getDefault().register(this)
        initViews()
        initObserver()
    }

    private fun initViews() {
        // If an argument is missing, getString gives null and toString turns it into the text
        // "null".
        mKey = requireArguments().getString(ARG_KEY).toString()
        mStatus = requireArguments().getString(ARG_STATUS).toString()

        mBinding.recycler.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(
            SpacesItemDecoration(_mActivity, 10)
        )
        mBinding.recycler.adapter = mAdapter

        // An exception here, such as a position no longer in data, is printed and the tap does
        // nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            try {
                ActivityOrderDetailBuy.startAt(_mActivity, mAdapter.data[position].id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Only tvPay is registered, so it is the only child view that reaches the listener below.
        mAdapter.addChildClickViewIds(R.id.tvPay)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvPay -> {
                    // The chosen order's id and amount stay in the view model; popPayType shows
                    // mNeedPay from there once the balance arrives.
                    mViewModel.mOrderId = mAdapter.data[position].id
                    mViewModel.mNeedPay = mAdapter.data[position].need_pay
                    mViewModel.getUserInfo()
                }
            }
        }

        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 and clearing the data makes the next result replace the list. The
            // adapter is told at once, so the rows shown always match its data.
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so after pages 1 and 2 are shown the next
            // call asks for page 3.
            mPage++
            getList()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // autoRefresh runs the refresh listener above, so each return to this page reloads the
        // list from page 1.
        mBinding.refreshLayout.autoRefresh()
    }

    private fun initObserver() {
        // Observers are bound to this fragment's view, so they go with it. Each one fires once per
        // new value posted by the view model.
        mViewModel.mBalance.observe(viewLifecycleOwner) {
            // The popup reads mBalance.value itself, so the observed value is not passed on.
            popPayType()
        }

        mViewModel.mVerifyPay.observe(viewLifecycleOwner) {
            // Status "1" is handled like a 200 balance payment: the list reloads and the result
            // page gets "1"; any other status gets "2".
            if (it.status == "1") {
                mBinding.refreshLayout.autoRefresh()
                ActivityPayResultBalance.startAt(_mActivity, "1")
            } else {
                ActivityPayResultBalance.startAt(_mActivity, "2")
            }
        }

        mViewModel.mPayInfoBalance.observe(viewLifecycleOwner) {
            // The server message is shown whatever the code.
            toastBlack(it.msg)
            if (it.code == 200) {
                mBinding.refreshLayout.autoRefresh()
                ActivityPayResultBalance.startAt(_mActivity, "1")
            } else {
                ActivityPayResultBalance.startAt(_mActivity, "2")
            }
        }

        mViewModel.mPayInfoAli.observe(viewLifecycleOwner) { ali ->
            if (ali.code == 200) {
                // Fields are copied one by one into a JSON string for the plugin; the Alipay set
                // has msgType and appScheme where the WeChat set has appid and partnerid.
                val appPayRequest = JSONObject().apply {
                    put("miniuser", ali.data.appPayRequest.miniuser)
                    put("msgType", ali.data.appPayRequest.msgType)
                    put("package", ali.data.appPayRequest.`package`)
                    put("minipath", ali.data.appPayRequest.minipath)
                    put("appScheme", ali.data.appPayRequest.appScheme)
                    put("sign", ali.data.appPayRequest.sign)
                    put("prepayid", ali.data.appPayRequest.prepayid)
                    put("noncestr", ali.data.appPayRequest.noncestr)
                    put("timestamp", ali.data.appPayRequest.timestamp)
                }
                LogUtils.d(appPayRequest.toString())
                payAliPay(appPayRequest.toString())
            } else {
                toastBlack(ali.msg)
            }
            // Hides the loading dialog opened in payOrder, on success and failure alike.
            LoadingDialog.hide()
        }

        mViewModel.mPayInfoWx.observe(viewLifecycleOwner) { wx ->
            if (wx.code == 200) {
                val appPayRequest = JSONObject().apply {
                    put("miniuser", wx.data.appPayRequest.miniuser)
                    put("package", wx.data.appPayRequest.`package`)
                    put("minipath", wx.data.appPayRequest.minipath)
                    put("appid", wx.data.appPayRequest.appid)
                    put("sign", wx.data.appPayRequest.sign)
                    put("partnerid", wx.data.appPayRequest.partnerid)
                    put("prepayid", wx.data.appPayRequest.prepayid)
                    put("noncestr", wx.data.appPayRequest.noncestr)
                    put("timestamp", wx.data.appPayRequest.timestamp)
                }
                LogUtils.d(appPayRequest.toString())
                payWX(appPayRequest.toString())
            } else {
                toastBlack(wx.msg)
            }
            LoadingDialog.hide()
        }
    }


    private fun payWX(appPayRequest: String) {
        val payRequest = UnifyPayRequest()
        // payWX and payAliPay differ only in the channel code; the JSON string built by the
        // observer goes in unchanged as payData.
        payRequest.payChannel = "01"
        payRequest.payData = appPayRequest
        UnifyPayPlugin.getInstance(_mActivity).sendPayRequest(payRequest)
    }

    private fun payAliPay(appPayRequest: String) {
        val unifyPayRequest = UnifyPayRequest()
        unifyPayRequest.payChannel = "04"
        unifyPayRequest.payData = appPayRequest
        UnifyPayPlugin.getInstance(_mActivity).sendPayRequest(unifyPayRequest)
    }

    private fun popPayType() {
        // Each call builds a new PopPayType showing the order amount and the balance, each after a
        // ¥ sign.
        XPopup.Builder(_mActivity)
            .isDestroyOnDismiss(false)
            .asCustom(PopPayType(_mActivity).setStringData("¥" + mViewModel.mNeedPay, "¥" + mViewModel.mBalance.value)
            .setOnConfirmListener(object : OnPayTypeListener{
                override fun onSelect(type: String) {
                    // The choice is stored before payOrder runs, since payOrder and onWxPayEvent
                    // both read mPayWay from the view model.
                    mViewModel.mPayWay = type
                    payOrder()
                }
            }))
            .show()
    }

    // Pay way: "1" balance, "2" Alipay, "3" WeChat
    private fun payOrder() {
        // Any other value does nothing; for "2" and "3" the loading dialog stays up until the
        // matching observer hides it.
        when (mViewModel.mPayWay) {
            "1" -> {
                popBalancePay()
            }
            "2" -> {
                LoadingDialog.showDialog(_mActivity, "加载中...")
                mViewModel.payOrderAli()
            }
            "3" -> {
                LoadingDialog.showDialog(_mActivity, "加载中...")
                mViewModel.payOrderWx()
            }
        }
    }

    private fun popBalancePay() {
        // The password goes to the view model's payOrder and the popup closes at once; the outcome
        // arrives later through mPayInfoBalance. Cancel does nothing.
        balanceDialog = PopBalancePay(_mActivity)
            .setOnCancelListener {  }
            .setOnConfirmListener { password ->
                mViewModel.payOrder(password)
                balanceDialog?.dismiss()
            }
        XPopup.Builder(_mActivity)
        .asCustom(balanceDialog)
        .show()
    }

    private fun getList() {
        // When offline, no request is made, so both indicators are stopped here, and a load-more
        // gives its page back.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        // Runs on the main thread, so the adapter and refresh layout can be touched directly once
        // the call returns.
        GlobalScope.launch(Dispatchers.Main) {
            val response: OrderListBuy
            try {
                // Asks for ten orders per page with the saved token and this tab's status.
                response = apiStores.userOrderList(
                    SPStaticUtils.getString("TOKEN"),
                    mStatus,
                    mPage.toString(),
                    "10"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // If the request fails, the list is left as it was, and a load-more gives its page
                // back so the next one asks for the same page.
                if (mPage > 1) mPage--
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                return@launch
            }
            try {
                if (response.code == 200) {
                    if (mPage == 1) {
                        // Page 1 replaces the rows; the empty layout is set only when that first
                        // page is empty.
                        mAdapter.setList(response.data.data)
                        if (response.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        // Later pages are appended to what is shown.
                        mAdapter.addData(response.data.data)
                    }
                } else {
                    toastBlack(response.msg)
                    // With a non-200 code nothing is added; a failed page 3 leaves mPage at 2, so
                    // the next load-more asks for 3 again.
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Errors while reading the answer also give the page back.
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Delivered on the main thread after a WeChat payment; only the list whose pay popup chose
     * WeChat for this payment asks the server about its order, and the answer comes through
     * mVerifyPay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: EventPayWx) {
        if (mViewModel.mPayWay == "3") {
            // Cleared before verifying, so further events are ignored until WeChat is chosen
            // again.
            mViewModel.mPayWay = ""
            mViewModel.verifyPay()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with register in initPage, so no events reach the fragment after its view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inner so convert can read mStatus, which sets the look of every row the same way.
     */
    inner class AdapterList : BaseQuickAdapter<OrderListBuy.Data.Data, BaseViewHolder>(
        R.layout.item_order_buy
    ) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: OrderListBuy.Data.Data) {
            try {
                // Any exception while binding is printed and the rest of the row is left unset.
                holder.setText(R.id.tvGoodsName, item.goods.goods_name)
                holder.setText(R.id.tvStatusText, item.status_text)


                holder.setText(R.id.tvGoodsPrice, "单价¥" + item.goods.goods_price)
                holder.setText(R.id.tvGoodsNum, "x" + item.goods.goods_num)
                holder.setText(R.id.tvNeedPay, "实付款：" + item.need_pay)
                holder.setText(R.id.tvCreatedAt, item.created_at)

                // Status "1" shows viewNoPay and hides viewPay; "2" and "3" do the opposite and
                // differ only in text colour. Other statuses change neither.
                when (mStatus) {
                    "1" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorTextOrange)
                        holder.setGone(R.id.viewNoPay, false)
                        holder.setGone(R.id.viewPay, true)
                    }
                    "2" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorTextGreen)
                        holder.setGone(R.id.viewNoPay, true)
                        holder.setGone(R.id.viewPay, false)
                    }
                    "3" -> {
                        holder.setTextColorRes(R.id.tvStatusText, R.color.colorPrimary)
                        holder.setGone(R.id.viewNoPay, true)
                        holder.setGone(R.id.viewPay, false)
                    }
                }

                // pay_limit is in seconds
                val countdown = holder.getView<ZkCountdownView>(R.id.countdown)
                // The result is the milliseconds left: a pay_limit 600 seconds after now gives
                // 600000, and a limit already past gives a negative value.
                countdown.start(item.pay_limit * 1000 - System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
