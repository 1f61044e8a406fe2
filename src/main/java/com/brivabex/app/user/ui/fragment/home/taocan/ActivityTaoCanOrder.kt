/*
 * Runs the order confirmation screen for one package, from choosing a quantity and coupon through
 * paying by balance, Alipay or WeChat. The activity writes user choices (quantity, coupon, remark,
 * pay way) into ActivityTaoCanOrderVm, asks it to load or submit data, and reacts when its
 * observable results change. The order is created once and then paid. The created-order result
 * starts payment, and the WeChat path ends when an EventPayWx arrives and verifyPay reports the
 * outcome. EventBus registration in initPage must be paired with the unregister in onDestroy.
 */
package com.brivabex.app.user.ui.fragment.home.taocan

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.HomeTaoCanOrder
import com.brivabex.app.user.databinding.ActivityConfirmTaocanOrderBinding
import com.brivabex.app.user.event.EventPayWx
import com.brivabex.app.user.ui.activity.ActivityPayResultBalance
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.ui.pop.PopBalancePay
import com.brivabex.app.user.ui.pop.PopPayType
import com.brivabex.app.user.ui.pop.PopQuanList
import com.brivabex.app.user.ui.poplistener.OnPayTypeListener
import com.brivabex.app.user.ui.viewmodel.ActivityTaoCanOrderVm
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ActivityTaoCanOrder : BaseActivity<ActivityConfirmTaocanOrderBinding>() {
    /**
     * Created on first use and scoped to this activity; NewInstanceFactory builds the view model
     * through its no-argument constructor.
     */
    private val mViewModel: ActivityTaoCanOrderVm by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ActivityTaoCanOrderVm::class.java)
    }

    companion object {

        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String, activityId: String) {
            val intent = Intent(activity, ActivityTaoCanOrder::class.java)
            intent.putExtra("id", id)
            intent.putExtra("activityId", activityId)
            activity.startActivity(intent)
        }
    }


    override fun initPage() {
        // Registered first so an EventPayWx posted after the WeChat payment reaches onWxPayEvent.
        EventBus.getDefault().register(this)
        initViews()
        initObserver()

    }

    private fun initViews() {
        // String templates turn a missing extra into the text "null" rather than a Kotlin null.
        mViewModel.mTaoCanId = "${getIntent().getStringExtra("id")}"
        mViewModel.mActivityId = "${getIntent().getStringExtra("activityId")}"

        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.toolbar.tvTitle.text = "确认订单"
        mBinding.viewQuan.setOnClickListener {
            mViewModel.getCouponInfo()
        }
        mBinding.tvPay.setOnClickListener {
            popPayType()
        }
        mBinding.etBeiZhu.addTextChangedListener(mViewModel.beiZhuWatcher)
        mBinding.recycler.setAdapter(mAdapter)

        // Decrements only above 1, so the count never drops below 1; for example, 2 becomes 1 and
        // then further taps do nothing.
        mBinding.tvMinus.setOnClickListener(View.OnClickListener {
            val countStr = mBinding.etInput.text.toString()
            if (TextUtils.isEmpty(countStr)) return@OnClickListener
            val count = countStr.toInt()
            if (count > 1) {
                val newCount = count - 1
                // 更新输入框文本
                mBinding.etInput.setText(newCount.toString())
                // 将光标移动到文本末尾
                mBinding.etInput.setSelection(newCount.toString().length)
                updateQuantityOperator(newCount)
            }
        })

        mBinding.tvPlus.setOnClickListener(View.OnClickListener {
            val countStr = mBinding.etInput.text.toString()
            if (TextUtils.isEmpty(countStr)) return@OnClickListener
            val count = countStr.toInt()
            // mCanBuy comes from the last order info; with mCanBuy = 3, a count of 2 becomes 3,
            // and the next tap only shows the limit toast.
            if (count < mViewModel.mCanBuy) {
                val newCount = count + 1
                // 更新输入框文本
                mBinding.etInput.setText(newCount.toString())
                // 将光标移动到文本末尾
                mBinding.etInput.setSelection(newCount.toString().length)
                updateQuantityOperator(newCount)
            } else {
                toastBlack("超出购买数量限制")
            }
        })
        // Handles a typed quantity on the Done key. Returning false in every branch lets the
        // keyboard's default Done handling still run.
        mBinding.etInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val countStr = mBinding.etInput.text.toString()
                if (TextUtils.isEmpty(countStr)) return@OnEditorActionListener false
                val count = countStr.toInt()
                // Values of zero or below are clamped to 1, for example a typed 0 becomes 1 and
                // the order is reloaded.
                if (count <= 1) {
                    mBinding.etInput.setText("1")
                    mBinding.etInput.setSelection(1)
                    updateQuantityOperator(1)
                } else if (count > mViewModel.mCanBuy) {
                    // Above the server's limit the plus button's refusal applies: the count stays.
                    toastBlack("超出购买数量限制")
                    // mNum holds the last accepted quantity, set in updateQuantityOperator, so the
                    // field reverts to it without reloading the order.
                    mBinding.etInput.setText(mViewModel.mNum)
                    mBinding.etInput.setSelection(mViewModel.mNum.length)
                } else {
                    // 将光标移动到文本末尾
                    mBinding.etInput.setSelection(countStr.length)
                    updateQuantityOperator(count)
                }

                return@OnEditorActionListener false
            }
            false


        })
    }

    /**
     * Single path for every accepted quantity change; it stores the count, drops the coupon and
     * reloads the totals.
     */
    private fun updateQuantityOperator(newQuantity: Int) {
        // 根据当前商品数量更新按钮的可用状态
        mBinding.tvMinus.isEnabled = newQuantity > 1
        // Plus stays enabled even at mCanBuy; the limit is enforced by the click handler's toast
        // instead.
        mBinding.tvPlus.isEnabled = true

        // Stored as text because the view model and the Done handler's revert both use it as a
        // string.
        mViewModel.mNum = newQuantity.toString()

        // 显示加载对话框
        LoadingDialog.showDialog(this, "加载中...")
        // 清空优惠券
        mViewModel.mCouponId = ""
        // The coupon is cleared because it was chosen against the previous quantity's totals; the
        // user must pick again.
        mBinding.tvCouponName.text = ""
        mBinding.tvCouponMoney.text = ""
        // 重新获取订单信息
        mViewModel.getOrderInfo()
    }

    /**
     * Backs the gift list in the recycler; the mOrderInfo observer fills it with each order info's
     * gift entries.
     */
    private var mAdapter = AdapterList()


    private fun initObserver() {
        // Loads the initial totals; later reloads come from quantity and coupon changes.
        mViewModel.getOrderInfo()
        mViewModel.mOrderInfo.observe(this) {
            // Refreshed on every order info, so the quantity limit follows the server's latest
            // value.
            mViewModel.mCanBuy = it.goods.can_buy
            mBinding.tvCombName.text = it.goods.comb_name
            mBinding.tvVipPrice.text = "¥" + it.goods.vip_price
            mBinding.tvAmount.text = "¥" + it.amount
            mBinding.tvTotal.text = "¥" + it.total
            mBinding.tvJiFen.text = it.score

            mAdapter.setList(it.gift)
            // Closes the loading dialog opened by updateQuantityOperator.
            LoadingDialog.hide()
        }
        mViewModel.mCouponInfo.observe(this) {
            // Each coupon result opens the picker, so tapping viewQuan fetches fresh coupons every
            // time.
            popCoupon()
        }

        mViewModel.getUserInfo()

        // Fires after createOrder, so the first payment attempt continues with the pay way already
        // chosen.
        mViewModel.mCreateOrder.observe(this) {
            // 创建订单后发起支付
            payOrder()
        }

        mViewModel.mVerifyPay.observe(this) {
            // A status of "1" opens the result page in its success mode ("1"); any other status
            // opens it with "2".
            if (it.status == "1") {
                ActivityPayResultBalance.startAt(this, "1")
            } else {
                ActivityPayResultBalance.startAt(this, "2")
            }
        }

        mViewModel.mPayInfoBalance.observe(this) {
            toastBlack(it.msg)
            // A code of 200 counts as a successful balance payment; the server message is shown
            // either way.
            if (it.code == 200) {
                ActivityPayResultBalance.startAt(this, "1")
            } else {
                ActivityPayResultBalance.startAt(this, "2")
            }
        }
        mViewModel.mPayInfoAli.observe(this) {
            if (it.code != 200) {
                toastBlack(it.msg)
            } else {
                // Copies the fields of appPayRequest into the JSON given to the payment plugin as
                // payData; this set carries msgType and appScheme, while the WeChat set carries
                // appid and partnerid instead.
                val jsonObject = JSONObject()
                jsonObject.put("miniuser", it.data.appPayRequest.miniuser)
                jsonObject.put("msgType", it.data.appPayRequest.msgType)
                jsonObject.put("package", it.data.appPayRequest.`package`)
                jsonObject.put("minipath", it.data.appPayRequest.minipath)
                jsonObject.put("appScheme", it.data.appPayRequest.appScheme)
                jsonObject.put("sign", it.data.appPayRequest.sign)
                jsonObject.put("prepayid", it.data.appPayRequest.prepayid)
                jsonObject.put("noncestr", it.data.appPayRequest.noncestr)
                jsonObject.put("timestamp", it.data.appPayRequest.timestamp)
                LogUtils.d(jsonObject.toString())
                payAliPay(jsonObject.toString())
            }
            // Runs on both success and failure, closing the dialog opened in payOrder.
            LoadingDialog.hide()
        }
        mViewModel.mPayInfoWx.observe(this) {
            if (it.code != 200) {
                toastBlack(it.msg)
            } else {
                val jsonObject = JSONObject()
                jsonObject.put("miniuser", it.data.appPayRequest.miniuser)
                jsonObject.put("package", it.data.appPayRequest.`package`)
                jsonObject.put("minipath", it.data.appPayRequest.minipath)
                jsonObject.put("appid", it.data.appPayRequest.appid)
                jsonObject.put("sign", it.data.appPayRequest.sign)
                jsonObject.put("partnerid", it.data.appPayRequest.partnerid)
                jsonObject.put("prepayid", it.data.appPayRequest.prepayid)
                jsonObject.put("noncestr", it.data.appPayRequest.noncestr)
                jsonObject.put("timestamp", it.data.appPayRequest.timestamp)
                LogUtils.d(jsonObject.toString())
                payWX(jsonObject.toString())
            }
            LoadingDialog.hide()

        }

    }


    /**
     * Hands the WeChat payload to UnifyPayPlugin; the outcome returns later through the EventPayWx
     * subscriber.
     */
    private fun payWX(appPayRequest: String) {
        val request = UnifyPayRequest()
        //设置调用银商微信支付
        request.payChannel = "01"
        //payData为上一步报文返回的json
        request.payData = appPayRequest
        //调用支付
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)

    }

    private fun payAliPay(appPayRequest: String) {
        val request = UnifyPayRequest()
        //设置调用银商支付宝支付
        request.payChannel = "04"
        //payData为上一步报文返回的json
        request.payData = appPayRequest
        //调用支付
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    /**
     * The dialog shows the total and the balance from the view model. isDestroyOnDismiss(false)
     * keeps it from being destroyed when dismissed.
     */
    private fun popPayType() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .asCustom(PopPayType(this)
                .setStringData("¥" + mViewModel.mTotal, "¥" + mViewModel.mBalance)
                .setOnConfirmListener(object : OnPayTypeListener {
                    override fun onSelect(type: String) {
                        mViewModel.mPayWay = type
                        // An order is created only while mOrderId is empty; a second attempt,
                        // perhaps with another pay way, pays the existing order directly.
                        if (mViewModel.mOrderId.isEmpty()) {
                            mViewModel.createOrder()
                        } else {
                            payOrder()
                        }
                    }
                })
            )
            .show()
    }

    private fun payOrder() {
        // Pay ways "1", "2" and "3" select balance, Alipay and WeChat; any other value does
        // nothing.
        when (mViewModel.mPayWay) {
            "1" -> {
                popBalancePay()
            }

            "2" -> {
                LoadingDialog.showDialog(this, "加载中...")
                mViewModel.payOrderAli()
            }

            "3" -> {
                LoadingDialog.showDialog(this, "加载中...")
                mViewModel.payOrderWx()
            }
        }
    }

    /**
     * Kept in a field so the confirm lambda, built before the assignment finishes, can dismiss the
     * same dialog; each call replaces it with a new one.
     */
    private var balanceDialog: PopBalancePay? = null
    private fun popBalancePay() {
        balanceDialog = PopBalancePay(this)
            .setOnCancelListener {
            }
            .setOnConfirmListener {
                // Passes the value entered in the dialog to the balance payment; the result
                // arrives through mPayInfoBalance.
                mViewModel.payOrder(it)
                balanceDialog?.dismiss()
            }

        XPopup.Builder(this)
            .asCustom(balanceDialog)
            .show()
    }

    /**
     * Lists mCouponList; a selection shows its name and amount, stores its id and reloads order
     * info so the totals reflect the coupon.
     */
    private fun popCoupon() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .asCustom(PopQuanList(this)
                .setStringData("选择优惠券", mViewModel.mCouponList)
                .setOnSelectListener { position, id, name, money ->
                    mBinding.tvCouponName.setText(name)
                    mBinding.tvCouponMoney.setText(money)
                    mViewModel.mCouponId = id
                    //获取订单信息
                    mViewModel.getOrderInfo()
                })
            .show()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayEvent(event: EventPayWx) {
        mViewModel.verifyPay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in initPage so EventBus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Inner class so it can be created as a field of the activity. Each row shows one gift's name,
     * value and minimum spend.
     */
    inner class AdapterList : BaseQuickAdapter<HomeTaoCanOrder.Data.Gift, BaseViewHolder>(R.layout.item_manzeng) {
        override fun convert(
            holder: BaseViewHolder,
            item: HomeTaoCanOrder.Data.Gift
        ) {
            try {
                holder.setText(R.id.tvName, item.name)
                holder.setText(R.id.tvWorth, item.value)
                // The minimum spend is inserted between the fixed prefix and suffix, for example a
                // min_consume of 100 reads "满100元可用".
                holder.setText(R.id.tvMinConsume, "满" + item.min_consume + "元可用")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
