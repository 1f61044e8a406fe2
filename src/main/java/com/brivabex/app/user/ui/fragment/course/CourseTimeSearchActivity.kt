/*
 * Shows a paged list of course-time records for the student whose id comes from the launching
 * intent, fetched from apiStores.courseTimeQuery. initPage sets up the toolbar, list and
 * load-more, then asks for page 1; each load-more raises mPage before calling getList. getList
 * posts the token, student id, page and a limit of 10 as JSON from a main-thread coroutine. Page 1
 * replaces the rows and later pages are appended. A failed request lowers mPage again, so the next
 * load-more asks for the same page. Each row shows course and student fields and opens the dialer
 * for the shop's number when tapped.
 */
package com.brivabex.app.user.ui.fragment.course

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.CourseSearchList
import com.brivabex.app.user.databinding.ActivityCourseTimeSearchBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class CourseTimeSearchActivity : BaseActivity<ActivityCourseTimeSearchBinding>() {
    var mAdapter = AdapterList()
    /**
     * Student id read from the intent extra "id" and sent as student_id; it is 0 when the extra is
     * absent.
     */
    private var id = 0
    /**
     * 1-based page number. It is raised before each load-more request and lowered again when that
     * request fails, so it stays 1 or more.
     */
    var mPage = 1

    override fun initPage() {
        id = intent.getIntExtra("id", 0)
        mBinding.toolbar.tvTitle.text = "课时查询"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)

        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        // The list pages by load-more only; it has no pull-to-refresh.
        mBinding.refreshLayout.setEnableRefresh(false)
        // The page number is raised first, so getList builds its request for the next page.
        mBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            getList()
        }

        getList()
    }

    private fun getList() {
        // When offline no request is made. The indicator is still stopped so the list does not
        // stay in its loading state.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            // A load-more gives its page back and stops its indicator.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishLoadMore()
            return
        }

        val jsonObject = JSONObject()
        jsonObject.put("api_token", SPStaticUtils.getString("TOKEN"))
        jsonObject.put("student_id", id)
        jsonObject.put("page", mPage.toString())
        jsonObject.put("limit", "10")
        // log the request without the token
        LogUtils.d(JSONObject(jsonObject.toString()).apply { remove("api_token") }.toString())
        GlobalScope.launch(Dispatchers.Main) {
            try {


                val body =
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())

                val list = apiStores.courseTimeQuery(body)

                // Only code 200 counts as success. Page 1 replaces all rows, while page 2 and
                // later append, for example rows 1-10 and then 11-20.
                if (list.code == 200) {
                    if (mPage == 1) {
                        mAdapter.setList(list.data)
                        if (list.data.isEmpty()) {
                            // The empty view is only set when the first page is empty. An empty
                            // later page adds nothing and keeps the rows already shown.
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(list.data)
                    }
                } else {
                    list.msg.toastBlack()
                    // Example: page 3 fails, so mPage goes back to 2 and the next load-more asks
                    // for page 3 again.
                    if (mPage > 1) mPage--
                }

            } catch (e: Exception) {
                e.printStackTrace()
                "服务器异常".toastBlack()
                // A thrown error, such as a failed call or parse, rolls the page back in the same
                // way as a non-200 code.
                if (mPage > 1) mPage--
            }
            // The indicator stops once the answer has been handled.
            mBinding.refreshLayout.finishLoadMore()
        }
    }


    inner class AdapterList : BaseQuickAdapter<CourseSearchList.Data, BaseViewHolder>(R.layout.item_course_search) {
        override fun convert(holder: BaseViewHolder, item: CourseSearchList.Data) {
            try {


                holder.setText(R.id.tv_course_name, item.course_name)
                    .setText(R.id.tv_sy_time, item.end_time)
                    .setText(R.id.tv_student_name, item.student_name)
                    .setText(R.id.tv_student_class, item.class_name)
                    .setText(R.id.tv_class_shop, item.shop_name)


                // A new listener is set on every bind and replaces the old one, so a recycled row
                // dials the shop of the item it now shows.
                holder.getView<TextView>(R.id.tv_call_phone).setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // The dial intent is started through startActivity with this flag and the
                    // number from item.shop.mobile.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val data = Uri.parse("tel:" + item.shop.mobile)
                    intent.data = data
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
