package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * A video player that follows the lifecycle it observes: it pauses when the screen pauses, plays
 * on when the screen comes back (only if it was playing), and releases with the screen.
 */
class LifecycleVideoView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HappyVideoPlayer(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Set when ON_PAUSE paused a playing video, so ON_RESUME does not start one the user paused.
     */
    private var pausedByLifecycle = false

    init {
        // The player's own listeners (screen on, cover, video size) go to the engine once.
        bindListeners()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onLifecyclePause() {
        if (isPlaying) {
            pause()
            pausedByLifecycle = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onLifecycleResume() {
        if (pausedByLifecycle && isReady()) {
            resume()
        }
        pausedByLifecycle = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        release()
    }
}
