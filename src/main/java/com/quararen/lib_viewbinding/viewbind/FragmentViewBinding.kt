/*
 * Lazily binds a fragment's view: when getBinding() holds nothing, it finds the binding class's
 * static bind(View) by reflection, calls it on the fragment's view, and stores the result so that
 * later reads return it.
 */
package com.quararen.lib_viewbinding.viewbind

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.quararen.lib_viewbinding.FragmentDelegate
import kotlin.reflect.KProperty

/**
 * `val binding by FragmentViewBinding(XBinding::class.java, this)`: binds the fragment's view;
 * read it between onCreateView and onDestroyView.
 */
class FragmentViewBinding<T : ViewBinding>(
    private val clazz: Class<T>,
    fragment: Fragment
) : FragmentDelegate<T>(fragment) {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        getBinding()?.let { return it }
        // requireView throws when the fragment has no view at the moment of the read.
        val binding = clazz.getMethod("bind", View::class.java).invoke(null, thisRef.requireView()) as T
        setBinding(binding)
        return binding
    }
}
