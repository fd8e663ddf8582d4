/*
 * Contract for the activity helper. It covers a transformer that ends a stream on a lifecycle
 * event, theme changes and a permission helper. It also provides default EventBus register and
 * unregister calls that are guarded so repeating them does no harm.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle
import com.quararen.permission.PermissionHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import org.greenrobot.eventbus.EventBus

interface IActivityProxy {

    fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): LifecycleTransformer<T>

    class LifecycleTransformer<T>(internal val observable: Observable<*>) :
        ObservableTransformer<T, T> {


        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // takeUntil completes the downstream and disposes the upstream when observable emits
            // its first item.
            return upstream.takeUntil(observable)
        }
    }

    fun changeTheme()

    fun getPermissionHelper(): PermissionHelper

    fun registerEventBus(any: Any) {
        // EventBus throws if a subscriber registers twice, so the check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        }
    }

    fun unregisterEventBus(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        }
    }
}
