/*
 * Shows the signed-in student's list of course evaluations and opens a detail screen when one is
 * tapped. initPage reads the student id from the intent, sets up the toolbar and list, then calls
 * getList once. getList posts a JSON query with the stored token and page number and fills
 * AdapterList from the response. Each row of AdapterList builds its own AdapterOneList, a
 * three-column grid of pictures and videos attached to that evaluation.
 */
package com.brivabex.app.user.ui.fragment.course

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.EvaluationList
import com.brivabex.app.user.databinding.ActivityMyCourseEvaluationBinding
import com.brivabex.app.user.ui.widget.HeartRatingBar
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONObject

class MyCourseEvaluationActivity : BaseActivity<ActivityMyCourseEvaluationBinding>() {

    /**
     * Holds every loaded evaluation: page 1 replaces its contents and later pages append to them.
     */
    var mAdapter = AdapterList()
    /**
     * Page number sent to the server; the value 1 is what makes getList replace the list rather
     * than add to it.
     */
    var mPage = 1
    /**
     * Student id read from the intent; it falls back to 0 when the "id" extra is missing.
     */
    private var id = 0

    override fun initPage() {

        id = intent.getIntExtra("id",0)
        mBinding.toolbar.tvTitle.text = "我的点评"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        getList()
    }

    private fun getList() {
        // Without a connection only a toast is shown and no request is made, so the list stays as
        // it was.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }

        val token = SPStaticUtils.getString("TOKEN")
        val jsonObject = JSONObject()
        jsonObject.put("api_token",token)
        jsonObject.put("student_id",id)
        // Page and limit are sent as strings, while student_id is sent as a number.
        jsonObject.put("page",mPage.toString())
        jsonObject.put("limit","10")
        LogUtils.d(jsonObject.toString())

        // Runs on the main dispatcher so the adapter and toast calls below touch views on the UI
        // thread.
        GlobalScope.launch(Dispatchers.Main){
            try {
                val requestBody: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                    jsonObject.toString())
                val result = apiStores.evaluationList(requestBody)
                try {
                    if(result.code == 200){
                        if(mPage == 1){
                            mAdapter.setList(result.data)
                            // The empty layout is set only on page 1, when the server returned no
                            // evaluations at all.
                            if (result.data.isEmpty()){
                                mAdapter.setEmptyView(R.layout.layout_null)
                            }
                        }else{
                            mAdapter.addData(result.data)
                        }
                    }else{
                        // Any code other than 200 shows the server's own message and leaves the
                        // list unchanged.
                        toastBlack(result.msg)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    inner class AdapterList :
        BaseQuickAdapter<EvaluationList.Data, BaseViewHolder>(R.layout.item_my_course_evaluation) {
        override fun convert(holder: BaseViewHolder, item: EvaluationList.Data) {
            // One try covers the whole bind, so if an early step throws, for example a rating
            // conversion, the later fields of that row are not filled.
            try {
                // The three bars show overall, class and work scores, converted with toInt, and
                // are made read-only.
                holder.getView<HeartRatingBar>(R.id.hrb_zh_score).setStarMark(item.overall_num.toInt())
                holder.getView<HeartRatingBar>(R.id.hrb_zh_score).isCanTouch(false)

                holder.getView<HeartRatingBar>(R.id.hrb_kt_score).setStarMark(item.class_num.toInt())
                holder.getView<HeartRatingBar>(R.id.hrb_kt_score).isCanTouch(false)

                holder.getView<HeartRatingBar>(R.id.hrb_zy_score).setStarMark(item.work_num.toInt())
                holder.getView<HeartRatingBar>(R.id.hrb_zy_score).isCanTouch(false)

                holder.setText(R.id.tv_content_eva,item.comment)
                    .setText(R.id.tv_eva_time,item.created_at)

                val recyclerView = holder.getView<RecyclerView>(R.id.pic_video_rv)
                // A new grid adapter is created on every bind, so a recycled row never keeps media
                // from the item it showed before.
                recyclerView.layoutManager = GridLayoutManager(this@MyCourseEvaluationActivity,3)
                val oneList = AdapterOneList()
                recyclerView.adapter = oneList
                oneList.addData(item.bind)

                holder.itemView.setOnClickListener {
                    // The detail screen receives comment_id under the key "id", not the student
                    // id.
                    startActivity(Intent(this@MyCourseEvaluationActivity, CourseEvaluationDetailActivity::class.java).putExtra("id",item.comment_id))
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    inner class AdapterOneList : BaseQuickAdapter<EvaluationList.Data.Bind, BaseViewHolder>
        (R.layout.item_video_pic){
        override fun convert(holder: BaseViewHolder, item: EvaluationList.Data.Bind) {
            try {
                val ivVideoIcon = holder.getView<ImageView>(R.id.iv_video_icon)
                val ivPic = holder.getView<ImageView>(R.id.iv_pic)
                Glide.with(this@MyCourseEvaluationActivity).load(item.url).error(R.drawable.place_holder).into(ivPic)
                // Visibility is set in both branches because rows are recycled. Type 1 hides the
                // video icon, and any other type, such as 2, shows it.
                if(item.type == 1){
                    ivVideoIcon.visibility = View.GONE
                }else{
                    ivVideoIcon.visibility = View.VISIBLE
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}
