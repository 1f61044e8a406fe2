/*
 * Hosts the scheduling fragment for one section. startAt puts a section id, a course id and a user
 * level into the intent. onCreate reads them back and loads FragmentPaiQi with them as the root
 * fragment in fl_container.
 */
package com.brivabex.app.user.ui.fragment.home.kecheng

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.brivabex.app.user.R
import me.yokeyword.fragmentation.SupportActivity

class ActivityKeChengPaiQi : SupportActivity() {

    private var mLessonId = ""

    private var mLessonShopId = ""

    //权限
    private var mUserLevel = ""

    companion object {
        fun startAt(activity: FragmentActivity, lessonId: String, lessonShopId: String, userLevel: String) {
            val intent = Intent(activity, ActivityKeChengPaiQi::class.java)
            intent.putExtra("LessonId", lessonId)
            intent.putExtra("LessonShopId", lessonShopId)
            intent.putExtra("UserLevel", userLevel)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A missing extra turns into the text "null" through toString, not into an empty string.
        mLessonId = intent.getStringExtra("LessonId").toString()
        mLessonShopId = intent.getStringExtra("LessonShopId").toString()
        mUserLevel = intent.getStringExtra("UserLevel").toString()
        // After the activity is recreated, FragmentPaiQi may already be present. This check keeps
        // a second copy from being added on top of it.
        if (findFragment(FragmentPaiQi::class.java) == null) {
            loadRootFragment(R.id.fl_container, FragmentPaiQi.newInstance(mLessonId, mLessonShopId, mUserLevel))
        }
    }

}
