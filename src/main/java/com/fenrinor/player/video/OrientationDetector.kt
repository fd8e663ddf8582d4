package com.fenrinor.player.video

import android.app.Activity
import android.view.OrientationEventListener

/**
 * Reports device rotation snapped to 0, 90, 180 or 270 degrees, once per change, unless locked.
 */
class OrientationDetector(activity: Activity, private val callback: (Int) -> Unit) :
    OrientationEventListener(activity) {

    private var current = 0
    private var locked = false

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN || locked) return
        val snapped = ((orientation + 45) / 90 % 4) * 90
        if (snapped != current) {
            current = snapped
            callback(snapped)
        }
    }

    fun setEnable(enable: Boolean) {
        if (enable) enable() else disable()
    }

    /**
     * Returns the lock state now in force.
     */
    fun setLocked(locked: Boolean): Boolean {
        this.locked = locked
        return this.locked
    }

    fun isLocked() = locked
}
