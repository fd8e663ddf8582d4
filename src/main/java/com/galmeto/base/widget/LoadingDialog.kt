package com.galmeto.base.widget

import android.content.Context
import com.galmeto.base.LoadDialog

/**
 * 全局一个的加载框：同一时间只显示一个，再次显示会先关掉上一个
 */
class LoadingDialog private constructor() {

    companion object {
        private val instance = LoadingDialog()

        @JvmStatic
        fun getInstance(): LoadingDialog = instance
    }

    private var dialog: LoadDialog? = null

    fun showSysLoadingDialog(context: Context?, msg: String) {
        cancelLoadingDialog()
        dialog = LoadDialog(context).apply { show(msg) }
    }

    fun cancelLoadingDialog() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        dialog = null
    }
}
