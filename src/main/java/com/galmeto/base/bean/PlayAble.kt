package com.galmeto.base.bean

import android.net.Uri

/**
 * An item the vertical video list can play: its cover and the address to play.
 */
interface PlayAble {
    fun getVideoCover(): String

    fun getPlayUrl(): Uri
}
