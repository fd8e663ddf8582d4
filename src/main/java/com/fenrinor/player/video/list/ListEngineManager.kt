/*
 * A single shared object that owns one lazily created engine for all list players and tracks which
 * player currently holds it. init must run before the first getEngine, because createEngine reads
 * context with !!. attachPlayer stops the engine and runs the previous player's scroll-out
 * callback before recording the new player.
 */
package com.fenrinor.player.video.list

import android.content.Context
import com.fenrinor.player.AbsPlayerEngine
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.HappyEngineFactor
import com.fenrinor.player.video.IVideoPlayer

object ListEngineManager {
    private var context: Context? = null
    private var engineType: EngineType = EngineType.MEDIA_PLAYER
    private var engine: AbsPlayerEngine? = null
    var currentPlayer: IVideoPlayer? = null
    private set
    var scrollOutCallback: (() -> Unit)? = null
    private set
    val config= PlayerConfig()

    private fun createEngine() = HappyEngineFactor.create(
        context!!.applicationContext,
        engineType
    ).apply {
        setPlayerConfig(config)
    }

    fun attachPlayer(videoPlayer: IVideoPlayer, scrollOutCall: () -> Unit) {
        getEngine().stop()
        // Listeners are told state -1 while the old player is still wired, before the handover.
        getEngine().statusListener.onPlayStateChanged(-1)

        // The previous player's callback runs before it is replaced, so that player detaches its
        // listeners first.
        scrollOutCallback?.let {
            it()
        }
        scrollOutCallback = scrollOutCall
        currentPlayer = videoPlayer
    }
    fun release() {
        getEngine().stop()
        currentPlayer = null
        scrollOutCallback = null
        // Clearing the listeners means the next attachPlayer's -1 notification reaches no old
        // listeners.
        getEngine().clearStatusListeners()
    }

    fun getEngine(): AbsPlayerEngine {
        if (engine == null) {
            engine = createEngine()
        }
        return engine!!
    }


    fun init(
        context: Context,
        engineType: EngineType,
        fromLastPosition: Boolean,
        loop: Boolean,
        _useCache:Boolean,
    ) {
        this.context = context
        this.engineType = engineType
        config.withFromLastPosition(fromLastPosition).withLoop(loop).withUseCache(_useCache)
    }

}
