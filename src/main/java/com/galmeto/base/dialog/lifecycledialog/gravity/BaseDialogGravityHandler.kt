/*
 * Observes a DialogFragment's lifecycle: the setters record gravity, animation style and offset
 * before the dialog shows, and on each start the window gets a transparent background and the size
 * and place that the chosen GravityEnum maps to through the applyGravityStyle extension.
 */
package com.galmeto.base.dialog.lifecycledialog.gravity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.galmeto.base.dialog.lifecycledialog.applyGravityStyle
import com.galmeto.base.dialog.lifecycledialog.outlifecycle.OutLifecycleFragmentObserver

/**
 * Places the dialog's window when it starts: gravity, size, offset and animation style.
 */
class BaseDialogGravityHandler(private val dialogFragment: DialogFragment) : LifecycleObserver,
    OutLifecycleFragmentObserver {

    private var gravityEnum = GravityEnum.Center
    /**
     * Null until setAnimationStyleresId is called; it is handed on unchanged.
     */
    private var animationStyleresId: Int? = null
    /**
     * Offsets passed as they are to applyGravityStyle for every gravity.
     */
    var xPosition = 0
    var yPosition = 0

    fun setGravityEnum(gravityEnum: GravityEnum) {
        this.gravityEnum = gravityEnum
    }

    fun setAnimationStyleresId(resId: Int) {
        animationStyleresId = resId
    }

    fun build(): BaseDialogGravityHandler = this

    /**
     * ON_START comes each time the dialog becomes visible again, so settings changed in between
     * take effect then.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // No dialog or no window yet means nothing is applied this time.
        val window = dialogFragment.dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wrap = WindowManager.LayoutParams.WRAP_CONTENT
        val match = WindowManager.LayoutParams.MATCH_PARENT
        // Center is content width by content height, Bottom is full width by content height,
        // HeightFullScreen is full width by full height at the centre.
        when (gravityEnum) {
            GravityEnum.Center -> window.applyGravityStyle(Gravity.CENTER, animationStyleresId, wrap, wrap, xPosition, yPosition)
            GravityEnum.Bottom -> window.applyGravityStyle(Gravity.BOTTOM, animationStyleresId, match, wrap, xPosition, yPosition)
            GravityEnum.HeightFullScreen -> window.applyGravityStyle(Gravity.CENTER, animationStyleresId, match, match, xPosition, yPosition)
        }
    }
}
