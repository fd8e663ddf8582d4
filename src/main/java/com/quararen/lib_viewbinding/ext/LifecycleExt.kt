/*
 * Adds one-shot lifecycle callbacks. Each helper registers an observer or activity callback that
 * removes itself at the first matching event, then runs the action.
 */
package com.quararen.lib_viewbinding.ext

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Runs the action once, at ON_CREATE. */
fun Lifecycle.doOnCreate(action: () -> Unit) = doOnEvent(Lifecycle.Event.ON_CREATE, action)

/** Runs the action once, at ON_DESTROY. */
fun Lifecycle.doOnDestroy(action: () -> Unit) = doOnEvent(Lifecycle.Event.ON_DESTROY, action)

/**
 * A new observer is first caught up to the current state, so doOnCreate on a lifecycle already
 * past creation runs at once, while ON_DESTROY is never replayed.
 */
private fun Lifecycle.doOnEvent(event: Lifecycle.Event, action: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, e: Lifecycle.Event) {
            if (e == event) {
                // Removal comes first, so an action that adds the same hook again cannot be run
                // twice by this observer.
                source.lifecycle.removeObserver(this)
                action()
            }
        }
    })
}

/** Runs the action once, when this activity is destroyed. */
@RequiresApi(Build.VERSION_CODES.Q)
fun Activity.doOnActivityDestroy(action: () -> Unit) {
    // Callbacks registered on the activity itself, from Android 10 on, report only this activity,
    // so the activity passed in needs no check.
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {
            activity.unregisterActivityLifecycleCallbacks(this)
            action()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}
