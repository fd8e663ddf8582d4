/*
 * Pull-to-refresh header for SmartRefreshLayout. It inflates a layout holding animation_view,
 * fades and scales that view while the user drags, and plays it once the drag is released.
 * onMoving ties alpha and scale to the pull percent. onStateChanged starts the animation on
 * RefreshReleased and stops it on None. Most other RefreshHeader callbacks are empty, and onFinish
 * returns 0.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.galmeto.base.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import kotlinx.android.synthetic.main.view_refresheader.view.*

class MyRefreshHeader @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null)
    : LinearLayout(context, attrs), RefreshHeader {
    private lateinit var contentView: View
    // startAlpha is the alpha at zero pull, and dAlpha keeps the last alpha computed in onMoving.
    private var startAlpha = 0f
    private var dAlpha = 0f
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate //这里会影响添加的位置
    }

    override fun getView(): View {
        return this
    }

    init {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_refresheader, this)
        contentView.animation_view.loadRes(R.drawable.refresh_loding)
        // Auto play is off, so the animation runs only when onStateChanged starts it.
        contentView.animation_view.setAutoPlay(false)
        contentView.animation_view.alpha = startAlpha
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Example: with startAlpha 0, a percent of 0.5 gives alpha 0.5, and above 1 alpha keeps
        // its last value. Scale follows percent up to 1.35, so a 1.2 pull gives scale 1.2, while a
        // 1.5 pull leaves the last scale set.
        if (percent <= 1) {
            dAlpha = startAlpha + (1 - startAlpha) * percent
            contentView.animation_view.alpha = dAlpha
        }
        if (percent <= 1.35) {
            contentView.animation_view.scaleX = percent
            contentView.animation_view.scaleY = percent
        }

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0;
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        if (newState == RefreshState.RefreshReleased) {
            if (!contentView.animation_view.isRuning())
                contentView.animation_view.start()
        }
        if (newState == RefreshState.None) {
            contentView.animation_view.stop()
        };

    }



}
