/*
 * Draws STAR_COUNT hearts in a row and holds a mark from 0 to STAR_COUNT. setStarMark is the only
 * writer, used by callers and by touch, and it clamps and redraws. Drawing and touch both size the
 * hearts with heartSize, so a touch maps to the heart drawn under it. onMeasure asks for five
 * hearts of mDefaultSize with mSpacing gaps, but the hearts then fit whatever size the view is
 * given.
 */
package com.brivabex.app.user.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.brivabex.app.user.R

/**
 * @Desc : 爱心评分条。横向排列五颗爱心，前 starMark 颗填充主题色，其余为灰色。可触摸时点击或滑动到第 n 颗
 * 即评 n 分；isCanTouch(false) 后只用于展示。
 */
class HeartRatingBar : View {

    /**
     * Count of filled hearts, kept in 0..STAR_COUNT by setStarMark.
     */
    private var mStarMark = 0
    private var mCanTouch = true
    /**
     * One Path reused for every heart; buildHeart resets it, so onDraw allocates nothing per
     * heart.
     */
    private val mHeartPath = Path()
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mFullColor = ContextCompat.getColor(context, R.color.colorPrimary)
    private val mEmptyColor = Color.parseColor("#DDDDDD")
    private val mDefaultSize = 20 * resources.displayMetrics.density
    private val mSpacing = 6 * resources.displayMetrics.density

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setStarMark(mark: Int) {
        // Out-of-range marks are clamped: -1 gives 0 and 9 gives 5.
        mStarMark = mark.coerceIn(0, STAR_COUNT)
        invalidate()
    }

    fun getStarMark(): Int {
        return mStarMark
    }

    /** Whether a tap or drag may change the mark. */
    fun isCanTouch(canTouch: Boolean) {
        mCanTouch = canTouch
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 this is 5 × 40 + 4 × 12 = 248 px plus padding; resolveSize lets an exact or
        // smaller at-most spec override it.
        val width = (STAR_COUNT * mDefaultSize + (STAR_COUNT - 1) * mSpacing).toInt() + paddingLeft + paddingRight
        val height = mDefaultSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    /** The heart's side: as tall as the content area allows, but all five must fit across. */
    private fun heartSize(): Float {
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        // With 248 × 40 px of content and 12 px spacing, (248 − 48) / 5 = 40, so hearts are 40 px.
        // A narrower view lets width decide, and padding larger than the view gives 0.
        return minOf(contentHeight, (contentWidth - (STAR_COUNT - 1) * mSpacing) / STAR_COUNT).coerceAtLeast(0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = heartSize()
        // Centres the hearts vertically when the content area is taller than one heart.
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        for (i in 0 until STAR_COUNT) {
            val left = paddingLeft + i * (size + mSpacing)
            // Hearts with an index below the mark are filled: mark 3 fills hearts 0, 1 and 2.
            mPaint.color = if (i < mStarMark) mFullColor else mEmptyColor
            buildHeart(left, top, size)
            canvas.drawPath(mHeartPath, mPaint)
        }
    }

    /**
     * Four cubic curves trace one heart in the size-by-size square: from the lobes' meeting point
     * 30% down the middle, around the left lobe to the bottom tip, then up the right lobe and
     * back.
     */
    private fun buildHeart(left: Float, top: Float, size: Float) {
        val centerX = left + size / 2
        mHeartPath.reset()
        mHeartPath.moveTo(centerX, top + size * 0.3f)
        mHeartPath.cubicTo(centerX, top, left, top, left, top + size * 0.3f)
        mHeartPath.cubicTo(left, top + size * 0.6f, centerX, top + size * 0.8f, centerX, top + size)
        mHeartPath.cubicTo(centerX, top + size * 0.8f, left + size, top + size * 0.6f, left + size, top + size * 0.3f)
        mHeartPath.cubicTo(left + size, top, centerX, top, centerX, top + size * 0.3f)
        mHeartPath.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!mCanTouch) {
            // When touch is off, the view falls back to plain View handling and the mark stays as
            // set.
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps a scrolling parent from taking over the drag while the finger is down, and
                // lets it intercept again on release.
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                val size = heartSize()
                // The n-th heart's cell runs from its left edge to the next heart's left edge.
                val index = ((event.x - paddingLeft) / (size + mSpacing)).toInt()
                // With 40 px hearts and 12 px gaps, x = 100 gives 100 / 52 → 1, so the mark
                // becomes 2. Any touch sets at least 1, and a touch past the last heart sets 5.
                setStarMark(index.coerceIn(0, STAR_COUNT - 1) + 1)
            }
        }
        // Claiming every event here keeps the MOVE and UP events of the same gesture coming to
        // this view.
        return true
    }

    companion object {
        private const val STAR_COUNT = 5
    }
}
