/*
 * Loads and shows one scheduled lesson. initPage reads the bind_sort_id that the course list
 * passed as "id" and calls getData once. getData posts the token and that id to courseDetail and,
 * on a 200 response, fills the text views with the lesson's time, course, class, teachers, room,
 * content and shop. When the device is offline, the request fails or the response cannot be read,
 * the views stay unfilled; a toast is shown only when offline or when the code is not 200.
 */
package com.brivabex.app.user.ui.fragment.course

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityMyCourseTableDetailBinding
import com.brivabex.app.user.utils.ListToStringUtil
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class MyCourseTableDetailActivity : BaseActivity<ActivityMyCourseTableDetailBinding>() {

    private var id=0
    override fun initPage() {
        mBinding.toolbar.tvTitle.text = "课表详情"
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        // A missing extra gives 0, which is still sent as bind_sort_id.
        id=intent.getIntExtra("id",0)
        getData()
    }

    fun getData(){
        if (!NetworkUtils.isConnected()){
            toastBlack("网络异常")
            return
        }
        val jsonObject= JSONObject().apply {
            put("api_token", SPStaticUtils.getString("TOKEN"))
            put("bind_sort_id",id)
        }

        // Log the request without the token
        LogUtils.d(JSONObject(jsonObject.toString()).apply { remove("api_token") }.toString())
        // The views are set inside a coroutine on the main thread, and an exception from the call
        // ends it after only printing the stack trace.
        GlobalScope.launch(Dispatchers.Main) {
            val result=try {
                val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
                apiStores.courseDetail(body)
            }catch (e:Exception){
                e.printStackTrace()
                return@launch
            }

            // The views are filled in order, so a missing nested field throws part way through and
            // leaves the later views as they were.
            try {
                if (result.code==200){
                   val data=result.data
                    // The time line is the day, four spaces, then the period range, such as "<day>
                    // 1 - 2".
                    mBinding.tvCourseTime.text = data.day+"    "+data.start_num+" - "+data.over_num
                    mBinding.tvCourseName.text = data.course.course_name
                    mBinding.tvCourseClass.text = data.`class`.class_name
                    // teacher_name is turned into one string by ListToStringUtil.listToStr before
                    // it is shown.
                    mBinding.tvCourseTeacher.text = ListToStringUtil.listToStr(data.teacher_name)
                    mBinding.tvCourseRoom.text = data.room.name
                    mBinding.tvCourseContent.text = data.content
                    mBinding.tvCourseShop.text = data.shop.shop_name
                    mBinding.tvCourseShopAddress.text = data.shop.address
                }else{
                    toastBlack(result.msg)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

}
