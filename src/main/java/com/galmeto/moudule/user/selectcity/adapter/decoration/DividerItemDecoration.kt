/*
 * Reserves one pixel below every row through getItemOffsets and paints that strip in onDraw,
 * across the list's width inside its horizontal padding.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.moudule.user.R

/**
 * 行与行之间的 1px 分割线
 */
open class DividerItemDecoration(activity: Activity?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        // Without an activity the colour falls back to the fixed constant.
        color = activity?.let { ContextCompat.getColor(it, R.color.color_divider) } ?: 0xFFE5E5E5.toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line is drawn at the child's bottom edge, inside the gap reserved by
            // getItemOffsets.
            val top = child.bottom.toFloat()
            // Every laid-out row gets a line, the last one included.
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + 1, paint)
        }
    }
}
