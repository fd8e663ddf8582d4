/*
 * Wraps one IjkMediaPlayer for the engine's whole life and mirrors its events into
 * AbsPlayerEngine's integer status, telling statusListener on every change. openSource resets the
 * player and loads a source. prepareAsync or a pre-load starts preparation, and the prepared
 * listener decides whether playback begins. Position, duration and seeks are guarded by status, so
 * the player is not queried before preparation ends.
 */
package com.fenrinor.player.engine

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import com.fenrinor.player.AbsPlayerEngine
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Engine on ijkplayer. Request headers are not passed on (its data source takes none here).
 */
class IjkEngine(context: Context) : AbsPlayerEngine(context) {

    private val player = IjkMediaPlayer()
    private var bufferPercent = 0
    private var sizeListener: OnVideoSizeChangedListener? = null
    /** Start playing as soon as preparation ends (false while only pre-loading). */
    private var playWhenReady = true
    private var speed = 1f

    init {
        // Ijk must not start by itself when prepared; the prepared listener starts it only when
        // playWhenReady allows.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0)
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)
        player.setOnPreparedListener {
            changeStatus(6)
            // Restores the position saved by stop() when the config asks to continue from there.
            if (config.fromLastPosition && savedPosition > 0) {
                player.seekTo(savedPosition.toLong())
            }
            if (playWhenReady) {
                requestFocus()
                player.start()
                changeStatus(2)
            }
        }
        player.setOnCompletionListener {
            // With looping on, completion leaves the status unchanged because playback goes on.
            if (!config.loop) changeStatus(7)
        }
        player.setOnBufferingUpdateListener { _, percent -> bufferPercent = percent }
        player.setOnInfoListener { _, what, extra ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> changeStatus(8)
                // Buffering can end while paused, so the status follows whether the player is
                // actually running.
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> changeStatus(if (player.isPlaying) 2 else 6)
                IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> sizeListener?.onRotationChanged(extra.toFloat())
            }
            false
        }
        player.setOnVideoSizeChangedListener { _, width, height, _, _ ->
            sizeListener?.onVideoSizeChanged(this, width, height)
        }
    }

    private fun changeStatus(newStatus: Int) {
        status = newStatus
        statusListener.onPlayStateChanged(newStatus)
    }

    override fun openSource(uri: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        player.reset()
        bufferPercent = 0
        player.setDataSource(context, uri)
        player.setLooping(config.loop)
        changeStatus(0)
        // A pre-load prepares without playing; a later prepareAsync sets playWhenReady so the
        // prepared listener, or resume, starts playback.
        if (preLoading) {
            playWhenReady = false
            player.prepareAsync()
            changeStatus(1)
        }
    }

    override fun prepareAsync() {
        playWhenReady = true
        // From 0, preparation starts; from 6, a finished pre-load resumes. Any other status, such
        // as 1 during a pre-load, only sets playWhenReady, so the prepared listener starts
        // playback.
        when (status) {
            0 -> {
                player.prepareAsync()
                changeStatus(1)
            }
            6 -> resume()
        }
    }

    override fun setSurface(surface: Surface) {
        player.setSurface(surface)
    }

    override fun applyConfig() {
        player.setLooping(config.loop)
    }

    override fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        sizeListener = videoSizeChangedListener
    }

    override fun setVolume(volume: Float) {
        super.setVolume(volume)
        player.setVolume(volume, volume)
    }

    override fun setSpeed(speed: Float) {
        // Kept here because getSpeed returns this value instead of asking the player.
        this.speed = speed
        player.setSpeed(speed)
    }

    override fun getSpeed(): Float = speed

    /**
     * Status and player must agree; a running player counts as playing even while the status is
     * buffering.
     */
    override fun isPlaying(): Boolean = (isStarted() || isBuffering()) && player.isPlaying

    override fun getCurrentPosition(): Long =
        if (isIdle() || isInitialized() || isPreparing() || isError()) 0L else player.currentPosition

    override fun getDuration(): Long =
        if (isIdle() || isInitialized() || isPreparing() || isError()) 0L else player.duration

    override fun getBufferPercentage(): Int = bufferPercent

    override fun pause() {
        if (isPlaying()) {
            player.pause()
            // a paused player stays ready: the screens and the focus listener resume only a ready one
            changeStatus(6)
        }
    }

    override fun resume() {
        if (isPaused() || isReady() || isCompleted()) {
            requestFocus()
            player.start()
            changeStatus(2)
        }
    }

    override fun seekTo(pos: Int) {
        if (isStarted() || isPaused() || isReady() || isCompleted()) {
            player.seekTo(pos.toLong())
        }
    }

    override fun stop() {
        if (isStarted() || isPaused() || isReady() || isCompleted()) {
            // The position is saved before stopping, so a later prepare can seek back to it.
            savePosition()
            player.stop()
            changeStatus(10)
        }
    }

    override fun release() {
        super.release()
        player.release()
    }
}
