/*
 * Drives a one-page pager over a RecyclerView. A PagerSnapHelper, attached once the list is
 * attached to a window, settles every scroll on one page. When scrolling stops or a fresh layout
 * completes, the settled page becomes the shown page, receives the single player view and is
 * reported to the listener. Item changes raise the reload flag, so the next completed layout
 * reports the snapped page again even if its position did not change. setViewGroup must run before
 * pages settle, or the player never moves and no events are heard.
 */
package com.galmeto.base.videolsit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-page-at-a-time layout manager. The shared player view moves into the page that settles,
 * and the listener hears which page was left and which one is shown (-1000: the list was laid out
 * anew, reload the current page).
 */
class PagerLayoutManager(context: Context?, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    interface IreloadInterface {
        fun onReloadPage(position: Int, isBottom: Boolean, v: View?)
        fun onDestroyPage(isNext: Boolean, position: Int, v: View?)
    }

    private val snapHelper = PagerSnapHelper()
    private var player: View? = null
    private var listener: IreloadInterface? = null
    /**
     * Starts true so the first completed layout reports its page; onItemsChanged sets it again.
     */
    private var reload = true
    /**
     * Position of the page that holds the player; -1 until a page is shown, which keeps
     * onDestroyPage from firing for the first page.
     */
    private var shown = -1

    fun setViewGroup(player: View, listener: IreloadInterface) {
        this.player = player
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        reload = true
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val page = snapHelper.findSnapView(this) ?: return
        if (reload) {
            reload = false
            show(page)
            listener?.onReloadPage(-1000, getPosition(page) == itemCount - 1, page)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val page = snapHelper.findSnapView(this) ?: return
        val position = getPosition(page)
        // Settling back on the same page after a drag reports nothing.
        if (position == shown) return
        // isNext is true when moving to a higher position, e.g. shown 2 to position 3; the left
        // page's view is null if it is no longer laid out.
        if (shown >= 0) listener?.onDestroyPage(position > shown, shown, findViewByPosition(shown))
        show(page)
        listener?.onReloadPage(position, position == itemCount - 1, page)
    }

    /** Puts the player under the page's controls. */
    private fun show(page: View) {
        shown = getPosition(page)
        val view = player ?: return
        // Already inside this page, so removing and re-adding it is skipped.
        if (view.parent === page) return
        (view.parent as? ViewGroup)?.removeView(view)
        (page as? ViewGroup)?.addView(view, 0)
    }
}
