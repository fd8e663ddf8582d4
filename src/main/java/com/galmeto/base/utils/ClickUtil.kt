/*
 * Ignores repeat clicks: a click less than interval ms after the last accepted one is dropped.
 * Because lastTime is top-level, that window is shared by every view that uses clickNoRepeat.
 */
package com.galmeto.base.utils

import android.view.View

var lastTime = 0L

fun View.clickNoRepeat(interval: Long = 400, onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (lastTime != 0L && (currentTime - lastTime) < interval) {
            return@setOnClickListener
        }
        lastTime = currentTime
        onClick(it)
    }
}
