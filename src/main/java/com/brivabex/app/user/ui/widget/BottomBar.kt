/*
 * Keeps one list of tabs and one selected index, and every change of selection (a tap,
 * setCurrentItem, or restoring saved state) goes through selectTab, which re-marks every tab.
 * addItem gives each tab its index and a click handler that reads mListener only at tap time, so
 * the listener can be set before or after the tabs are added. The selected index is saved in a
 * Bundle that wraps the superclass state, so a recreated bar can show the same tab again.
 */
package com.brivabex.app.user.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * @Desc : 底部导航栏。标签按 addItem 的顺序横向等分排列，第一个标签默认选中；点击标签时通过
 * OnTabSelectedListener 报告选中、取消选中和重复选中。setCurrentItem 只切换显示的选中项，不通知监听器。
 */
class BottomBar : LinearLayout {

    /**
     * Position i in this list always holds the tab whose tabPosition is i, because addItem assigns
     * the index before adding.
     */
    private val mTabs = ArrayList<BottomBarTab>()
    /**
     * Not checked against the tab count, so setCurrentItem(7) on a three-tab bar leaves no tab
     * selected.
     */
    private var mCurrentPosition = 0
    private var mListener: OnTabSelectedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        orientation = HORIZONTAL
    }

    fun addItem(tab: BottomBarTab): BottomBar {
        // The count before adding, so the third tab added gets index 2.
        tab.tabPosition = mTabs.size
        tab.setOnClickListener {
            val position = tab.tabPosition
            if (position == mCurrentPosition) {
                mListener?.onTabReselected(position)
            } else {
                // Read before selectTab overwrites it. Tapping tab 2 while tab 0 is selected calls
                // onTabUnselected(0) and then onTabSelected(2, 0), after the tabs have already
                // been redrawn.
                val prePosition = mCurrentPosition
                selectTab(position)
                mListener?.onTabUnselected(prePosition)
                mListener?.onTabSelected(position, prePosition)
            }
        }
        // A tab added after setCurrentItem(1) comes up selected only if it lands at index 1.
        tab.isSelected = tab.tabPosition == mCurrentPosition
        mTabs.add(tab)
        // Zero width with weight 1 splits the bar's width equally among all tabs.
        addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        return this
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        mListener = listener
    }

    fun setCurrentItem(position: Int) {
        selectTab(position)
    }

    private fun selectTab(position: Int) {
        mCurrentPosition = position
        for (tab in mTabs) {
            tab.isSelected = tab.tabPosition == position
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        state.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        state.putInt(KEY_POSITION, mCurrentPosition)
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(KEY_SUPER_STATE))
            // getInt gives 0 when the key is missing, so the first tab is then selected.
            selectTab(state.getInt(KEY_POSITION))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int, prePosition: Int)
        fun onTabUnselected(position: Int)
        fun onTabReselected(position: Int)
    }

    companion object {
        private const val KEY_SUPER_STATE = "superState"
        private const val KEY_POSITION = "position"
    }
}
