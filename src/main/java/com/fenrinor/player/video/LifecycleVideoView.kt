package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.fenrinor.player.utils.PalyerUtil

/**
 * A HappyVideoPlayer that follows its activity's lifecycle: it pauses when the screen pauses,
 * goes on where it was when the screen resumes, and releases the engine when it is destroyed.
 */
class LifecycleVideoView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HappyVideoPlayer(context, attrs, defStyleAttr), LifecycleObserver {

    /** Paused by the lifecycle (not by the user), so resuming the screen plays again. */
    private var pausedByLifecycle = false

    init {
        (PalyerUtil.scanForActivity(getContext()) as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onHostPause() {
        if (isPlaying()) {
            pause()
            pausedByLifecycle = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onHostResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false
            resume()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onHostDestroy() {
        release()
    }
}
