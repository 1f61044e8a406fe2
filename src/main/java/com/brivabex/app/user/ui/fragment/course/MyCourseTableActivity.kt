/*
 * Shows a paged list of one student's courses, optionally limited to a time range, and opens a
 * detail screen when a row is tapped. initPage reads the student id and wires pull-to-refresh,
 * load-more and the range picker; each of these sets mPage and then calls getList. getList posts
 * the student id, the range, the page and a page size of ten to courselist, then puts the rows
 * into the adapter on the main thread. Page 1 replaces the rows and later pages append to them.
 * mPage is shared by all three triggers, and a failed load-more steps it back so the same page is
 * asked for next time.
 */
package com.brivabex.app.user.ui.fragment.course

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.CourseList
import com.brivabex.app.user.databinding.ActivityMyCourseTableBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.PopDialogUtils
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class MyCourseTableActivity : BaseActivity<ActivityMyCourseTableBinding>() {

    val mAdapter = AdapterList()
    var mPage = 1
    private var id = 0
    private var begin_time = ""
    private var end_time = ""

    override fun initPage() {
        // A missing extra gives 0, and that 0 is still sent as student_id.
        id = intent.getIntExtra("id", 0)
        mBinding.toolbar.tvTitle.text = "我的课表"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // This listener does nothing; taps are handled by the click listener that convert sets on
        // each row.
        mAdapter.setOnItemClickListener { _, _, _ -> }
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // Page 1 results replace the list anyway; clearing first means an offline or failed
            // request leaves the list empty. The adapter is told at once, so the rows shown always
            // match its data.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            getList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // mPage moves forward before the request and getList takes it back if the request
            // fails, so a failed page 3 leaves mPage at 2 again.
            mPage++
            getList()
        }

        getList()

        mBinding.tvSearchTime.setOnClickListener {
            // A new range starts again from page 1 with a cleared list, as refresh does, so rows
            // from the old range never mix with rows from the new one.
            PopDialogUtils.popSelectTimeRange(this) { startTime, endTime, timeRange ->
                begin_time = startTime
                end_time = endTime
                mBinding.tvSearchTime.text = timeRange
                mPage = 1
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                getList()
            }
        }
    }

    private fun getList() {
        // Both indicators are stopped here so neither spinner keeps running while offline, and a
        // load-more gives its page back.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()

            return
        }

        // begin_time and end_time are empty strings until a range is picked, and student_id is
        // sent as a number while page and limit are sent as strings.
        val jsonObject = JSONObject().apply {
            put("api_token", SPStaticUtils.getString("TOKEN"))
            put("student_id", id)
            put("begin_time", begin_time)
            put("end_time", end_time)
            put("page", mPage.toString())
            put("limit", "10")
        }
        // Log the request without the token
        LogUtils.d(JSONObject(jsonObject.toString()).apply { remove("api_token") }.toString())
        // The result is handled inside a coroutine on the main thread, so the adapter and the
        // refresh layout are changed directly.
        GlobalScope.launch(Dispatchers.Main) {
            val result = try {
                val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
                apiStores.courselist(body)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed request shows nothing to the user and leaves the list as it was, and a
                // load-more gives its page back so the next one asks for the same page.
                if (mPage > 1) mPage--
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                return@launch
            }

            try {
                if (result.code == 200) {
                    // With ten rows per page, page 1 sets the whole list and page 3 appends rows
                    // 21 to 30 after what is already shown.
                    if (mPage == 1) {
                        mAdapter.setList(result.data.data)
                        // The empty view is set only when page 1 comes back with no rows.
                        if (result.data.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(result.data.data)
                    }
                }else{
                    // A non-200 code shows the server's message and takes back a load-more page.
                    toastBlack(result.msg)
                    if (mPage > 1) mPage--
                }
            } catch (e: Exception) {
                // An exception while reading the result, such as a missing field, is only printed,
                // and the page is still taken back.
                e.printStackTrace()
                if (mPage > 1) mPage--
            }
            // The indicators stop once the answer has been handled.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Inner class, so it can use the activity's resources, theme and startActivity when it binds
     * each row.
     */
    inner class AdapterList :
        BaseQuickAdapter<CourseList.Data.Data, BaseViewHolder>(R.layout.item_course_table) {

        override fun convert(holder: BaseViewHolder, item: CourseList.Data.Data) {
            try {
                val ivClassTime = holder.getView<ImageView>(R.id.iv_class_time)
                val drawable: VectorDrawableCompat? =
                    VectorDrawableCompat.create(resources, R.drawable.ic_bg_shijian, theme)
                // course.color must be a string that Color.parseColor accepts, such as "#FF8800".
                // A bad or null value throws, and the catch then leaves the recycled row showing
                // its old texts.
                drawable!!.setTint(Color.parseColor(item.course.color))
                ivClassTime.setImageDrawable(drawable)
                holder.setText(R.id.tv_class_name, item.`class`.class_name)
                    .setText(
                        R.id.tv_course_time_room_teacher,
                        item.bind.start_num + " - " + item.bind.over_num + "   |   " + item.room_name + "   |   " + item.teacher_name
                    )
                    .setText(R.id.tv_course_content, item.bind.content)
                    .setText(R.id.tv_class_time, item.day + " " + item.week)

                holder.itemView.setOnClickListener {
                    // The detail screen receives bind_sort_id under the key "id", which is the key
                    // MyCourseTableDetailActivity reads.
                    startActivity(
                        Intent(
                            this@MyCourseTableActivity,
                            MyCourseTableDetailActivity::class.java
                        ).putExtra("id", item.bind_sort_id)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


}
