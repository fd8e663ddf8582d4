/*
 * Base for a Fragment binding delegate that clears the binding each time the fragment's view is
 * destroyed, so it does not outlive the view while the fragment lives on. After the fragment is
 * created, it observes the view-lifecycle-owner LiveData and adds a destroy hook to each new view
 * lifecycle. Subclasses store and read the binding through the protected getter and setter.
 */
package com.quararen.lib_viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.quararen.lib_viewbinding.ext.doOnCreate
import com.quararen.lib_viewbinding.ext.doOnDestroy
import kotlin.properties.ReadOnlyProperty

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) :
    ReadOnlyProperty<Fragment, T> {

    /**
     * Null before a subclass sets it and after each view destruction, so a new view needs a new
     * binding.
     */
    private var binding: T? = null

    init {
        // Release the binding whenever the fragment's view lifecycle ends.
        fragment.lifecycle.doOnCreate(action = {
            fragment.viewLifecycleOwnerLiveData.observe(fragment, { viewOwner ->
                viewOwner.lifecycle.doOnDestroy { releaseBinding() }
            })
        })
    }

    private fun releaseBinding() {
        binding = null
    }

    protected fun getBinding(): T? {
        return binding
    }

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }

}
