package com.brivabex.app.user.ui.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * @Desc : 付款倒计时文字。start(millis) 从剩余毫秒数开始每秒刷新，显示 "mm:ss"（满一小时显示 "HH:mm:ss"），
 * 到时停在 "00:00"；剩余时间为零或负数时直接显示 "00:00"。再次 start 会替换之前的倒计时。
 * 离开窗口时暂停刷新，重新附着时按同一截止时间继续，所以在列表里复用也不会走偏。
 */
class ZkCountdownView : AppCompatTextView {

    /** The deadline on the elapsedRealtime clock, or 0 before start. */
    private var mDeadline = 0L

    private val mTick = object : Runnable {
        override fun run() {
            val remaining = mDeadline - SystemClock.elapsedRealtime()
            showRemaining(remaining)
            if (remaining > 0) {
                // Wakes at the next whole second of the remaining time.
                val delay = remaining % 1000
                postDelayed(this, if (delay == 0L) 1000L else delay)
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun start(millis: Long) {
        removeCallbacks(mTick)
        mDeadline = SystemClock.elapsedRealtime() + millis
        mTick.run()
    }

    private fun showRemaining(remaining: Long) {
        // Whole seconds rounded up, so "00:00" appears exactly at the deadline.
        val seconds = if (remaining > 0) (remaining + 999) / 1000 else 0
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        text = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format("%02d:%02d", minutes, secs)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mDeadline != 0L) {
            removeCallbacks(mTick)
            mTick.run()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(mTick)
        super.onDetachedFromWindow()
    }
}
