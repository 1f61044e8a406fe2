/*
 * Shows one baby's profile read-only, reusing the add-baby layout with saving hidden, the name and
 * age fields unfocusable and the gender options unclickable. startAt passes the baby id as an
 * extra. initPage sets up the view and a tag adapter over tagList, then calls getBabyInfo. That
 * call fetches the profile with the stored token and fills the avatar, text fields, gender, tags
 * and card count. The tag adapter and the tag counter both read tagList, so after tags are added
 * the adapter is notified and the counter is rewritten.
 */
package com.brivabex.app.user.ui.fragment.my.baby

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.brivabex.app.user.R
import com.brivabex.app.user.base.BaseActivity
import com.brivabex.app.user.databinding.ActivityAddBaobaoBinding
import com.brivabex.app.user.utils.toastBlack
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ActivityBaoInfo : BaseActivity<ActivityAddBaobaoBinding>() {
    private var mBabyId = ""
    /**
     * Backs the tag flow adapter; it starts empty and is filled from the profile response.
     */
    var tagList = ArrayList<String>()

    companion object {
        @JvmStatic
        fun startAt(activity: FragmentActivity, babyId: String) {
            val intent = Intent(activity, ActivityBaoInfo::class.java)
            intent.putExtra("babyId", babyId)
            activity.startActivity(intent)
        }
    }

    override fun initPage() {
        mBabyId = intent.getStringExtra("babyId").toString()
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.tvTitle.text = "宝宝信息"

        // These lines make the shared add-baby layout read-only: no save button, no text input and
        // no gender switching.
        mBinding.tvSave.visibility = View.INVISIBLE
        mBinding.etName.isFocusable = false
        mBinding.etName.isFocusableInTouchMode = false
        mBinding.etAge.isFocusable = false
        mBinding.etAge.isFocusableInTouchMode = false
        mBinding.tvMan.isClickable = false
        mBinding.tvWomen.isClickable = false

        // The list is still empty here, so this shows "标签 (0/4)" until the profile loads.
        mBinding.tvTagNum.text = "标签 (" + tagList.size + "/4)"

        mBinding.tag.adapter = object : TagAdapter<String>(tagList) {
            // Each tag gets its own flow_tv_baby_add view, inflated without attaching so that
            // FlowLayout can add it itself.
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val view = LayoutInflater.from(this@ActivityBaoInfo)
                    .inflate(R.layout.flow_tv_baby_add, mBinding.tag, false) as TextView
                view.text = s
                return view
            }
        }

        getBabyInfo()
    }

    //获取宝宝信息
    private fun getBabyInfo() {
        // When offline, a toast is shown and all fields stay blank.
        if (!NetworkUtils.isConnected()) {
            "网络异常".toastBlack()
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = SPStaticUtils.getString("TOKEN")
                val info = apiStores.babyInfo(token, mBabyId)
                if (info.code == 200) {
                    val data = info.data
                    // The avatar is circle-cropped, and place_holder is shown if it fails to load.
                    Glide.with(this@ActivityBaoInfo)
                        .load(data.header).error(R.drawable.place_holder)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(mBinding.ivAvatar)
                    mBinding.etName.setText(data.name)
                    mBinding.etAge.setText(data.age)
                    mBinding.tvRelation.text = data.relation
                    // Only "1" checks tvMan; any other value, including an empty one, checks
                    // tvWomen.
                    if (data.sex == "1") {
                        mBinding.tvMan.isChecked = true
                        mBinding.tvWomen.isChecked = false
                    } else {
                        mBinding.tvMan.isChecked = false
                        mBinding.tvWomen.isChecked = true
                    }
                    // addAll appends to tagList. Since initPage calls getBabyInfo once, the list
                    // holds only this response's tags.
                    tagList.addAll(data.tags)
                    // The adapter was built over tagList, so notifying it redraws the FlowLayout
                    // with the new tags.
                    mBinding.tag.adapter.notifyDataChanged()
                    mBinding.tvTagNum.text = "标签 (" + tagList.size + "/4)"
                    // The card-count section becomes visible only after a successful load.
                    mBinding.viewCardCount.visibility = View.VISIBLE
                    mBinding.tvCardCount.text = data.card_count
                } else info.msg.toastBlack()
            } catch (e: Exception) {
                // A failure is printed, and any fields already set keep their values.
                e.printStackTrace()
            }
        }
    }
}
