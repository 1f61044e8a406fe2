/*
 * A vertical view with an icon above a title, whose look depends only on its selected state.
 * BottomBar sets that state through isSelected when the tab is added and on every change of
 * selection.
 */
package com.brivabex.app.user.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.brivabex.app.user.R

/**
 * @Desc : 底部导航的一个标签，图标在上、标题在下。选中时显示 selectedIcon 和主题色标题，未选中时显示
 * normalIcon 和灰色标题。
 */
@SuppressLint("ViewConstructor")
class BottomBarTab(
    context: Context,
    @DrawableRes private val selectedIcon: Int,
    @DrawableRes private val normalIcon: Int,
    title: CharSequence
) : LinearLayout(context) {

    private val mIcon: ImageView
    private val mTitle: TextView

    /** The tab's index in its BottomBar, set by BottomBar.addItem. */
    var tabPosition = -1

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density

        mIcon = ImageView(context)
        // 24dp in pixels, truncated; at density 3 the icon box is 72 px square.
        val iconSize = (24 * density).toInt()
        addView(mIcon, LayoutParams(iconSize, iconSize))

        mTitle = TextView(context)
        mTitle.text = title
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        val titleParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // 2dp gap between the icon and the title, e.g. 6 px at density 3.
        titleParams.topMargin = (2 * density).toInt()
        addView(mTitle, titleParams)

        // Runs the override below once both child views exist, so a new tab starts with normalIcon
        // and the grey title.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // The icon and the colour are both set on every call, so the tab always matches the
        // selected state it was last given.
        mIcon.setImageResource(if (selected) selectedIcon else normalIcon)
        mTitle.setTextColor(
            ContextCompat.getColor(context, if (selected) R.color.colorPrimary else R.color.colorTextG1)
        )
    }
}
