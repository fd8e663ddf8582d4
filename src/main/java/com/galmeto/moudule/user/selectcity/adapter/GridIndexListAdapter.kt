/*
 * Shows index labels in a seven-column grid and sizes the inner flGridItemLayout, not the item
 * view, to an equal share of the screen width. It uses the same width formula as the hot-city
 * grid, and ProvinceListAdapter sends its clicks to scrollToSection.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R

/**
 * <索引 RecyclerView 适配器
 */
class GridIndexListAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_grid_layout, arrayListOf()) {
    companion object {
        var SPAN_COUNT = 7
    }
    override fun convert(helper: BaseViewHolder, item: String) {
        val width = mContext.resources.displayMetrics.widthPixels
        val offSetPX = ScreenUtils.dip2px(mContext, 12f)
        val parentMarginPX = ScreenUtils.dip2px(mContext, 20f)
        // Example at 1080px width and density 3: (1080 - 60 - 36*6) / 7 = 804 / 7, which truncates
        // to 114px.
        val itemSize = (width - parentMarginPX - offSetPX * (SPAN_COUNT - 1)) / SPAN_COUNT // 总宽度减去边距和中间的间隔距离
        val params = helper.itemView.findViewById<FrameLayout>(R.id.flGridItemLayout).layoutParams
        params.width = itemSize
        // The changed params object is assigned back so that the frame requests a new layout with
        // the new width.
        helper.itemView.findViewById<FrameLayout>(R.id.flGridItemLayout).layoutParams = params
        helper.itemView.findViewById<TextView>(R.id.tvGridItemName).text = item
    }
}
