/*
 * Shows the detail of one course order whose id and state arrive as Intent extras. initPage reads
 * both extras, chooses which sections are visible, attaches two list adapters and then calls
 * getData. getData sends the saved token and the order id as a JSON body to
 * apiStores.courseOrderDetail inside a coroutine on the main dispatcher. It fills the header views
 * and appends the order's course rows and card rows to the two adapters. The state field must be
 * set before any row binds, because the header and every course row read it to pick a layout.
 */
package com.brivabex.app.user.ui.fragment.order

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.CourseOrderDetailInfo
import com.brivabex.app.user.databinding.ActivityCourseOrderDetailBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class CourseOrderDetailActivity : BaseActivity<ActivityCourseOrderDetailBinding>() {
    /**
     * Order id from the "id" extra, defaulting to 0 when the extra is missing; it is sent as
     * order_id.
     */
    private var id = 0
    /**
     * A value of 1 selects the first layout branch. Any other value, including the default 0 when
     * the extra is missing, selects the second branch in initPage, getData and AdapterList.
     */
    var state = 0
    var mAdapter:AdapterList= AdapterList()
    var mAdapterOne:AdapterListOne= AdapterListOne()
    override fun initPage() {
        mBinding.toolbar.tvTitle.setText("订单详情")
        mBinding.toolbar.ivBack.setOnClickListener { finish() }

        state = intent.getIntExtra("state", 0)
        id=intent.getIntExtra("id",0)
        // For example, state 1 shows the course list and hides llOrderTk, while state 0 hides the
        // list and shows llOrderTk; llOrderXf is hidden in both cases.
        if (state == 1) {
            mBinding.rvPayCourse.setVisibility(View.VISIBLE)
            mBinding.llOrderXf.setVisibility(View.GONE)
            mBinding.llOrderTk.setVisibility(View.GONE)
        } else {
            mBinding.rvPayCourse.setVisibility(View.GONE)
            mBinding.llOrderXf.setVisibility(View.GONE)
            mBinding.llOrderTk.setVisibility(View.VISIBLE)
        }

        mBinding.rvPayCourse.layoutManager = LinearLayoutManager(this)
        mBinding.rvPayCourse.addItemDecoration(SpacesItemDecoration(this, 1))
        mBinding.rvPayCourse.adapter = mAdapter


        mBinding.rvCardInfo.layoutManager = LinearLayoutManager(this)
        mBinding.rvCardInfo.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.rvCardInfo.adapter = mAdapterOne
        // Runs only after both adapters are attached, so the rows added in getData have lists to
        // appear in.
        getData()

    }

    fun getData(){
        // When offline, only a toast is shown and no request is made, so the page keeps its empty
        // views.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        val json = JSONObject()
        json.put("api_token", SPStaticUtils.getString("TOKEN"))
        json.put("order_id", id)
        LogUtils.d("order_id: $id")
        // Runs on the main dispatcher because the result is written straight into views.
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception, whether from building the body, the call or binding the views, is
            // only printed, so the views already filled stay as they are.
            try {
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = RequestBody.create(mediaType, json.toString())
            val result: CourseOrderDetailInfo = apiStores.courseOrderDetail(body)
            if (result.code == 200) {
                val data = result.data
                if(state==1){
                    mBinding.tvOrderType.setText("报名")
                }else{
                    mBinding.tvOrderType.setText("退课")
                    // Only the first course row fills the header fields; an empty list leaves them
                    // untouched.
                    data.list.firstOrNull()?.let {
                        mBinding.tvTkCourseName.setText(it.course_name)
                        mBinding.tvTkNumber.setText(it.buy_num)
                        mBinding.tvTkFreeNumber.setText(it.send_num)
                    }
                }
                mBinding.tvStudentName.setText(data.student_name)
                mBinding.tvOrderNumber.setText(data.order_no)
                mBinding.tvPayMoney.setText(data.need_pay)
                mBinding.tvPayTime.setText(data.created_at)
                // addData appends rather than replaces; the lists start empty because initPage
                // calls getData once.
                mAdapter.addData(data.list)
                mAdapterOne.addData(data.card)



            } else {
                toastBlack(result.msg)
            }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An inner class, so each row reads the activity's current state.
     */
    inner class AdapterList :
        BaseQuickAdapter<CourseOrderDetailInfo.Data.ListData, BaseViewHolder>(
            R.layout.item_order_detail_course
        ) {
        override fun convert(holder: BaseViewHolder, item: CourseOrderDetailInfo.Data.ListData) {
            try {
                val llOrderGm = holder.getView<LinearLayout>(R.id.ll_order_gm)
                val llOrderTk = holder.getView<LinearLayout>(R.id.ll_order_tk)
                // Both sections of a row are filled with the same course fields, and state only
                // chooses which one is visible; the first section also shows item.day.
                if (state == 1) {
                    llOrderGm.setVisibility(View.VISIBLE)
                    llOrderTk.setVisibility(View.GONE)
                } else {
                    llOrderGm.setVisibility(View.GONE)
                    llOrderTk.setVisibility(View.VISIBLE)
                }
                holder.setText(R.id.tv_tk_course_name, item.course_name)
                    .setText(R.id.tv_tk_number, item.buy_num)
                    .setText(R.id.tv_tk_free_number, item.send_num)
                holder.setText(R.id.tv_gm_course_name, item.course_name)
                    .setText(R.id.tv_gm_number, item.buy_num)
                    .setText(R.id.tv_gm_free_number, item.send_num)
                    .setText(R.id.tv_gm_course_valid_date,item.day)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Binds each card entry to four text views, with no state-dependent layout.
     */
    inner class AdapterListOne :
        BaseQuickAdapter<CourseOrderDetailInfo.Data.CardData, BaseViewHolder>(
            R.layout.item_order_send_course
        ) {
        override fun convert(holder: BaseViewHolder, item: CourseOrderDetailInfo.Data.CardData) {
            try {
                holder.setText(R.id.tv_card_name, item.card_name)
                    .setText(R.id.tv_card_type, item.car_type)
                    .setText(R.id.tv_card_unit, item.total)
                    .setText(R.id.tv_business_type, item.business)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
