/*
 * Shows one of the user's lessons: startAt puts the lesson id in the intent, initPage reads it,
 * wires the toolbar, class list and description button, then calls getData. getData fetches the
 * lesson with the stored token and fills the header views and the class list. The fetch also saves
 * the content and user level in fields, so later taps can pass them on: a class tap opens
 * ActivityMyKeChengPaiQi, and the description tap opens ActivityKeChengShuoMing. Taps made before
 * a successful fetch send empty strings.
 */
package com.brivabex.app.user.ui.fragment.my.lesson

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.MyLessonDetail
import com.brivabex.app.user.databinding.ActivityKechengDetailBinding
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengShuoMing
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityMyKeChengDetail : BaseActivity<ActivityKechengDetailBinding>() {

    private var mId = ""
    /**
     * Set only by a successful fetch and sent with every class tap, so it stays empty until then.
     */
    private var mUserLevel = ""
    private var mContent = ""
    private var mAdapter = AdapterList()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityMyKeChengDetail::class.java)
            // The key must match the one initPage reads back.
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // toString() turns a missing extra into the text "null", so mId is never null but may
        // hold "null".
        mId = intent.getStringExtra("id").toString()
        mBinding.toolbar.ivBack.setOnClickListener { finish() }
        // The bottom bar is hidden on this screen.
        mBinding.bottom.visibility = View.GONE
        mBinding.toolbar.tvTitle.text = "课程详情"
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // The row gives the class id, mId gives the lesson id from the intent, and mUserLevel
        // comes from the last fetch.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            ActivityMyKeChengPaiQi.startAt(
                this,
                mAdapter.data[position].id,
                mId,
                mUserLevel
            )
        }
        mBinding.tvShuoMing.setOnClickListener { ActivityKeChengShuoMing.startAt(this, mContent) }
        getData()
    }

    private fun getData() {
        // Offline, no request is made and the list stays empty.
        if (NetworkUtils.isConnected()) {
            // Running on the main dispatcher lets the result write to the views directly.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val bean =
                        apiStores.lessonClasses(SPStaticUtils.getString("TOKEN"), mId)
                    // Any code other than 200 only shows the server message and leaves the views
                    // and fields unchanged.
                    if (bean.code == 200) {
                        val data = bean.data
                        mContent = data.content
                        mBinding.tvName.text = data.name
                        mBinding.tvTypeText.text = data.type_text
                        // The end time is shown in the valid-day field.
                        mBinding.tvValidDay.text = data.end_time
                        mBinding.tvUserLevel.text = data.user_level
                        mUserLevel = data.user_level
                        mAdapter.setList(bean.data.classes)
                    } else {
                        toastBlack(bean.msg)
                    }
                } catch (e: Exception) {
                    // Request or parsing errors are only printed, so the page stays empty with no
                    // message.
                    e.printStackTrace()
                }
            }
        } else {
            toastBlack("网络异常")
        }
    }

    inner class AdapterList :
        BaseQuickAdapter<MyLessonDetail.Data.Classe, BaseViewHolder>(R.layout.item_home_kecheng_detail) {

        override fun convert(helper: BaseViewHolder, item: MyLessonDetail.Data.Classe) {
            try {
                // layoutPosition counts from zero, so the third row shows "3".
                helper.setText(R.id.tvClassNo, (helper.layoutPosition + 1).toString())
                helper.setText(R.id.tvClassName, item.class_name)
                // A duration of "45" is shown as "45分钟/课时".
                helper.setText(R.id.tvDuration, item.duration + "分钟/课时")
                helper.setText(R.id.tvTeacher, "主讲老师：" + item.teacher)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
