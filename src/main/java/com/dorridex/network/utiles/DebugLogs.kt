/*
 * Debug-level logging for the network monitor classes, under one fixed tag.
 */
package com.dorridex.network.utiles

import android.util.Log

object DebugLogs {
    private const val TAG = "NetworkMonitor"

    fun log(msg: String) {
        Log.d(TAG, msg)
    }
}
