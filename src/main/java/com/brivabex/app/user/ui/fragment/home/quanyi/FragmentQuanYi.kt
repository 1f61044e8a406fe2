/*
 * Shows a paged list of cards for the type passed in the arguments, filtered by store and business
 * type and loaded through FragmentQuanYiVm. initPage wires the views, subscribes to the view model
 * and starts a one-shot AMap location. The location result, or a fixed fallback, is written into
 * the view model before the store list is requested. The first card page is requested when user
 * info arrives. Later pages come from pull-to-refresh, load-more, or a choice in the store or type
 * popup. The fragment and view model share paging state through mPage, and the adapter reads mType
 * to decide which row fields to show.
 */
package com.brivabex.app.user.ui.fragment.home.quanyi

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseFragment
import com.brivabex.app.user.bean.BusinessBean
import com.brivabex.app.user.bean.HomeQuanYiCardList
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.databinding.FragmentQuanyiBinding
import com.brivabex.app.user.ui.pop.PopBusinessTypeListMultiSelect
import com.brivabex.app.user.ui.pop.PopMenDianList
import com.brivabex.app.user.ui.viewmodel.FragmentQuanYiVm
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * 首页 权益卡
 */
class FragmentQuanYi : BaseFragment<FragmentQuanyiBinding>(), AMapLocationListener {

    /**
     * The type is stored in the fragment arguments rather than a field, so the framework restores
     * it when it recreates the fragment and initViews can read it back.
     */
    companion object {
        private const val ARG_TYPE = "ARG_TYPE"
        fun newInstance(type: String): FragmentQuanYi {
            val fragment = FragmentQuanYi()
            val args = Bundle()
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    private var popShop: BasePopupView? = null
    private var popType: BasePopupView? = null
    /**
     * Set once in initViews and read by the inner adapter on every bind, so it must be set before
     * any row is drawn.
     */
    private var mType = ""
    private var mAdapter = AdapterQuanYi()
    /**
     * Scoped to this fragment through NewInstanceFactory, so FragmentQuanYiVm needs a no-argument
     * constructor and lives as long as the fragment's store.
     */
    private val mViewModel: FragmentQuanYiVm by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            FragmentQuanYiVm::class.java
        )
    }

    override fun initPage() {
        initViews()
        initObserver()
        startLocation()
    }

    private fun initViews() {
        // If the argument is missing, the null String becomes the text "null". That value matches
        // no branch here or in the adapter, so tvType stays visible and rows get only name, price
        // and image.
        mType = requireArguments().getString(ARG_TYPE).toString()
        mViewModel.mType = mType
        if (mType == "3") {
            mBinding.tvType.visibility = View.GONE
        } else {
            mBinding.tvType.visibility = View.VISIBLE
        }
        mBinding.recycler.layoutManager =
            LinearLayoutManager(_mActivity)
        mBinding.recycler.addItemDecoration(
            SpacesItemDecoration(
                _mActivity, 10
            )
        )
        mBinding.recycler.adapter = mAdapter
        // The position indexes the adapter's current data, so it relies on the list and the
        // adapter having been notified together.
        mAdapter.setOnItemClickListener { _, _, position ->
            ActivityQuanYiCardDetail.startAt(_mActivity, mAdapter.data[position].id, "")
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.mPage = 1
            // The page is reset and the list cleared (and told) before the request, so the
            // observer's page 1 branch replaces the list instead of appending.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.getCardList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request. This makes the card observer take the append
            // branch for every page after 1.
            mViewModel.mPage = mViewModel.mPage + 1
            mViewModel.getCardList()
        }
        mBinding.tvShop.setOnClickListener {
            // Each popup is built on first click and kept because isDestroyOnDismiss is false.
            // Later clicks show that same instance and do not pass the view model's list again.
            if (popShop != null) {
                popShop!!.show()
            } else {
                popShop("切换门店",-1,mViewModel.mShopList)
            }
        }
        mBinding.tvType.setOnClickListener {
            if (popType != null) {
                popType!!.show()
            } else {
                popType(mViewModel.mBusinessList)
            }
        }
    }

    private fun initObserver() {
        mViewModel.getUserInfo()
        mViewModel.getBusinessList()

        // This observer starts the first card request, so cards load only after user info arrives,
        // not directly from initPage.
        mViewModel.mUserInfo.observe(this) {
            mBinding.tvShop.text="当前门店："+it.shop_name
            mViewModel.getCardList()

        }
        mViewModel.mCardList.observe(this) {
            // The branch depends on mPage when the result is delivered. For example, a refresh
            // sets it to 1 and clears the list first, so the result replaces the data. After two
            // load-mores it is 3, so the result is appended.
            if (mViewModel.mPage == 1) {
                mAdapter.setList(it.data)
                if (it.data.isEmpty()){
                    mAdapter.setEmptyView(R.layout.layout_null)
                }
            } else {
                mAdapter.addData(it.data)
            }
        }

        // Only the value "1" stops both the refresh and load-more indicators; any other value
        // leaves them running.
        mViewModel.isRefreshStatus.observe(this) {
            if (it == "1") {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    private fun popShop(
        title: String,
        checkPosition: Int,
        shopList: List<ShopHome.Data>
    ) {
        popShop = XPopup.Builder(_mActivity)
            .isDestroyOnDismiss(false)
            .asCustom(
                PopMenDianList(_mActivity)
                    .setStringData(title, shopList)
                    .setCheckedPosition(checkPosition)
                    .setOnSelectListener { _, id,name ->
                        mBinding.tvShop.text="当前门店："+name
                        // autoRefresh triggers the refresh listener, which resets the page to 1
                        // and reloads the list with the newly chosen shop id.
                        mViewModel.mShopId = id
                        mBinding.refreshLayout.autoRefresh()
                    }
            ).show()
    }

    private fun popType(
        businessList: ArrayList<BusinessBean>
    ) {
        popType = XPopup.Builder(_mActivity)
            .isDestroyOnDismiss(false)
            .asCustom(
                PopBusinessTypeListMultiSelect(_mActivity)
                    .setStringData("选择业务类型", businessList)
                    .setOnSelectListener { ids,names ->
                        mBinding.tvType.text = names.toString().substring(1,names.toString().length-1)
                        mViewModel.mBusinessId = ids
                        mBinding.refreshLayout.autoRefresh()
                    }
            ).show()
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        //初始化client
        val locationClient = AMapLocationClient(_mActivity)
        // 设置定位监听
        locationClient.setLocationListener(this)
        //设置定位参数
        val locationOption = AMapLocationClientOption()
        // 设置定位模式为高精度模式
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 设置返回地址信息
        locationOption.isNeedAddress = true
        // 设置只定位一次
        locationOption.isOnceLocation = true
        // 不允许模拟位置
        locationOption.isMockEnable = false
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption)
        // 停止定位
        locationClient.stopLocation()
        // 启动定位
        locationClient.startLocation()
    }

    /**
     * A null callback does nothing, so getShopList is not called in that case. Error code 0 is
     * treated as success, and any other code uses the fixed coordinates.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // 定位回调监听
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                LogUtils.json("Location:${amapLocation}")
                mViewModel.mLat = "${amapLocation.latitude}"
                mViewModel.mLon = "${amapLocation.longitude}"
                // City code and name are stored next to the coordinates, so later view model
                // requests can read all four from one place.
                mViewModel.mCityCode = amapLocation.cityCode
                mViewModel.mCityName = amapLocation.city

            } else {
                // 定位失败，使用北京的默认位置
                mViewModel.mLat = "39.904030"
                mViewModel.mLon = "116.407526"
                mViewModel.mCityCode = "010"
                mViewModel.mCityName = "北京市"
            }
            //定位结束后获取门店列表
            mViewModel.getShopList()
        }
    }

    inner class AdapterQuanYi :
        BaseQuickAdapter<HomeQuanYiCardList.Data.Data, BaseViewHolder>(R.layout.item_quanyi_ka) {
        /**
         * The whole bind is inside try/catch. Any exception is only printed, and the row may be
         * left with just the fields set before the failure.
         */
        override fun convert(holder: BaseViewHolder, item: HomeQuanYiCardList.Data.Data) {
            try {
                holder.setText(R.id.tvCardName, item.card_name)
                holder.setText(R.id.tvVipPrice, item.vip_price)
                // setGone(id, true) hides a view. Types "1" and "2" show validity and use times
                // and hide the other two fields; type "3" does the reverse.
                when (mType) {
                    "1" -> {
                        holder.setGone(R.id.tvValidDay, false)
                        holder.setGone(R.id.tvUseTimes, false)
                        holder.setGone(R.id.tvChuZhi,true)
                        holder.setGone(R.id.tvMianZhi, true)
                        holder.setText(R.id.tvCircleNum,"${item.circle_num}${item.circle_type_text}")
                        holder.setText(R.id.tvUseTimes, "/" + item.use_times + "次")
                        // valid_day holds either the permanent text or a day count. For example,
                        // "30" becomes "购买后30天有效".
                        if (item.valid_day == "永久有效")
                            holder.setText(R.id.tvValidDay, "永久有效")
                        else
                            holder.setText(R.id.tvValidDay, "购买后" + item.valid_day + "天有效")
                    }
                    "2" -> {
                        holder.setGone(R.id.tvValidDay, false)
                        holder.setGone(R.id.tvUseTimes, false)
                        holder.setGone(R.id.tvChuZhi,true)
                        holder.setGone(R.id.tvMianZhi, true)
                        holder.setText(R.id.tvCircleNum,"${item.circle_num}${item.circle_type_text}")
                        if (item.valid_day == "永久有效")
                            holder.setText(R.id.tvValidDay, "永久有效")
                        else
                            holder.setText(R.id.tvValidDay, "购买后" + item.valid_day + "天有效")
                    }
                    "3" -> {
                        holder.setGone(R.id.tvValidDay, true)
                        holder.setGone(R.id.tvUseTimes, true)
                        holder.setGone(R.id.tvChuZhi,false)
                        holder.setGone(R.id.tvMianZhi, false)
                        // For type "3", use_times is shown in tvChuZhi instead of tvUseTimes,
                        // which is hidden.
                        holder.setText(R.id.tvChuZhi,item.use_times)
                    }
                }
                // The card image is loaded as a bitmap and applied as the cover background, not as
                // an ImageView source. The target belongs to the cover view, so binding the row
                // again cancels a load still pending for the card it showed before.
                Glide.with(_mActivity).asBitmap().load(item.card_type.img)
                    .into(object : CustomViewTarget<LinearLayout, Bitmap>(holder.getView(R.id.cover)) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The loaded bitmap is wrapped as a drawable so it can serve as the
                            // cover layout's background.
                            val drawable = BitmapDrawable(resource)
                            holder.getView<LinearLayout>(R.id.cover).setBackground(drawable)
                        }

                        // On failure or clear, nothing is changed, so the cover keeps whatever
                        // background it already had.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }
}
