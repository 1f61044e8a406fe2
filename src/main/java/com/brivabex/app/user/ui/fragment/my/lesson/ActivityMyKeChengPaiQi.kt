/*
 * Hosts the user's lesson schedule. startAt packs the lesson id, lesson-shop id and user level
 * into the intent, and onCreate reads them back and loads FragmentMyPaiQi into fl_container with
 * the same three values.
 */
package com.brivabex.app.user.ui.fragment.my.lesson

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.brivabex.app.user.R

import me.yokeyword.fragmentation.SupportActivity

class ActivityMyKeChengPaiQi : SupportActivity() {

    private var mLessonId = ""
    private var mLessonShopId = ""
    private var mUserLevel = ""

    companion object {
        fun startAt(
            activity: FragmentActivity,
            lessonId: String,
            lessonShopId: String,
            userLevel: String
        ) {
            val intent = Intent(activity, ActivityMyKeChengPaiQi::class.java)
            // These keys must match the ones onCreate reads.
            intent.putExtra("LessonId", lessonId)
            intent.putExtra("LessonShopId", lessonShopId)
            intent.putExtra("UserLevel", userLevel)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        mLessonId = intent.getStringExtra("LessonId").toString()
        mLessonShopId = intent.getStringExtra("LessonShopId").toString()
        mUserLevel = intent.getStringExtra("UserLevel").toString()
        // When the activity is recreated, the restored fragment is found, so a second copy is not
        // loaded on top of it.
        if (findFragment(FragmentMyPaiQi::class.java) == null) {
            loadRootFragment(
                R.id.fl_container,
                FragmentMyPaiQi.newInstance(
                    mLessonId,
                    mLessonShopId,
                    mUserLevel
                )
            )
        }
    }
}
