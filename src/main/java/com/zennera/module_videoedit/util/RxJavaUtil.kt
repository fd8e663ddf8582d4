package com.zennera.module_videoedit.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object RxJavaUtil {

    /**
     * Calls loadFrames on the main thread every [period] ms while isLoopActive answers true.
     * Dispose the result to stop early.
     */
    fun loop(period: Long, listener: OnRxLoopListener): Disposable {
        return Observable.interval(period, TimeUnit.MILLISECONDS)
            .takeWhile { listener.isLoopActive() == true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.loadFrames() }, { listener.onError(it) }, { listener.onFinish() })
    }

    interface OnRxLoopListener {
        fun isLoopActive(): Boolean?

        fun loadFrames()

        fun onError(throwable: Throwable?)

        fun onFinish()
    }
}
