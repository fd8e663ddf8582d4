package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.utils.DarkModeManager

/**
 * The empty state shown over a list: a line of text, or nothing once the list has rows.
 */
class CommonEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), IEmptyView {

    private var emptyTips = "暂无数据"
    private val tvTips = TextView(context).apply {
        setTextColor(Color.parseColor("#9b9b9b"))
        textSize = 14f
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(tvTips)
        visibility = View.GONE
    }

    /**
     * A view that follows dark mode shows its tip in a light colour while dark mode is on.
     */
    fun setSupportDark(supportDark: Boolean) {
        tvTips.setTextColor(Color.parseColor(if (supportDark && DarkModeManager.isDarkMode()) "#cccccc" else "#9b9b9b"))
    }

    fun setEmptyTips(tips: String) {
        emptyTips = tips
    }

    override fun setErrorType(type: Int) {
        when (type) {
            1 -> {
                tvTips.text = "网络不可用，请检查网络"
                visibility = View.VISIBLE
            }
            2 -> {
                tvTips.text = emptyTips
                visibility = View.VISIBLE
            }
            else -> visibility = View.GONE
        }
    }
}
