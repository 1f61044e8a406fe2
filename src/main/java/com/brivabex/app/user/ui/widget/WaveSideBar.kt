/*
 * Divides the content height into 26 equal rows, one letter per row, in a column against the right
 * padding. Touch events store the finger's y and the row under it, and onDraw reads both to work
 * out each letter's shift and highlight. select is the one place that changes the row and calls
 * the listener; it runs on the press and on every move. Release or cancel clears the touch state,
 * so the next draw shows the letters at rest.
 */
package com.brivabex.app.user.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.brivabex.app.user.R
import kotlin.math.abs
import kotlin.math.cos

/**
 * @Desc : 城市列表右侧的 A-Z 字母索引条。按住或滑过字母时，附近的字母按波浪形向左让开，手指下的字母放大并
 * 使用主题色，同时把该字母通过 OnSelectIndexItemListener 报告出去（同一字母只报告一次）。
 * 字母列靠右绘制，只有落在字母列上的按下才会被处理，其余触摸交给下面的视图。
 */
class WaveSideBar : View {

    private val mDensity = resources.displayMetrics.density
    /**
     * Gives the measured width and also the touch zone, measured from the right padding edge.
     */
    private val mColumnWidth = 24 * mDensity
    /**
     * Letters farther than this from the finger do not move.
     */
    private val mWaveRadius = 60 * mDensity
    /**
     * The largest leftward shift, taken by a letter level with the finger.
     */
    private val mWaveOffset = 40 * mDensity
    private val mTextSize = 12 * mDensity
    private val mTextColor = Color.parseColor("#666666")
    private val mSelectedColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mListener: OnSelectIndexItemListener? = null
    /**
     * -1 between touches, so a new touch reports its first letter even if it is the one reported
     * last time.
     */
    private var mSelectedIndex = -1
    private var mTouchY = 0f
    private var mTouching = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        mPaint.textAlign = Paint.Align.CENTER
    }

    fun setOnSelectIndexItemListener(listener: OnSelectIndexItemListener) {
        mListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = mColumnWidth.toInt() + paddingLeft + paddingRight
        // At density 2 this asks for 26 × 24 × 1.6 ≈ 998 px plus padding.
        val height = (INDEX_ITEMS.size * mTextSize * 1.6f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun itemHeight(): Float {
        // Rows follow the actual height, not the requested one, so drawing and touch agree at any
        // size.
        return (height - paddingTop - paddingBottom).toFloat() / INDEX_ITEMS.size
    }

    private fun columnCenterX(): Float {
        return width - paddingRight - mColumnWidth / 2
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        val centerX = columnCenterX()
        // In a bar only one column wide the wave shrinks so the letters stay inside the view.
        val waveOffset = minOf(mWaveOffset, (centerX - paddingLeft - mTextSize).coerceAtLeast(0f))
        for (i in INDEX_ITEMS.indices) {
            val centerY = paddingTop + itemHeight * (i + 0.5f)
            // Letters within mWaveRadius of the finger move left along half a cosine wave.
            var offset = 0f
            if (mTouching) {
                val distance = abs(centerY - mTouchY)
                if (distance < mWaveRadius) {
                    // Half a cosine from full to zero: at distance 0 the shift is full, at half
                    // the radius it is half, and at the radius it is 0. At density 2, a letter 60
                    // px from the finger moves 40 px.
                    offset = waveOffset * (1 + cos(Math.PI * distance / mWaveRadius).toFloat()) / 2
                }
            }
            val selected = mTouching && i == mSelectedIndex
            mPaint.color = if (selected) mSelectedColor else mTextColor
            mPaint.textSize = if (selected) mTextSize * 1.5f else mTextSize
            mPaint.isFakeBoldText = selected
            // ascent is negative, so subtracting half of descent + ascent centres the glyphs on
            // centerY. It is recomputed for each letter because the selected one is larger.
            val baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2
            canvas.drawText(INDEX_ITEMS[i], centerX - offset, baseline, mPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false on a press left of the column means this view gets nothing more
                // from that gesture, and the touch goes to the views beneath.
                if (event.x < width - paddingRight - mColumnWidth) {
                    return false
                }
                mTouching = true
                // Stops a parent list from taking a vertical drag along the letters as a scroll.
                parent?.requestDisallowInterceptTouchEvent(true)
                select(event.y)
            }
            MotionEvent.ACTION_MOVE -> select(event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mTouching = false
                mSelectedIndex = -1
                invalidate()
            }
        }
        return true
    }

    private fun select(y: Float) {
        mTouchY = y
        // With 38 px rows, y = 100 gives 2.6 → 2, which is "C". Touches above the first row or
        // below the last are clamped to "A" or "Z".
        val index = ((y - paddingTop) / itemHeight()).toInt().coerceIn(0, INDEX_ITEMS.size - 1)
        if (index != mSelectedIndex) {
            mSelectedIndex = index
            mListener?.onSelectIndexItem(INDEX_ITEMS[index])
        }
        // Redraws even when the row has not changed, because the wave follows mTouchY
        // continuously.
        invalidate()
    }

    fun interface OnSelectIndexItemListener {
        fun onSelectIndexItem(index: String)
    }

    companion object {
        private val INDEX_ITEMS = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        )
    }
}
