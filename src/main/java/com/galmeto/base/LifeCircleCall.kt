/*
 * Wraps a callback so it stops running once its lifecycle owner is destroyed. Constructing it
 * registers it as an observer. ON_DESTROY sets isDestroy and unregisters it, and after that onNext
 * drops every value.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifeCircleCall<T>(val lifecycle: LifecycleOwner, val call: (t: T) -> Unit) : LifecycleObserver {

    var isDestroy: Boolean = false

    init {
        // The androidx lifecycle registry expects observers to be added on the main thread, so
        // construct this there.
        lifecycle.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isDestroy = true
        lifecycle.lifecycle.removeObserver(this)
    }

    /**
     * Detaches early but leaves isDestroy false, so onNext still runs call afterwards.
     */
    fun onFinish() {
        lifecycle.lifecycle.removeObserver(this)
    }

    fun onNext(t: T) {
        if (isDestroy) return
        call(t)
    }
}
