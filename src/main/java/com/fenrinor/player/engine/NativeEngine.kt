/*
 * The same status life cycle as the ijk engine, on the platform MediaPlayer: one player per
 * engine, with events mapped to AbsPlayerEngine status codes and reported to statusListener. It
 * differs in passing request headers to the data source, in reporting errors as status 9, and in
 * setting and reading speed through PlaybackParams on API 23 and up.
 */
package com.fenrinor.player.engine

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.Surface
import com.fenrinor.player.AbsPlayerEngine
import com.fenrinor.player.utils.LogUtil

/**
 * Engine on android.media.MediaPlayer.
 */
class NativeEngine(context: Context) : AbsPlayerEngine(context) {

    private val player = MediaPlayer()
    private var bufferPercent = 0
    private var sizeListener: OnVideoSizeChangedListener? = null
    /** Start playing as soon as preparation ends (false while only pre-loading). */
    private var playWhenReady = true

    init {
        // Preparation always ends in 6; playback then starts only if playWhenReady is set, so a
        // pre-load waits there for prepareAsync.
        player.setOnPreparedListener {
            changeStatus(6)
            if (config.fromLastPosition && savedPosition > 0) {
                player.seekTo(savedPosition)
            }
            if (playWhenReady) {
                requestFocus()
                player.start()
                changeStatus(2)
            }
        }
        player.setOnCompletionListener {
            if (!config.loop) changeStatus(7)
        }
        player.setOnErrorListener { _, what, extra ->
            LogUtil.log(logTag + "MediaPlayer error $what $extra")
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            changeStatus(9)
            true
        }
        player.setOnBufferingUpdateListener { _, percent -> bufferPercent = percent }
        player.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> changeStatus(8)
                // Ends in 2 or 6, depending on whether the player is running after the stall.
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> changeStatus(if (player.isPlaying) 2 else 6)
            }
            false
        }
        player.setOnVideoSizeChangedListener { _, width, height ->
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
        // Here the headers reach the source; the reset above returns the player to idle, which
        // setDataSource requires.
        player.setDataSource(context, uri, headers)
        player.isLooping = config.loop
        changeStatus(0)
        if (preLoading) {
            // With preLoading true the status goes 0 then 1, and when prepared it stays at 6,
            // silent, until prepareAsync resumes it.
            playWhenReady = false
            player.prepareAsync()
            changeStatus(1)
        }
    }

    override fun prepareAsync() {
        playWhenReady = true
        when (status) {
            0 -> {
                player.prepareAsync()
                changeStatus(1)
            }
            // pre-loaded (or preparing for a pre-load): play once ready
            6 -> resume()
        }
    }

    override fun setSurface(surface: Surface) {
        player.setSurface(surface)
    }

    override fun applyConfig() {
        player.isLooping = config.loop
    }

    override fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        sizeListener = videoSizeChangedListener
    }

    override fun setVolume(volume: Float) {
        super.setVolume(volume)
        player.setVolume(volume, volume)
    }

    override fun setSpeed(speed: Float) {
        // Speed is set only on API 23 and up once prepared; in other states the call does nothing
        // and the value is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (isReady() || isStarted() || isPaused())) {
            val wasPlaying = player.isPlaying
            player.playbackParams = player.playbackParams.setSpeed(speed)
            // Setting PlaybackParams can start a player that is not running, so one that was not
            // playing is paused again.
            if (!wasPlaying && player.isPlaying) player.pause()
        }
    }

    override fun getSpeed(): Float {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (isReady() || isStarted() || isPaused())) {
            return player.playbackParams.speed
        }
        // Before API 23, or before preparation, the speed comes from defaultSpeed() rather than
        // the player.
        return defaultSpeed()
    }

    override fun isPlaying(): Boolean = (isStarted() || isBuffering()) && player.isPlaying

    /**
     * Zero until preparation finishes, or after an error, so the player is never asked in those
     * states.
     */
    override fun getCurrentPosition(): Long =
        if (isIdle() || isInitialized() || isPreparing() || isError()) 0L else player.currentPosition.toLong()

    override fun getDuration(): Long =
        if (isIdle() || isInitialized() || isPreparing() || isError()) 0L else player.duration.toLong()

    override fun getBufferPercentage(): Int = bufferPercent

    override fun pause() {
        // Only a playing player is paused; in any other status the call does nothing.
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
            player.seekTo(pos)
        }
    }

    override fun stop() {
        if (isStarted() || isPaused() || isReady() || isCompleted()) {
            // The position is kept before stopping; after 10, prepareAsync (which acts only on 0
            // or 6) cannot restart playback, so a new openSource is needed.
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
