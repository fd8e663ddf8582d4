/*
 * Fragment observer extending the base observer with view, visibility and hidden-state callbacks;
 * every method defaults to a no-op, and onCreateView returns null unless an implementer supplies a
 * view.
 */
package com.galmeto.base.dialog.lifecycledialog.outlifecycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 *
 * @description: fragment扩展观察者，可以监听更多生命周期事件
 */
interface OutLifecycleFragmentObserver : OutLifecycleObserver {

    fun onHiddenChanged(hidden: Boolean) {}

    fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    fun onActivityCreated(savedInstanceState: Bundle?) {}

    fun onDestroyView() {}

    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }
}
