/*
 * Base for a Dialog binding delegate that keeps the binding in a nullable field. When a Lifecycle
 * is given, the binding is cleared when that lifecycle is destroyed; otherwise the owner has to
 * call the public releaseBinding itself.
 */
package com.quararen.lib_viewbinding

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import com.quararen.lib_viewbinding.ext.doOnDestroy
import kotlin.properties.ReadOnlyProperty

abstract class DialogDelegate<T : ViewBinding>(lifecycle: Lifecycle? = null) :
    ReadOnlyProperty<Dialog, T> {

    private var binding: T? = null

    init {
        if (lifecycle != null) lifecycle.doOnDestroy { releaseBinding() }
    }

    fun releaseBinding() {
        binding = null
    }

    protected fun getBinding(): T? {
        return binding
    }

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }
}
