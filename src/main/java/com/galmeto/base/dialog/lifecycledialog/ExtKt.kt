/*
 * Holds extension functions for the dialog base: one writes gravity, size, offsets and an optional
 * animation style into a Window's layout parameters, and three keep an observer list free of
 * duplicates and notify each entry in order.
 */
package com.galmeto.base.dialog.lifecycledialog

import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes

/**
 *
 *
 * @param resId  设置window style
 * @param gravity  show dialog 窗口 位置
 * @param width window 宽度
 * @param height  window 高度
 *                                  -1 : ViewGroup.LayoutParams.MATCH_PARENT
 *                               -2 : ViewGroup.LayoutParams.WRAP_CONTENT
 */
fun Window.applyGravityStyle(
    gravity: Int,
    @StyleRes resId: Int? = null,
    width: Int = WindowManager.LayoutParams.MATCH_PARENT,
    height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    x: Int = 0,
    y: Int = 0
) {
    val window = this
    // attributes is read, changed in place and assigned back, because the window applies changed
    // layout parameters only on assignment.
    window.attributes = window.attributes.also {
        it.gravity = gravity
        it.width = width
        it.height = height
        it.x = x
        it.y = y
    }
    // A null resId leaves the window's current animations untouched.
    resId?.let {
        window.setWindowAnimations(it)
    }
}

/** 消息分发 */
fun <T> List<T>.notifyOutLifecycleObservers(notifyItem: (T) -> Unit) {
    // Callbacks must not add or remove list entries while this loop runs.
    this.forEach {
        notifyItem.invoke(it)
    }
}

fun <T> MutableList<T>.addIfAbsent(outLifecycleObserver: T) {
    if (contains(outLifecycleObserver)) return
    add(outLifecycleObserver)
}

fun <T> MutableList<T>.removeIfIn(outLifecycleObserver: T) {
    if (contains(outLifecycleObserver)) {
        remove(outLifecycleObserver)
    }
}
