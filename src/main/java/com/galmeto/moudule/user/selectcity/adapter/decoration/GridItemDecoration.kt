/*
 * Splits each column gap between the two neighbouring cells by column index and adds dividerPx
 * above every cell after the first row.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格等间距：列间、行间都留 dividerPx，两侧不留
 */
class GridItemDecoration(private val spanCount: Int, private val dividerPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // For spanCount 3 and dividerPx 30, columns get left/right 0/20, 10/10 and 20/0, so each
        // inner gap sums to 30.
        outRect.left = column * dividerPx / spanCount
        outRect.right = dividerPx - (column + 1) * dividerPx / spanCount
        if (position >= spanCount) outRect.top = dividerPx
    }
}
