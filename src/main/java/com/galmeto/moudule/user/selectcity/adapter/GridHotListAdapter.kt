/*
 * Shows hot-city names as grid cells and resizes each whole item view so that SPAN_COUNT cells and
 * the gaps between them fill the screen width. ProvinceListAdapter reads SPAN_COUNT for its
 * GridLayoutManager and GridItemDecoration, so all three use one column count.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R

/**
 * <热门城市 RecyclerView 适配器
 */
class GridHotListAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_city_grid_layout, arrayListOf()) {

    /**
     * 一行几列
     */
    companion object {
        var SPAN_COUNT = 4
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val width = mContext.resources.displayMetrics.widthPixels
        val offSetPX = ScreenUtils.dip2px(mContext, 12f)
        val parentMarginPX = ScreenUtils.dip2px(mContext, 20f)
        // Example at 1080px width and density 3: the gap is 36px and the margin 60px, so (1080 -
        // 60 - 36*3) / 4 = 228px; integer division drops any remainder.
        val itemSize = (width - parentMarginPX - offSetPX * (SPAN_COUNT - 1)) / SPAN_COUNT // 总宽度减去边距和中间的间隔距离
        val params = helper.itemView.layoutParams
        params.width = itemSize
        helper.itemView.layoutParams = params
        helper.itemView.findViewById<TextView>(R.id.tvGridItemName).text = item
    }
}
