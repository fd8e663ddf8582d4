package com.quararen.readerAds

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Base of the ad helpers: the ad slot id, whether app downloads ask first, and an optional
 * handler told of load results. Observes the lifecycle it is given.
 */
open class AdsHelper(
    context: Context,
    lifecycle: Lifecycle,
    protected val mAdId: String,
    protected val isDownLoadAppTip: Boolean,
    protected val loadHandler: OnLoadAdSimpleHandler?
) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    interface OnLoadAdSimpleHandler {
        fun onLoadSuccess()
        fun onLoadFailed()
        fun onAdStateChanged(state: Int) {}
        fun onAdClicked() {}
    }
}
