/*
 * Shows one course's details and its list of sections. initPage reads the course id from the
 * launching intent, sets up the toolbar, list and buttons, and then calls getData. getData fetches
 * the course and fills the header text, the section rows and the bottom bar. mContent and
 * mUserLevel are set only when that fetch succeeds, so a tap on the explanation button or on a row
 * before then passes empty strings on.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.bean.HomeKeChengDetail
import com.brivabex.app.user.databinding.ActivityKechengDetailBinding
import com.brivabex.app.user.ui.widget.SpacesItemDecoration
import com.brivabex.app.user.utils.toastBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityKeChengDetail : BaseActivity<ActivityKechengDetailBinding>() {

    //课程ID
    private var mId = ""

    //用户权限
    private var mUserLevel = ""

    //说明
    private var mContent = ""

    private val mAdapter = AdapterList()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, id: String) {
            val intent = Intent(activity, ActivityKeChengDetail::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        // If the extra is missing, toString on the null value gives the text "null" instead of
        // failing, and that text is used as the course id.
        mId = intent.getStringExtra("id").toString()
        mBinding.toolbar.ivBack.setOnClickListener {
            this.finish()
        }

        mBinding.toolbar.tvTitle.setText("课程详情")
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(SpacesItemDecoration(this, 10))
        mBinding.recycler.adapter = mAdapter
        // Each row opens the scheduling screen with three values: that section's id, this course's
        // id and the level from the last successful fetch.
        mAdapter.setOnItemClickListener { _, _, position ->
            ActivityKeChengPaiQi.startAt(
                this,
                mAdapter.data[position].id,
                mId,
                mUserLevel
            )
        }
        mBinding.tvPay.setOnClickListener {
            ActivityKeChengTaoCan.startAt(this, mId)
        }

        mBinding.tvShuoMing.setOnClickListener {
            ActivityKeChengShuoMing.startAt(this, mContent)
        }

        getData()
    }

    private fun getData() {
        // With no connection the method only shows a toast and never retries, so the page stays
        // empty until it is opened again.
        if (NetworkUtils.isConnected().not()) {
            toastBlack("网络异常")
            return
        }
        // The coroutine runs on the main dispatcher, so views can be set right after lessonInfo
        // returns. Any exception, network failures included, is only printed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val body = apiStores.lessonInfo(token, mId)
                if (body.code == 200) {
                    val data = body.data
                    mContent = data.lesson_info.content
                    mBinding.tvName.text = data.lesson_info.name
                    mBinding.tvTypeText.text = data.lesson_info.type_text
                    // is_long must be exactly "1" for the permanent label. Otherwise, for example,
                    // valid_day 30 shows "购买之日起30天".
                    if (data.lesson_info.is_long == "1") {
                        mBinding.tvValidDay.text = "永久有效"
                    } else {
                        mBinding.tvValidDay.text = "购买之日起${data.lesson_info.valid_day}天"
                    }

                    mBinding.tvUserLevel.text = data.lesson_info.user_level
                    mUserLevel = data.lesson_info.user_level
                    mAdapter.setList(data.section)
                    // The bottom bar is shown only when hasJoin is exactly "0". Any other value,
                    // including an empty one, hides it.
                    if (data.hasJoin == "0") {
                        mBinding.bottom.visibility = View.VISIBLE
                    } else {
                        mBinding.bottom.visibility = View.GONE
                    }

                } else {
                    toastBlack(body.msg)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Binds each section of the fetched course into one row of item_home_kecheng_detail.
     */
    inner class AdapterList :
        BaseQuickAdapter<HomeKeChengDetail.Data.Section, BaseViewHolder>(R.layout.item_home_kecheng_detail) {
        override fun convert(holder: BaseViewHolder, item: HomeKeChengDetail.Data.Section) {
            try {
                val tvBaby = holder.getView<TextView>(R.id.tvBaby)
                // Rows are numbered from 1, so the row at layoutPosition 0 shows "1".
                holder.setText(R.id.tvClassNo, (holder.layoutPosition + 1).toString())
                holder.setText(R.id.tvClassName, item.class_name)
                holder.setText(R.id.tvDuration, "${item.duration}分钟/课时")
                holder.setText(R.id.tvTeacher, "主讲老师：${item.teacher}")
                if (item.joiners.isNotEmpty()) {
                    val sb = StringBuilder()
                    // Each joiner is followed by a comma, and the last comma is cut off below. For
                    // example, ["A","B"] builds "A,B," and then "A,B". This branch runs only for a
                    // non-empty list, so the string is never empty when it is cut.
                    for (i in 0 until item.joiners.size) {
                        sb.append(item.joiners[i])
                        sb.append(",")
                    }
                    val result = sb.toString().substring(0, sb.toString().length - 1)
                    tvBaby.text = result


                    val drawable = context.getDrawable(R.drawable.arrow_kecheng)
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its own minimum size. The !! throws if the drawable is not found,
                    // and the catch below handles that.
                    drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tvBaby.setCompoundDrawables(null, null, drawable, null)
                } else {
                    // A recycled row must not keep another section's joiners and arrow.
                    tvBaby.text = ""
                    tvBaby.setCompoundDrawables(null, null, null, null)
                }
                // The tvQuan label is visible only for sections whose has_experience is above
                // zero.
                if (item.has_experience > 0) {
                    holder.setGone(R.id.tvQuan, false)
                } else {
                    holder.setGone(R.id.tvQuan, true)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
