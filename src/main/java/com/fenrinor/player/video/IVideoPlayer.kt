package com.fenrinor.player.video

import android.net.Uri
import com.fenrinor.player.IPlayer
import com.fenrinor.player.video.contronller.IController

interface IVideoPlayer : IPlayer {
    /**
     * headers and preLoading have defaults but cover does not, so callers that skip headers must
     * pass cover by name.
     */
    fun setUp(uir: Uri, headers: Map<String, String>? = null, cover: Uri, preLoading: Boolean = false)
    fun setLocked(toLock: Boolean): Boolean
    fun setController(controller: IController)
    fun isLive(): Boolean
    fun isFullScreen(): Boolean
    fun getCurrentPosition2(): Int
    fun isError2(): Boolean
    fun isCompleted2(): Boolean
    fun isPlaying2(): Boolean
    fun isPrepared() : Boolean
    fun stop2()
    fun release2()
    fun setCover(uir: Uri?)
}
