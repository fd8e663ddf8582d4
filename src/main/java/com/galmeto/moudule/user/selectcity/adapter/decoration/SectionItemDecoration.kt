/*
 * Adds a group title bar above the rows that start a group in a list of AreaBean rows.
 * getItemOffsets reserves sectionHeight above each such row, and onDraw paints the bar and that
 * row's getSection text into the reserved gap. Both read the same dataList through isSectionStart,
 * and setData replaces that list.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.moudule.user.selectcity.AreaBean

/**
 * 列表分组头：每组第一行上方留出一条标题栏，写上该组的字母（或"热门城市"等）
 */
open class SectionItemDecoration(activity: Activity?, private var dataList: List<AreaBean>) : RecyclerView.ItemDecoration() {

    /**
     * Falls back to 1 with no activity, so sizes become raw pixels; at density 3 the 30 dp bar is
     * 90 px tall.
     */
    private val density = activity?.resources?.displayMetrics?.density ?: 1f
    private val sectionHeight = (30 * density).toInt()
    private val bgPaint = Paint().apply { color = Color.parseColor("#F5F5F5") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = 13 * density
    }

    fun setData(list: List<AreaBean>) {
        dataList = list
    }

    /** 行有字母，且与上一行的字母不同时，是一组的开头 */
    private fun isSectionStart(position: Int): Boolean {
        // Out-of-range positions, such as the -1 RecyclerView reports for a view being removed,
        // and rows with an empty letter never start a group.
        if (position !in dataList.indices || dataList[position].letter.isEmpty()) return false
        return position == 0 || dataList[position - 1].getSection() != dataList[position].getSection()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isSectionStart(parent.getChildAdapterPosition(view))) {
            outRect.top = sectionHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isSectionStart(position)) continue
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - sectionHeight, (parent.width - parent.paddingRight).toFloat(), bottom, bgPaint)
            // The baseline sits at the bar's middle plus a third of the text size, which roughly
            // centres the text; x is 16 dp in from the left padding.
            c.drawText(dataList[position].getSection(), parent.paddingLeft + 16 * density, bottom - sectionHeight / 2 + textPaint.textSize / 3, textPaint)
        }
    }
}
