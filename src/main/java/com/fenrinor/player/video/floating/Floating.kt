package com.fenrinor.player.video.floating

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenrinor.player.utils.PalyerUtil

/**
 * Moves a view into a small window floating at the bottom end of the activity's content.
 */
class Floating(private val activity: Activity) {

    private var floatingView: View? = null

    interface OnFloatingDelegate {
        fun onFloatingStarted()

        /** The view must be taken out of its current parent now. */
        fun onRemoveFromParent()
    }

    /**
     * [ratio] is height / width of the window, which is 60% of the screen width.
     */
    fun startFloating(ratio: Float, view: View, delegate: OnFloatingDelegate) {
        delegate.onRemoveFromParent()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val w = (PalyerUtil.getScreenWidth(activity) * 0.6f).toInt()
        val lp = FrameLayout.LayoutParams(w, (w * ratio).toInt())
        lp.gravity = Gravity.BOTTOM or Gravity.END
        lp.rightMargin = PalyerUtil.dp2px(activity, 8f)
        lp.bottomMargin = PalyerUtil.dp2px(activity, 8f)
        content.addView(view, lp)
        floatingView = view
        delegate.onFloatingStarted()
    }

    /**
     * Ends floating; the owner puts the view back.
     */
    fun stopFloating() {
        floatingView = null
    }
}
