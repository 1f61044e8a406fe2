package com.brivabex.app.user.ui.fragment.my.lesson

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.brivabex.app.user.R
import com.brivabex.app.user.http.NetService
import com.brivabex.app.user.http.RetrofitManager

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivity

class ActivityMyKeChengPaiQi : SupportActivity() {

    val apiStores = RetrofitManager.getApiService(NetService::class.java)

    private var mLessonId = ""
    private var mLessonShopId = ""
    private var mUserLevel = ""

    companion object {
        fun startAt(
            activity: FragmentActivity,
            lessonId: String,
            lessonShopId: String,
            UserLevel: String
        ) {
            val intent = Intent(activity, ActivityMyKeChengPaiQi::class.java)
            // These keys must match the ones read back in onCreate.
            intent.putExtra("LessonId", lessonId)
            intent.putExtra("LessonShopId", lessonShopId)
            intent.putExtra("UserLevel", UserLevel)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A missing extra becomes the text "null" rather than null.
        mLessonId = java.lang.String.valueOf(intent.getStringExtra("LessonId"))
        mLessonShopId = java.lang.String.valueOf(intent.getStringExtra("LessonShopId"))
        mUserLevel = java.lang.String.valueOf(intent.getStringExtra("UserLevel"))
        // After recreation the restored fragment is found here, so a second root copy is not
        // stacked on top of it.
        if (findFragment(FragmentMyPaiQi::class.java) == null) {
            loadRootFragment(
                R.id.fl_container,
                FragmentMyPaiQi.newInstance(
                    mLessonId,
                    mLessonShopId,
                    mUserLevel
                ) as ISupportFragment
            )
        }
    }
}
