package com.galmeto.base.dialog.lifecycledialog.cancelable

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * Applies the chosen cancelable flag to the dialog when it is created; cancelable by default.
 */
class CanCancelHandler(private val dialogFragment: DialogFragment) : BaseCancelableHandler() {

    private var cancelable = true

    override fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    override fun build(): BaseCancelableHandler = this

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        dialogFragment.isCancelable = cancelable
    }
}
