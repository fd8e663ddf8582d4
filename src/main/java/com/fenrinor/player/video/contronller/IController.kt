/*
 * Contract for a controller view that receives player status events and can be reset, detached and
 * asked for its View; implementers may skip attach because it has an empty default body.
 */
package com.fenrinor.player.video.contronller

import android.view.View
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.video.IVideoPlayer

interface IController : PlayerStatusListener {

    fun attach(player: IVideoPlayer) {}

    fun reset()

    fun detach()

    fun getView():View
}
