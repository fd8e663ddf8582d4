package com.fenrinor.player.utils

import android.util.Log

/**
 * Player library log; every level goes to the "HappyPlayer" tag.
 */
object LogUtil {
    private const val TAG = "HappyPlayer"

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    /** Verbose, for per-frame measuring logs. */
    fun v(msg: String) {
        Log.v(TAG, msg)
    }
}
