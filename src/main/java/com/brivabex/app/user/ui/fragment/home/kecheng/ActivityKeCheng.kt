/*
 * Shows the course list in pages with pull-to-refresh, lets the user switch shops from the title,
 * and gets the user's location once. The page sets up the views, then the observers, then starts
 * location. A location fix, or a fixed fallback, is stored on the view model and triggers the shop
 * list load. The user-info result sets the title and triggers the course load. The course observer
 * replaces or appends rows depending on mPage, and refresh status "1" stops both spinners.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.HomeKeChengList
import com.brivabex.app.user.bean.ShopHome
import com.brivabex.app.user.databinding.ActivityHomeKechengBinding
import com.brivabex.app.user.ui.pop.PopMenDianList
import com.brivabex.app.user.ui.viewmodel.ActivityKeChengVm
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 *  官方课程列表
 */
class ActivityKeCheng : BaseActivity<ActivityHomeKechengBinding>(), AMapLocationListener {
    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            // Puts the given id on the intent as the "id" extra.
            val intent = Intent(activity, ActivityKeCheng::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    /**
     * Decides whether a course result replaces the rows (1) or is appended to them (above 1); only
     * the refresh and load-more listeners change it.
     */
    private var mPage = 1
    private var mAdapter = AdapterList()
    private val mViewModel: ActivityKeChengVm by lazy {
        // NewInstanceFactory builds the view model with its no-argument constructor; because of
        // lazy, the first access creates it.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            ActivityKeChengVm::class.java
        )
    }

    private var popShop: BasePopupView?=null
    private var locationClient: AMapLocationClient? = null
    override fun initPage() {
        initViews()
        initObserver()
        startLocation()
    }


    private fun initViews() {
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "官方课程"
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // Opens the detail screen for the tapped row's id, read from the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, pos ->
            ActivityKeChengDetail.startAt(this, mAdapter.data[pos].id)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // The page is reset and rows are cleared (and the list told) before fetching, so the
            // observer treats the result as a fresh first page.
            mPage = 1
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            mViewModel.getKeChengList()
        }
        // Load-more is switched off, so the listener below only runs if it is turned back on.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            mViewModel.getKeChengList()
        }
        mBinding.tvTitle.setOnClickListener {
            // After the first tap the popup is kept (destroy-on-dismiss is off), so later taps
            // show the same instance and its last selection.
            if (popShop != null) {
                popShop!!.show()
            } else {
                // The first tap builds the popup from the shop list loaded so far, with -1 meaning
                // no row is preselected.
                popList("切换门店", -1, mViewModel.mShopList)
            }


        }


    }

    private fun initObserver() {
        mViewModel.getUserInfo()
        mViewModel.mUserInfo.observe(this, Observer {
            mBinding.tvTitle.text = it.shop_name
            // Every user-info update triggers a new course fetch.
            mViewModel.getKeChengList()
        })
        mViewModel.mKeChengList.observe(this, Observer {
            try {
                // If the first page comes back empty, the empty layout is set; errors here are
                // only printed, so the list keeps its old state.
                if (mPage == 1) {
                    mAdapter.setList(it.data)
                    if (it.data.isEmpty()) {
                        mAdapter.setEmptyView(R.layout.layout_null)
                    }
                } else {
                    mAdapter.addData(it.data)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }


        })
        mViewModel.isRefreshStatus.observe(this, Observer {
            // Only the value "1" ends the refresh and load-more indicators; any other value leaves
            // them running.
            if (it == "1") {
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
        })


    }
    /**
     * 门店切换弹窗
     */
    private fun popList(title: String, checkPosition: Int, list: List<ShopHome.Data>) {

        popShop = XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .asCustom(
                PopMenDianList(this)
                    .setStringData(title, list)
                    .setCheckedPosition(checkPosition)
                    .setOnSelectListener { position, id, text ->
                        mBinding.tvTitle.text = text
                        // The shop id is stored before autoRefresh, so the refresh listener resets
                        // to page 1 and fetches courses for the new shop.
                        mViewModel.mShopId = id
                        mBinding.refreshLayout.autoRefresh()
                    })
        popShop!!.show()

    }
    inner class AdapterList :
        BaseQuickAdapter<HomeKeChengList.Data, BaseViewHolder>(R.layout.item_home_kecheng) {
        /**
         * Each row is filled inside try/catch, so an exception is printed and the rest of that
         * row's fields are skipped.
         */
        override fun convert(holder: BaseViewHolder, item: HomeKeChengList.Data) {
            try {
                holder.setText(R.id.tvName, item.lesson_info.name)
                holder.setText(R.id.tvSectionNum, item.lesson_info.section_num)
                holder.setText(R.id.tvTypeText, item.lesson_info.type_text)
                holder.setText(R.id.tvAddress, item.shop_name)
                // The bought tag shows only when hasBuy is exactly "1"; setGone(true) hides it.
                if ("1" == item.hasBuy) {
                    holder.setGone(R.id.tvHasBuy, false)
                } else {
                    holder.setGone(R.id.tvHasBuy, true)
                }
                // The trial badge shows for any positive has_experience; for example, 0 hides it.
                if (item.lesson_info.has_experience > 0) {
                    holder.setGone(R.id.tvTiYanQuan, false)
                } else {
                    holder.setGone(R.id.tvTiYanQuan, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 定位用户当前城市
     */
    private fun startLocation() {
        //初始化定位
        val client = AMapLocationClient(this)
        locationClient = client
        //设置定位回调监听
        client.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        val option = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //返回地址信息
        option.isNeedAddress = true
        //单次定位
        option.isOnceLocation = true
        //不允许模拟位置
        option.isMockEnable = false
        //给定位客户端对象设置定位参数
        client.setLocationOption(option)
        //启动定位
        client.stopLocation()
        // Stopping first means start runs from a stopped client; with isOnceLocation set, it
        // reports a single result.
        client.startLocation()
    }

    override fun onLocationChanged(amapLocation: AMapLocation?) {
        amapLocation?.let {
            // An errorCode of 0 means a valid fix; any other code falls back to fixed city values.
            if (it.errorCode == 0) {
                LogUtils.json("Location:" + it)
                mViewModel.mLat = it.latitude.toString()
                mViewModel.mLon = it.longitude.toString()
                mViewModel.mCityCode = it.cityCode
                mViewModel.mCityName = it.city
            } else {
                //定位失败时默认北京
                mViewModel.mLat = "39.904030"
                mViewModel.mLon = "116.407526"
                mViewModel.mCityCode = "010"
                mViewModel.mCityName = "北京市"
            }
            // The shop list is requested after either branch, so the view model always has
            // coordinates by then; a null location skips the request entirely.
            mViewModel.getShopList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client holds this screen as its listener until it is released.
        locationClient?.onDestroy()
    }
}
