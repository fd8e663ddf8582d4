/*
 * Keeps one ProgressDialog in a process-wide singleton; showing a new one first dismisses the
 * previous one.
 */
package com.galmeto.base.widget

import android.app.Activity
import android.app.ProgressDialog

/**
 * One system loading dialog at a time, with a message.
 */
class LoadingDialog private constructor() {

    companion object {
        private val instance = LoadingDialog()

        @JvmStatic
        fun getInstance() = instance
    }

    private var dialog: ProgressDialog? = null

    fun showSysLoadingDialog(activity: Activity, message: String) {
        // Dismisses any dialog still showing so two never stack.
        cancelLoadingDialog()
        dialog = ProgressDialog(activity).apply {
            setMessage(message)
            // Back and outside taps do not close it; only cancelLoadingDialog does.
            setCancelable(false)
            show()
        }
    }

    fun cancelLoadingDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
