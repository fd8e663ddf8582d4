package com.fenrinor.player

/**
 * Player events: play state codes as in AbsPlayerEngine, play mode 21 normal / 22 full screen /
 * 23 tiny window.
 */
interface PlayerStatusListener {
    fun onPlayStateChanged(status: Int)

    fun onPlayModeChanged(model: Int)
}
