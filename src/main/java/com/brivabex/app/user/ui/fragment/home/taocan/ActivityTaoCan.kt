/*
 * Lists the packages (套餐) offered by a shop as a paged list, with pull-to-refresh, load-more, a
 * detail screen on row tap and an order screen on the buy button. Startup runs in three steps. The
 * user-info reply sets the shop title and fetches the first page. A one-shot location fix fills
 * the view model's coordinates and city, then loads the shop list. Picking a shop in the popup
 * sets mShopId and triggers a refresh. Paging state lives in the view model's mPage: the list
 * observer replaces rows on page 1 and appends on any other page.
 */
package com.brivabex.app.user.ui.fragment.home.taocan

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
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
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.HomeTaoCanList
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.databinding.ActivityHomeTaocanBinding
import com.brivabex.app.user.ui.pop.PopMenDianList
import com.brivabex.app.user.ui.viewmodel.ActivityTaoCanVm
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class ActivityTaoCan : BaseActivity<ActivityHomeTaocanBinding>(), AMapLocationListener {

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityTaoCan::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    private var popShop: BasePopupView? = null
    private var mId: String = ""
    private var mAdapter = AdapterTaoCan()

    /**
     * Built lazily on first access; NewInstanceFactory can only create a view model with a
     * no-argument constructor.
     */
    private val mViewModel: ActivityTaoCanVm by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ActivityTaoCanVm::class.java)
    }

    /**
     * Views and listeners are set up before the observers, so the adapter exists when the first
     * list reply arrives.
     */
    override fun initPage() {
        initViews()
        initObserver()
        startLocation()
    }

    private fun initViews() {
        // If the extra is missing, toString on null yields the text "null", not an empty string.
        mId = intent.getStringExtra("id").toString()
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.toolbar.tvTitle.text = "套餐"
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item: HomeTaoCanList.Data.Data = mAdapter.data[position]
            ActivityTaoCanDetail.startAt(this, item.id, "")
        }
        // Registering tvBuy sends taps on that button to the child-click listener below, which
        // opens the order screen rather than the detail screen.
        mAdapter.addChildClickViewIds(R.id.tvBuy)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item: HomeTaoCanList.Data.Data = mAdapter.data[position]
            ActivityTaoCanOrder.startAt(this, item.id, "")
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.mPage = 1
            // Clearing before the fetch, together with mPage = 1, makes the next result go through
            // setList instead of being appended; the list is told, so it shows no rows meanwhile.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.getTaoCanList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // The page is bumped before fetching, so the reply arrives with mPage at 2 or more and
            // is appended by the observer.
            mViewModel.mPage++
            mViewModel.getTaoCanList()
        }

        mBinding.tvTitle.setOnClickListener {
            // The popup is kept after dismissal and reused, so the shop list it shows is whatever
            // mShopList held on the first tap.
            if (popShop != null) {
                popShop?.show()
            } else {
                popList("切换门店", -1, mViewModel.mShopList)
            }
        }
    }

    private fun initObserver() {
        // Each mUserInfo emission retitles the screen and fetches a page using the current mPage.
        mViewModel.getUserInfo()
        mViewModel.mUserInfo.observe(this, Observer {
            mBinding.tvTitle.text = it.shop_name
            mViewModel.getTaoCanList()
        })
        mViewModel.mTaoCanList.observe(this) {
            // For example, a pull-to-refresh sets mPage to 1 and the rows are replaced; a
            // load-more sets it to 2 and the rows are appended. The empty layout is set only when
            // page 1 comes back empty.
            if (mViewModel.mPage == 1) {
                mAdapter.setList(it.data)
                if (it.data.isEmpty()) {
                    mAdapter.setEmptyView(R.layout.layout_null)
                }
            } else {
                mAdapter.addData(it.data)
            }
        }

        mViewModel.isRefreshStatus.observe(this) {
            // Only the value "1" stops both the refresh and the load-more indicators; any other
            // value leaves them running.
            if (it == "1") {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    inner class AdapterTaoCan :
        BaseQuickAdapter<HomeTaoCanList.Data.Data, BaseViewHolder>(R.layout.item_home_taocan) {
        override fun convert(holder: BaseViewHolder, item: HomeTaoCanList.Data.Data) {
            // Any exception while binding is printed and swallowed, leaving the row partly filled.
            try {
                holder.setText(R.id.tvName, item.comb_name)
                holder.setText(R.id.tvPrice, item.vip_price)
                holder.setText(R.id.tvGoods, item.goods_str)
                // The target belongs to the cover, so binding the row again cancels a load still
                // pending for the package it showed before.
                Glide.with(context).asBitmap().load(item.cover.img)
                    .into(object : CustomViewTarget<LinearLayout, Bitmap>(holder.getView(R.id.cover)) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The cover is a LinearLayout, so the bitmap is applied as its
                            // background rather than through an image view.
                            val drawable: Drawable = BitmapDrawable(resource)
                            holder.getView<LinearLayout>(R.id.cover).background =
                                drawable
                        }

                        // Failure and clearing leave the cover's current background as it is.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On selection, the title and mShopId are set before autoRefresh, so the refresh listener
     * fetches page 1 for the new shop.
     */
    private fun popList(title: String, checkPosition: Int, list: List<ShopHome.Data>) {
        popShop = XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .asCustom(
                PopMenDianList(this)
                    .setStringData(title, list)
                    .setCheckedPosition(checkPosition)
                    .setOnSelectListener { position, id, name ->
                        mBinding.tvTitle.text = name
                        mViewModel.mShopId = id
                        mBinding.refreshLayout.autoRefresh()
                    }
            )
            .show()
    }

    /**
     * A new client is built on each call and set to a single, high-accuracy fix with address data
     * and mock locations disallowed.
     */
    private fun startLocation() {
        //初始化client
        val locationClient = AMapLocationClient(this)
        locationClient.setLocationListener(this)
        //设置定位参数
        val option = AMapLocationClientOption()
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        option.setNeedAddress(true)
        // 设置是否只定位一次,默认为false
        option.setOnceLocation(true)
        // 设置是否允许模拟软件Mock位置结果，默认为false，不允许模拟
        option.setMockEnable(false)
        locationClient.setLocationOption(option)
        // Stopping first makes sure startLocation begins a fresh request.
        locationClient.stopLocation()
        locationClient.startLocation()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // A null result is ignored entirely, so the shop list is not fetched.
        if (amapLocation != null) {
            // Error code 0 means success; any other code falls back to the fixed coordinates, city
            // code and city name below, so getShopList still runs with usable values.
            if (amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                LogUtils.json("Location:$amapLocation")
                mViewModel.mLat = amapLocation.latitude.toString()
                mViewModel.mLon = amapLocation.longitude.toString()
                mViewModel.mCityCode = amapLocation.cityCode
                mViewModel.mCityName = amapLocation.city
            } else {
                mViewModel.mLat = "39.904030"
                mViewModel.mLon = "116.407526"
                mViewModel.mCityCode = "010"
                mViewModel.mCityName = "北京市"
            }
            mViewModel.getShopList()
        }
    }

}
