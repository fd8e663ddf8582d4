/*
 * Base for a property delegate that keeps an Activity's view binding and drops it when the
 * activity is destroyed. Subclasses store and read the binding through the protected getter and
 * setter. The constructor hooks destruction through the Lifecycle for ComponentActivity, or
 * through the framework activity callback on API 29 and above. For older plain activities,
 * attachLifecycleFragment adds a tagged headless fragment that performs the release.
 */
package com.quararen.lib_viewbinding

import android.app.Activity
import android.app.FragmentManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.quararen.lib_viewbinding.ext.LifecycleFragment
import com.quararen.lib_viewbinding.ext.doOnActivityDestroy
import com.quararen.lib_viewbinding.ext.doOnDestroy
import kotlin.properties.ReadOnlyProperty

abstract class ActivityDelegate<T : ViewBinding>(activity: Activity) :
    ReadOnlyProperty<Activity, T> {

    /**
     * Null until a subclass sets it, and null again after the owning activity is destroyed.
     */
    private var binding: T? = null

    /**
     * The fixed tag lets attachLifecycleFragment find an existing fragment, so repeated calls add
     * only one.
     */
    private val fragmentTag = "com.zennera.binding.lifecycle_fragment"

    init {
        if (activity is ComponentActivity) {
            activity.lifecycle.doOnDestroy(action = { releaseBinding() })
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.doOnActivityDestroy(action = { releaseBinding() })
            }
        }
    }

    private fun releaseBinding() {
        binding = null
    }

    /**
     * Adds a headless fragment that releases the binding when a plain framework
     * activity below API 29 is destroyed.
     */
    fun attachLifecycleFragment(activity: Activity) {
        // These activities, and any activity on API 29 and above, are already covered by the
        // destroy hooks registered in init.
        if ((activity is FragmentActivity) || (activity is AppCompatActivity)) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return
        }
        val fm: FragmentManager = activity.fragmentManager
        if (fm.findFragmentByTag(fragmentTag) == null) {
            fm.beginTransaction().add(LifecycleFragment(action = { releaseBinding() }), fragmentTag)
                .commit()
            // Runs the add at once, so a call made right after this one finds the fragment by its
            // tag.
            fm.executePendingTransactions()
        }
    }

    protected fun getBinding(): T? {
        return binding
    }

    protected fun setBinding(binding: T?) {
        this.binding = binding
    }

}
