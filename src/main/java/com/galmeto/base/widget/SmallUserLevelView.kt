/*
 * A text view whose look is set by Utility.getSmallLevelBg from a level string.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.galmeto.base.utils.Utility

/**
 * A user's level as a small "Lv.n" badge.
 */
class SmallUserLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setLevel(level: String) {
        // A level that is not a whole number, such as "3a", is passed on as 0.
        Utility.getSmallLevelBg(level.toIntOrNull() ?: 0, this)
    }
}
