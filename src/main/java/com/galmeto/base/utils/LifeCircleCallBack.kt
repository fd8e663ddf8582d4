/*
 * Wraps a success callback and an optional error callback so that neither runs once the observed
 * lifecycle reaches ON_DESTROY. The constructor registers the object as a lifecycle observer.
 * onDestroy unregisters it and sets a flag that onSuccess and onError check before invoking their
 * callbacks.
 */
package com.galmeto.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifeCircleCallBack<T> : LifecycleObserver {
    private var isOnDestroy = false
    private var lifecycle: Lifecycle
    private var successCall: (T) -> Unit
    private var errorCall: ((Throwable) -> Unit)? = null

    constructor(lifecycle: Lifecycle, successCall: ((T) -> Unit)) : this(
        lifecycle,
        successCall,
        null
    )

    constructor(
        lifecycle: Lifecycle,
        successCall: (T) -> Unit,
        errorCall: ((Throwable) -> Unit)?
    ) {
        this.lifecycle = lifecycle
        this.successCall = successCall
        this.errorCall = errorCall
        lifecycle.addObserver(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle.removeObserver(this)
        isOnDestroy = true
    }


    fun onError(e: Throwable) {
        if (isOnDestroy) {
            return
        }
        // With no error callback supplied, the error is dropped.
        errorCall?.invoke(e)
    }

    fun onSuccess(t: T) {
        if (isOnDestroy) {
            return
        }
        successCall.invoke(t)
    }
}
