package com.brivabex.app.user.ui.fragment.course

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.CourseTranscriptInfo
import com.brivabex.app.user.databinding.ActivityMyTranscriptBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Shows one student's transcript ten rows per page. Page 1 replaces the list and later pages
 * append to it.
 */
class MyTranscriptActivity : BaseActivity<ActivityMyTranscriptBinding>() {
    //成绩单列表
    var mPage = 1
    var mAdapter = AdapterList()

    private var id = 0
    override fun initPage() {
        // When the extra is absent, id stays 0 and 0 is sent as student_id.
        id = intent.getIntExtra("id", 0)
        mBinding.toolbar.tvTitle.text = "成绩单"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.adapter = mAdapter
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            // Refresh restarts at page 1 and drops the shown rows first, so stale entries never
            // mix with the new first page. The adapter is told at once, so the rows shown always
            // match its data.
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

    private fun getList() {
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            // Without a network the refresh and load-more indicators are still closed, or they
            // would keep spinning with no request running, and a load-more gives its page back.
            if (mPage > 1) mPage--
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            return
        }
        val jsonObject = JSONObject()
        jsonObject.put("api_token", SPStaticUtils.getString("TOKEN"))
        jsonObject.put("student_id", id)
        // page and limit are sent as strings, not numbers.
        jsonObject.put("page", "$mPage")
        jsonObject.put("limit", "10")
        // the token is left out of the log
        LogUtils.d(JSONObject(jsonObject.toString()).apply { remove("api_token") }.toString())
        GlobalScope.launch(Dispatchers.Main) {
            val info: CourseTranscriptInfo
            try {
                val requestBody: RequestBody = jsonObject.toString()
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                info = apiStores.transcriptList(requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
                // A load-more that failed gives its page back so the next one asks for it again.
                if (mPage > 1) mPage--
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                return@launch
            }
            try {
                if (info.code == 200) {
                    // Only the first page can show the empty placeholder. An empty later page
                    // appends nothing.
                    if (mPage == 1) {
                        mAdapter.setList(info.data)
                        if (info.data.isEmpty()) {
                            mAdapter.setEmptyView(R.layout.layout_null)
                        }
                    } else {
                        mAdapter.addData(info.data)
                    }
                } else {
                    // Any code other than 200 shows the server's msg and keeps the rows already
                    // listed.
                    info.msg.toastBlack()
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

    inner class AdapterList :
        BaseQuickAdapter<CourseTranscriptInfo.Data, BaseViewHolder>(R.layout.item_my_transcript) {
        override fun convert(holder: BaseViewHolder, item: CourseTranscriptInfo.Data) {
            try {
                holder.setText(R.id.tv_course_name, item.grade_name)
                    .setText(R.id.tv_course_score, item.grade_num.toString())
                    .setText(R.id.tv_course_time, item.grade_day)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
