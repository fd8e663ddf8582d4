/*
 * Counts down from a millisecond value in one-second steps on a Handler, reporting each remaining
 * value and the end to an optional listener. start queues the first message; the handler then
 * ticks, subtracts 1000 and requeues itself until the value reaches zero or below, and onFinish
 * runs half a second later. As a lifecycle observer, pause and resume only mute or unmute tick
 * delivery while the counting goes on, and destroy drops all queued work.
 */
package com.galmeto.base.utils

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class TimeCountUtil @JvmOverloads constructor(val millisInFuture: Long)  : LifecycleObserver{
    private var isPause: Boolean = false

    val WHAT = 102
    var millis = millisInFuture
    private var timeCountUtilListener: TimeCountUtilListener? = null
    private var isCountDownTimering = false

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object. For example, starting from 3000 the ticks report 3000, 2000, 1000 and
     * 0, and onFinish follows 500 ms after the last tick.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT -> {
                    onTick(millis)
                    if (millis <= 0) {
                        isCountDownTimering = false
                        removeMessages(WHAT)
                        postDelayed({ onFinish() },500)
                    } else {
                        millis -= 1000
                        sendEmptyMessageDelayed(WHAT, 1000)
                    }
                }


            }
        }
    }

    /**
     * Only changes the next value the handler reads; it neither stops nor starts a running
     * countdown.
     */
    fun resetMillis( millis: Long=millisInFuture) {
        this.millis = millis
    }


    private fun startSchedule() {
        handler.sendEmptyMessage(WHAT)
    }

    /**
     * millis is kept, so a later start resumes from the remaining value unless resetMillis is
     * called first.
     */
    fun cancel() {
        handler.removeMessages(WHAT)
        isCountDownTimering = false
    }


    fun getTimeCountUtilListener(): TimeCountUtilListener? {
        return timeCountUtilListener
    }

    fun isCountDownTimering(): Boolean {
        return isCountDownTimering
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
    }


        fun onFinish() {
            handler.removeMessages(WHAT)
            isCountDownTimering = false
            timeCountUtilListener?.onFinish()
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(activity: LifecycleOwner) {
        isPause = false
    }


        fun onTick(millisUntilFinished: Long) {
            isCountDownTimering = true
            if (isPause) {
                return
            }
            timeCountUtilListener?.onTick(millisUntilFinished)

            Log.d("onTick", "onTick " + millisUntilFinished)
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(activity: LifecycleOwner) {
        isPause = true
    }

    fun setTimeCountUtilListener(timeCountUtilListener: TimeCountUtilListener?) {
        this.timeCountUtilListener = timeCountUtilListener
    }

    fun start() {
        if (isCountDownTimering) {
            return
        }
        isCountDownTimering = true
        startSchedule()
    }


    interface TimeCountUtilListener {
        fun onFinish()
        fun onTick(millisUntilFinished: Long)
    }
}
