package com.belnorex.tv.app.view.activity.newmoment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.utils.ScreenUtils

/**
 * An even gap of 4dp around every card of the moment grids.
 */
class ReItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val space = ScreenUtils.dip2px(view.context, 4f).toInt()
        outRect.set(space, space, space, space)
    }
}
