/*
 * Defines a video player on top of IPlayer, adding setup with a cover image, locking, a controller
 * and a full-screen query. Each suffixed method defaults to its matching IPlayer call, and
 * getCurrentPosition2 converts the position to Int.
 */
package com.fenrinor.player.video

import android.net.Uri
import com.fenrinor.player.IPlayer
import com.fenrinor.player.video.contronller.IController

interface IVideoPlayer : IPlayer {
    /**
     * cover has no default but follows the defaulted headers, so a call that leaves out headers
     * must pass cover by name.
     */
    fun setUp(uir: Uri, headers: Map<String, String>? = null, cover: Uri, preLoading: Boolean = false)
    fun setLocked(toLock: Boolean): Boolean
    fun setController(controller: IController)
    fun isLive(): Boolean = false
    fun isFullScreen(): Boolean
    fun getCurrentPosition2(): Int = getCurrentPosition().toInt()
    fun isError2(): Boolean = isError()
    fun isCompleted2(): Boolean = isCompleted()
    fun isPlaying2(): Boolean = isPlaying()
    fun isPrepared() : Boolean = isReady()
    fun stop2() = stop()
    fun release2() = release()
    fun setCover(uir: Uri?)
}
