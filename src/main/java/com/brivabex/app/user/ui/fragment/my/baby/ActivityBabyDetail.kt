/*
 * Shows one child's details and links to course pages for the matching student. initPage reads the
 * extras, picks which of two panels to show from is_student, wires the debounced buttons, and then
 * calls getData. getData launches the student-info request and then babyDetailData launches the
 * baby-info request; each fills views when it returns. onRestart reloads baby info when
 * ConstantInfo.isEditorBaby is set, and a successful delete sets ConstantInfo.isDeleteBaby before
 * finishing.
 */
package com.brivabex.app.user.ui.fragment.my.baby

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.base.ConstantInfo
import com.brivabex.app.user.databinding.ActivityBabyDetailBinding
import com.brivabex.app.user.ui.fragment.course.CourseTimeSearchActivity
import com.brivabex.app.user.ui.fragment.course.ElectronicPhotoActivity
import com.brivabex.app.user.ui.fragment.course.MyCourseEvaluationActivity
import com.brivabex.app.user.ui.fragment.course.MyCourseTableActivity
import com.brivabex.app.user.ui.fragment.course.MyTranscriptActivity
import com.brivabex.app.user.ui.pop.CommonDialog
import com.brivabex.app.user.utils.toastBlack
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class ActivityBabyDetail : BaseActivity<ActivityBabyDetailBinding>() {

    /**
     * Child id from the intent, used for delete, edit, the card list and both requests.
     */
    var id = ""
    /**
     * When this is 1, llChangeBaby shows first; any other value, including the default 0 when the
     * extra is absent, shows rlChangeStudent and also hides rlBabyHide and vBabyHide.
     */
    var is_student = 0

    override fun initPage() {

        id = intent.getStringExtra("id").toString()
        is_student = intent.getIntExtra("is_student",0)
        mBinding.toolbar.tvTitle.text = "孩子详情"
        mBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }

        if (is_student == 1){
            mBinding.llChangeBaby.visibility = View.VISIBLE
            mBinding.rlChangeStudent.visibility = View.GONE
        }else{
            mBinding.llChangeBaby.visibility = View.GONE
            mBinding.rlChangeStudent.visibility = View.VISIBLE
            mBinding.rlBabyHide.visibility = View.GONE
            mBinding.vBabyHide.visibility = View.GONE
        }

        // These two buttons only swap llChangeBaby and rlChangeStudent, so rlBabyHide and
        // vBabyHide stay hidden once initPage hides them.
        ClickUtils.applySingleDebouncing(mBinding.tvChangeBaby) {
            mBinding.llChangeBaby.visibility = View.GONE
            mBinding.rlChangeStudent.visibility = View.VISIBLE
        }
        ClickUtils.applySingleDebouncing(mBinding.tvChangeStudent) {
            mBinding.llChangeBaby.visibility = View.VISIBLE
            mBinding.rlChangeStudent.visibility = View.GONE
        }

        // The course buttons pass student_id, not id, and read it at click time, so a tap before
        // the student request succeeds sends 0.
        ClickUtils.applySingleDebouncing(mBinding.tvMyDp) {
            startActivity(Intent(this,MyCourseEvaluationActivity::class.java).putExtra("id",student_id))
        }
        ClickUtils.applySingleDebouncing(mBinding.tvBabyPicture) {
            startActivity(Intent(this,ElectronicPhotoActivity::class.java).putExtra("id",student_id))
        }
        ClickUtils.applySingleDebouncing(mBinding.tvCourseTable) {
            startActivity(Intent(this,MyCourseTableActivity::class.java).putExtra("id",student_id))
        }
        ClickUtils.applySingleDebouncing(mBinding.tvCourseSearch) {
            startActivity(Intent(this,CourseTimeSearchActivity::class.java).putExtra("id",student_id))
        }
        ClickUtils.applySingleDebouncing(mBinding.tvCj) {
            startActivity(Intent(this,MyTranscriptActivity::class.java).putExtra("id",student_id))
        }
        ClickUtils.applySingleDebouncing(mBinding.rlLookDetail) {
            ActivityBaoBaoCardList.startAt(this, id)
        }

        ClickUtils.applySingleDebouncing(mBinding.tvDeleteBaby) {
            popDelete()
        }

        ClickUtils.applySingleDebouncing(mBinding.tvEditBaby) {
            ActivityBaoAdd.startAt(this,id)
        }

        // getData also starts babyDetailData, so both requests begin here.
        getData()

    }

    override fun onRestart() {
        super.onRestart()
        //如果有编辑了宝宝信息，就请求一次接口
        if (ConstantInfo.isEditorBaby) {
            babyDetailData()
            // The flag is cleared as soon as the request is launched, not when it completes, so a
            // failed reload is not tried again on the next restart.
            ConstantInfo.isEditorBaby = false
        }
    }

    /**
     * The cancel listener is empty, so cancelling only closes the dialog; only confirm calls
     * delete.
     */
    private fun popDelete() {
        val pop = CommonDialog(this).setTitle("删除该宝宝？")
            .setLeftButtonText("取消")
            .setRightButtonText("删除")
            .setOnCancelListener {
            }
            .setOnConfirmListener {
                delete()
            }

        XPopup.Builder(this).asCustom(pop).show()


    }

    private fun delete() {
        // Without a connection the user gets a toast and no request is sent.
        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val result = apiStores.deleteBaby(SPStaticUtils.getString("TOKEN"), id)
                // Only code 200 counts as success; other codes show the server message, and
                // exceptions are only printed, so the screen stays open in both cases.
                if (result.code == 200) {
                    ConstantInfo.isDeleteBaby = true
                    finish()
                } else {
                    toastBlack(result.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Student id returned by studentInfo; it stays 0 until that request succeeds.
     */
    var student_id = 0
    private fun getData() {

        if (!NetworkUtils.isConnected()) {
            toastBlack("网络异常")
            return
        }
        // The body is JSON such as {"api_token":"<stored token>","baby_id":"12"}, taken from the
        // saved TOKEN and the id extra.
        var jsonObject = JSONObject()
        jsonObject.put("api_token", SPStaticUtils.getString("TOKEN"))
        jsonObject.put("baby_id", id)

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val requestBody = RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    jsonObject.toString()
                )
                val student = apiStores.studentInfo(requestBody)
                if (student.code == 200) {

                    mBinding.tvBabyNumber.text = student.data.number.toString()
                    mBinding.tvBabyAge.text = student.data.age.toString() + "岁"
                    mBinding.tvBabyBirthday.text = student.data.birthday
                    mBinding.tvBabySchoolDate.text = student.data.entrance_time
                    mBinding.tvBabyName.text = student.data.name

                    student_id = student.data.student_id

                } else {
                    toastBlack(student.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Called outside the coroutine, so the baby request does not wait for the student request.
        // When offline, the early return means neither request runs.
        babyDetailData()
    }

    /**
     * Unlike getData, this has no connectivity check, so a reload from onRestart goes straight to
     * the request and any failure ends up in the catch.
     */
    private fun babyDetailData() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val baby = apiStores.babyInfo(SPStaticUtils.getString("TOKEN"), id)
                if (baby.code == 200) {
                    // The same header image goes into two views, both circle-cropped, with
                    // place_holder shown if loading fails.
                    Glide.with(this@ActivityBabyDetail).load(baby.data.header)
                        .error(R.drawable.place_holder)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(mBinding.ifvBabyIcon)
                    Glide.with(this@ActivityBabyDetail).load(baby.data.header)
                        .error(R.drawable.place_holder)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(mBinding.ifvBabyIconOne)
                    mBinding.tvBabyNameOne.text = baby.data.name
                    // age is joined as returned; for example "3" shows as "3岁".
                    mBinding.tvBabyAgeOne.text = baby.data.age + "岁"
                    mBinding.tvBabyCarLevel.text = baby.data.driver_level
                    mBinding.tvBabyRelative.text = baby.data.relation
                    // Only "1" maps to 男; any other value, including an empty one, shows 女.
                    if (baby.data.sex == "1") {
                        mBinding.tvBabySex.text = "男"
                    } else {
                        mBinding.tvBabySex.text = "女"
                    }

                    // Each tag is prefixed with two spaces, so ["a","b"] becomes "  a  b",
                    // including the leading spaces.
                    val stringBuffer = StringBuffer()
                    for (word in baby.data.tags) {
                        stringBuffer.append("  ")
                        stringBuffer.append(word)
                    }
                    mBinding.tvBabyTags.text = stringBuffer.toString()

                    // card_count is inserted directly; a count of 2 reads "当前宝宝已绑定2张卡".
                    mBinding.tvCurrentBabyCard.text = "当前宝宝已绑定" + baby.data.card_count + "张卡"
                } else {
                    toastBlack(baby.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
