/*
 * A list video player that does not own an engine but borrows the single shared one from
 * ListEngineManager. getEngine returns it only while this player is the current one. prepareAsync
 * claims the engine and leaves a callback that removes this player's listeners when another player
 * takes over. It then sets the surface, size listener, status listeners, config and data source,
 * and starts preparing.
 */
package com.fenrinor.player.video.list

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.R
import com.fenrinor.player.video.AbsVideoPlayer

open class HappyListVideoPlayer : AbsVideoPlayer {

    private var group: String = "default"

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun prepareAsync() {
        orientationDetector?.setEnable(true)
        if (videoUri == null) {
            return
        }

        // The lambda runs later, when a different player attaches, and unhooks this player's
        // listeners from the shared engine.
        ListEngineManager.attachPlayer(this) {
            getEngine()?.updateStatusListener(playerStatusListener, false)
            if (videoController != null) {
                updateStatusListener(videoController!!, false)
            }
        }

        getEngine()?.setSurface(surface!!)

        getEngine()?.setOnVideoSizeChangedListener(videoSizeChangedListener)
        getEngine()?.updateStatusListener(playerStatusListener, true)

        if (videoController != null) {
            updateStatusListener(videoController!!, true)
        }


        val config = getEngine()?.getPlayerConfig()
        config?.withFromLastPosition(isFromLastPosition)?.withLoop(loop)?.withUseCache(isUseCache)
        getEngine()?.setPlayerConfig(config!!)

        getEngine()?.setDataSource(videoUri!!, headers, false)
        getEngine()?.prepareAsync()

    }

    fun replay() {
        prepareAsync()
    }

    override fun release() {
        super.release()
        // The shared engine is stopped only if this player still holds it, so releasing an
        // off-screen player leaves the playing one alone.
        if (getEngine() != null) {
            ListEngineManager.release()
        }

    }
    fun getEngine() = if (ListEngineManager.currentPlayer == this) ListEngineManager.getEngine() else null
    override fun getPlayerConfig(): PlayerConfig {

        // When this player is not current, it reports the manager's shared config.
        return getEngine()?.getPlayerConfig() ?: ListEngineManager.config
    }

    override fun applyAttributes(typedArray: TypedArray) {
        super.applyAttributes(typedArray)
        group = typedArray.getString(R.styleable.happyVideo_group) ?: "default"
    }


}
