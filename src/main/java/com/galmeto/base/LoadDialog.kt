/*
 * Modal loading dialog that cannot be cancelled by back or outside touches, with an optional title
 * line in its layout.
 */
package com.galmeto.base

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView

/**
 * The context must not be null; the !! throws before the dialog is built.
 */
class LoadDialog(context: Context?) : Dialog(context!!, R.style.TranslucentDialog) {

    init {
        setContentView(R.layout.dialog_progress)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun show(title: String? = null) {
        // A null title clears the text.
        findViewById<TextView>(R.id.loadingTitle).text = title
        show()
    }

    fun showOnce(title: String? = null) {
        // Example: while "Loading" is shown, showOnce("Loading") does nothing and
        // showOnce("Saving") dismisses and reopens the dialog. A null title compares unequal to
        // the empty text, so showOnce(null) always reopens it.
        if (isShowing
            && TextUtils.equals(title, findViewById<TextView>(R.id.loadingTitle).text.toString())
        ) {
            return
        }
        if (isShowing) this.dismiss()
        show(title)
    }

    override fun show() {
        super.show()
    }
}
