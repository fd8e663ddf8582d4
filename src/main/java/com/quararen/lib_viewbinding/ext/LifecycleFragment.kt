package com.quararen.lib_viewbinding.ext

import android.app.Fragment

/**
 * Headless platform fragment that runs the action when its activity is destroyed, for activities
 * without a Lifecycle.
 */
@Suppress("DEPRECATION")
class LifecycleFragment(private val action: () -> Unit) : Fragment() {

    constructor() : this({})

    override fun onDestroy() {
        super.onDestroy()
        action()
    }
}
