/*
 * A centred popup that shows one assessment result: a status icon and label, and four labelled
 * text lines. Callers pass the values through setStringData, which returns the popup so calls can
 * be chained. The fields are read only in initPopupContent, so they must be set before the popup
 * content is initialised.
 */
package com.brivabex.app.user.ui.pop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.brivabex.app.user.R
import com.lxj.xpopup.core.CenterPopupView

class PopChengJi(
    // 在构造函数中传入普通参数
    context: Context
) :
    CenterPopupView(context) {
    var mStatus: String = ""
    var mBabyName: String = ""
    var mChengJi: String = ""
    var mTeacher: String = ""
    var mTime: String = ""
    override fun getImplLayoutId(): Int {
        return R.layout.pop_chengji
    }

    /**
     * Inflates the layout from getImplLayoutId into the popup frame.
     */
    init {
        addInnerContent()
    }

    @SuppressLint("SetTextI18n")
    override fun initPopupContent() {
        super.initPopupContent()
        val ivStatus = findViewById<ImageView>(R.id.ivStatus)
        val tvStatus = findViewById<TextView>(R.id.tvStatus)
        val tvBabyName = findViewById<TextView>(R.id.tvBabyName)
        val tvChengJi = findViewById<TextView>(R.id.tvChengJi)
        val tvTeacher = findViewById<TextView>(R.id.tvTeacher)
        val tvTime = findViewById<TextView>(R.id.tvTime)

        // Status "2" and "3" each pick their own icon and label. Any other status leaves the icon
        // and label as the layout defines them.
        if (mStatus == "2") {
            ivStatus.setImageResource(R.drawable.img_cg_yes)
            tvStatus.text = "合格"
        } else if (mStatus == "3"){
            ivStatus.setImageResource(R.drawable.img_cg_no)
            tvStatus.text = "不合格"
        }
        // Fields that are never set appear as their label followed by nothing.
        tvBabyName.text = "报名宝宝：$mBabyName"
        tvChengJi.text = "考核成绩：$mChengJi"
        tvTeacher.text = "考核老师：$mTeacher"
        tvTime.text = "考核时间：$mTime"
    }

    /**
     * Copies all five values at once; status must be "2" or "3" to change the icon.
     */
    fun setStringData(
        // 获取传入的值
        status: String,
        babyname: String,
        chengji: String,
        teacher: String,
        time: String
    ): PopChengJi {
        mStatus = status
        mBabyName = babyname
        mChengJi = chengji
        mTeacher = teacher
        mTime = time
        return this
    }

}
