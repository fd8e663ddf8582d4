package com.quararen.lib_viewbinding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.quararen.lib_viewbinding.ActivityDelegate
import kotlin.reflect.KProperty

/**
 * `val binding by ActivityViewBinding(XBinding::class.java, this)`: binds the layout already set
 * as content, or inflates it and sets it as content when none is set yet.
 */
class ActivityViewBinding<T : ViewBinding>(
    private val clazz: Class<T>,
    activity: Activity
) : ActivityDelegate<T>(activity) {

    init {
        attachLifecycleFragment(activity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        getBinding()?.let { return it }
        val content = thisRef.findViewById<ViewGroup>(android.R.id.content)
        val binding = if (content.childCount > 0) {
            // under a base-screen toolbar the layout is the wrapper's second child
            val first = content.getChildAt(0)
            val root = if (first is LinearLayout && first.getChildAt(0) is Toolbar) first.getChildAt(1) else first
            clazz.getMethod("bind", View::class.java).invoke(null, root) as T
        } else {
            (clazz.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, thisRef.layoutInflater) as T).also { thisRef.setContentView(it.root) }
        }
        setBinding(binding)
        return binding
    }
}
