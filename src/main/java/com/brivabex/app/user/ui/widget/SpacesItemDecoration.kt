/*
 * Converts the dp gap to pixels once and gives every row, the first one included, that top offset,
 * leaving the other sides at zero.
 */
package com.brivabex.app.user.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @Desc : 列表行间距。每一行上方留出 space dp 的空白。
 */
class SpacesItemDecoration(context: Context, space: Int) : RecyclerView.ItemDecoration() {

    /**
     * Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private val mSpace = (space * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = mSpace
    }
}
