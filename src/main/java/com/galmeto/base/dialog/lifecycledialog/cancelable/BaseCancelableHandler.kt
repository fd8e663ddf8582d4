package com.galmeto.base.dialog.lifecycledialog.cancelable

import androidx.lifecycle.LifecycleObserver

/**
 * Decides whether a dialog can be dismissed by back or an outside touch.
 */
abstract class BaseCancelableHandler : LifecycleObserver {

    abstract fun setCancelable(cancelable: Boolean)

    abstract fun build(): BaseCancelableHandler
}
