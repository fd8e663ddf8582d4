package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * “隐藏排名”开关：点一下询问监听者，监听者同意才切换
 */
class HideRankView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface HideRankChange {
        /**
         * @param isHideRank 想要切换到的状态
         * @return 是否接受这次切换
         */
        fun hideRankChange(isHideRank: Boolean): Boolean
    }

    private var hideRank = false
    private var hideRankChange: HideRankChange? = null

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 13f
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        setOnClickListener {
            val wanted = !hideRank
            if (hideRankChange?.hideRankChange(wanted) == true) {
                setHideRank(wanted)
            }
        }
        setHideRank(false)
    }

    fun setHideRankChange(hideRankChange: HideRankChange) {
        this.hideRankChange = hideRankChange
    }

    fun setHideRank(hideRank: Boolean) {
        this.hideRank = hideRank
        text = if (hideRank) "已隐藏排名" else "隐藏排名"
        setBackgroundColor(Color.parseColor(if (hideRank) "#FF4444" else "#66000000"))
    }
}
