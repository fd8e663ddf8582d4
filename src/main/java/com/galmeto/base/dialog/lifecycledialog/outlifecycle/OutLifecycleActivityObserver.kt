/*
 * Activity observer adding result and touch callbacks with no-op defaults; the touch hook returns
 * false unless overridden.
 */
package com.galmeto.base.dialog.lifecycledialog.outlifecycle

import android.content.Intent
import android.view.MotionEvent

/**
 *
 * @description: activity的扩展观察者，可以监听更多生命周期事件
 */
interface OutLifecycleActivityObserver : OutLifecycleObserver {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    fun _dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
