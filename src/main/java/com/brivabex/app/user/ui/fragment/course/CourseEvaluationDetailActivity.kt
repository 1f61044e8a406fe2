/*
 * Shows one course evaluation fetched by its comment id. initPage reads the id from the intent,
 * sets up two three-column media grids and the button that opens EvaluationTeacherActivity, then
 * calls getData. getData posts the token and comment id as JSON. On code 200 it fills the text
 * views, star bars and both grids from the returned Data, and keeps that Data in mData for
 * AdapterList's tap handler. The teacher card and the evaluate button are shown one at a time,
 * depending on whether comment_teacher is null. onRestart calls getData again, so coming back from
 * another screen reloads the page.
 */
package com.brivabex.app.user.ui.fragment.course

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.EvaluationDetail
import com.brivabex.app.user.databinding.ActivityCourseEvaluationDetailBinding
import com.brivabex.app.user.utils.GlideImageEngine
import com.brivabex.app.user.utils.toastBlack
import com.maning.imagebrowserlibrary.MNImageBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class CourseEvaluationDetailActivity :
    BaseActivity<ActivityCourseEvaluationDetailBinding>() {

    /**
     * Comment id from the "id" extra, 0 when absent; sent as comment_id and passed on to
     * EvaluationTeacherActivity.
     */
    private var id: Int = 0

    val mAdapter = AdapterOneList()

    /**
     * Holds teacher_name from the last successful load and stays empty until then, so a tap before
     * the data arrives passes an empty string.
     */
    var teacher = ""

    val mAdapterOne = AdapterList()

    /**
     * Replaced on each successful response; AdapterList's click handler builds its image list from
     * mData.comment_teacher.bind, so it has to match what mAdapterOne is showing.
     */
    var mData = EvaluationDetail.Data()

    /**
     * Cleared and refilled on each load, then handed to mAdapter.
     */
    val dataBind = mutableListOf<EvaluationDetail.Data.CommentBean.Bind>()


    override fun initPage() {
        id = intent.getIntExtra("id", 0)
        mBinding.toolbar.tvTitle.text = "课评详情"
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.picVideoRv.layoutManager = GridLayoutManager(this, 3)
        mBinding.picVideoRv.adapter = mAdapter

        mBinding.picVideoRvOne.layoutManager = GridLayoutManager(this, 3)
        mBinding.picVideoRvOne.adapter = mAdapterOne

        mBinding.btnEvaTeacher.setOnClickListener {
            // Forwards the teacher name and comment id that the evaluate screen receives.
            startActivity(
                Intent(
                    this,
                    EvaluationTeacherActivity::class.java
                ).putExtra("teacher", teacher).putExtra("id", id)
            )
        }
        getData()
    }

    /**
     * Reloads when the activity comes back to the front, so a teacher comment added on the
     * evaluate screen shows up here.
     */
    override fun onRestart() {
        super.onRestart()
        getData()
    }


    fun getData() {
        // With no connection it only shows a toast and sends no request; the views keep whatever
        // they showed before.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // 参数
        val jsonObject = JSONObject()
        jsonObject.put("api_token", SPStaticUtils.getString("TOKEN"))
        jsonObject.put("comment_id", id)
        LogUtils.d(jsonObject.toString())
        // Runs on the main dispatcher, so the view updates after the call happen on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            val bean = try {
                apiStores.evaluationDetail(
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
                )
            } catch (e: Exception) {
                // A failed request only prints the stack trace; no message is shown and the page
                // is left unchanged.
                e.printStackTrace()
                return@launch
            }
            // 更新UI
            try {
                // Any other code shows the server's msg and leaves the current views as they are.
                if (bean.code == 200) {
                    mData = bean.data
                    mBinding.tvSkTime.text = mData.day
                    mBinding.tvCourseName.text = mData.course_name
                    mBinding.tvSkClass.text = mData.class_name
                    mBinding.tvSkTeacher.text = mData.teacher_name
                    mBinding.tvSkRoom.text = mData.room_name
                    mBinding.tvSkContent.text = mData.content
                    mBinding.tvSkShop.text = mData.shop_name
                    mBinding.tvSkAddress.text = mData.address
                    mBinding.tvEvaluationTime.text = mData.comment.created_at
                    mBinding.tvEvaluationPeople.text = mData.teacher_name
                    // Each score is converted with toInt before it goes to its star bar; if a step
                    // in this block throws, the catch below stops the update partway, and views
                    // set after that point keep their old values.
                    mBinding.hrbZhScore.setStarMark(mData.comment.overall_num.toInt())
                    mBinding.hrbZhScore.isCanTouch(false)
                    mBinding.hrbKtScore.setStarMark(mData.comment.class_num.toInt())
                    mBinding.hrbKtScore.isCanTouch(false)
                    mBinding.hrbZyScore.setStarMark(mData.comment.work_num.toInt())
                    mBinding.hrbZyScore.isCanTouch(false)
                    mBinding.tvTeacherSpeakContent.text = mData.comment.comment
                    // Cleared before refilling so that repeated loads from onRestart don't
                    // duplicate entries.
                    dataBind.clear()
                    dataBind.addAll(mData.comment.bind)
                    mAdapter.setNewInstance(dataBind)
                    teacher = mData.teacher_name
                    // A null comment_teacher hides the teacher card and offers the evaluate
                    // button; otherwise the card is filled in and the button is hidden.
                    if (mData.comment_teacher == null) {
                        mBinding.cvTeacherComment.visibility = View.GONE
                        mBinding.btnEvaTeacher.visibility = View.VISIBLE
                    } else {
                        mBinding.tvEvaluationTeacherTime.text = mData.comment_teacher.created_at
                        mBinding.hrbTeacherScore.setStarMark(mData.comment_teacher.overall_num.toInt())
                        mBinding.hrbTeacherScore.isCanTouch(false)
                        mBinding.tvStudentSpeakContent.text = mData.comment_teacher.comment
                        // The teacher-side media goes straight to setList with no separate backing
                        // list.
                        mAdapterOne.setList(mData.comment_teacher.bind)
                        mBinding.cvTeacherComment.visibility = View.VISIBLE
                        mBinding.btnEvaTeacher.visibility = View.GONE
                    }
                } else {
                    toastBlack(bean.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Binds the media of the teacher comment: the picture loads through Glide, with a placeholder
     * on error, and a tap either plays a video or opens the image browser.
     */
    inner class AdapterList :
        BaseQuickAdapter<EvaluationDetail.Data.CommentTeacherBean.Bind, BaseViewHolder>(R.layout.item_video_pic) {

        override fun convert(holder: BaseViewHolder, item: EvaluationDetail.Data.CommentTeacherBean.Bind) {
            try {
                val ivVideoIcon = holder.getView<ImageView>(R.id.iv_video_icon)
                val ivPic = holder.getView<ImageView>(R.id.iv_pic)
                Glide.with(this@CourseEvaluationDetailActivity)
                    .load(item.url)
                    .error(R.drawable.place_holder)
                    .into(ivPic)
                // Type 1 hides the play icon; any other type shows it.
                if (item.type == 1) {
                    ivVideoIcon.visibility = View.GONE
                } else {
                    ivVideoIcon.visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener {
                    // Type 2 opens VideoPlayerActivity with the item's url.
                    if (item.type == 2) {
                        startActivity(
                            Intent(
                                this@CourseEvaluationDetailActivity,
                                VideoPlayerActivity::class.java
                            ).putExtra("videoUrl", item.url)
                        )
                    } else {
                        val imageList = ArrayList<String>()
                        // The browser receives only type 1 entries, so it starts at the tapped
                        // row's place among them.
                        var current = 0
                        // Example: the bind types are [1, 2, 1, 1] and the row at position 2 is
                        // tapped. Index 0 is type 1 and below 2, so current becomes 1; index 1 is
                        // skipped; index 2 is not below 2. The list ends with three urls and
                        // current is 1, which is the tapped picture's place among them.
                        for (i in 0 until mData.comment_teacher.bind.size) {
                            if (mData.comment_teacher.bind[i].type == 1) {
                                // Uses holder.adapterPosition at tap time rather than the position
                                // at bind time.
                                if (i < holder.adapterPosition) current++
                                imageList.add(mData.comment_teacher.bind[i].url)
                            }
                        }
                        // Passes the tapped ImageView to show.
                        MNImageBrowser.with(this@CourseEvaluationDetailActivity)
                            .setCurrentPosition(current)
                            .setImageEngine(GlideImageEngine())
                            .setImageList(imageList)
                            .show(ivPic)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Binds the student comment media the same way as AdapterList but sets no click listener, so
     * these cells only display.
     */
    inner class AdapterOneList :
        BaseQuickAdapter<EvaluationDetail.Data.CommentBean.Bind, BaseViewHolder>(R.layout.item_video_pic) {

        override fun convert(holder: BaseViewHolder, item: EvaluationDetail.Data.CommentBean.Bind) {
            try {
                val ivVideoIcon = holder.getView<ImageView>(R.id.iv_video_icon)
                val ivPic = holder.getView<ImageView>(R.id.iv_pic)
                Glide.with(this@CourseEvaluationDetailActivity)
                    .load(item.url)
                    .error(R.drawable.place_holder)
                    .into(ivPic)
                if (item.type == 1) {
                    ivVideoIcon.visibility = View.GONE
                } else {
                    ivVideoIcon.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // A failure while binding is printed, and the cell stays only partly bound.
                e.printStackTrace()
            }
        }

    }


}
