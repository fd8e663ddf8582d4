package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.galmeto.base.utils.Utility

/**
 * 用户等级小标签：“Lv.n”，底色随等级段变化
 */
class SmallUserLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 10f
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    /**
     * 非数字的等级按 0 级显示
     */
    fun setLevel(level: String?) {
        Utility.getSmallLevelBg(level?.toIntOrNull() ?: 0, this)
    }
}
