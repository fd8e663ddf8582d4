package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "hide my rank" switch: a tap asks the listener to change to the other state, and the view
 * changes only when the listener accepts.
 */
class HideRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface HideRankChange {
        /** isHideRank: the state asked for; false refuses the change. */
        fun hideRankChange(isHideRank: Boolean): Boolean
    }

    private var hideRank = false
    private var listener: HideRankChange? = null

    init {
        showState()
        setOnClickListener {
            if (listener?.hideRankChange(!hideRank) == true) {
                setHideRank(!hideRank)
            }
        }
    }

    fun setHideRankChange(listener: HideRankChange) {
        this.listener = listener
    }

    fun setHideRank(hide: Boolean) {
        hideRank = hide
        showState()
    }

    private fun showState() {
        text = if (hideRank) "已隐藏排名" else "隐藏排名"
    }
}
