/*
 * Holds three playback flags, all false by default. Each with-method sets one flag and returns the
 * same instance, so calls can chain, as in PlayerConfig().withLoop(true).withUseCache(true).
 */
package com.fenrinor.player

class PlayerConfig {
    var loop: Boolean = false
    var fromLastPosition: Boolean = false
    var useCache: Boolean = false

    //是否从上次中断中播放
    fun withFromLastPosition(fromLastPosition: Boolean): PlayerConfig {
        this.fromLastPosition = fromLastPosition
        return this
    }

    //循环播放
    fun withLoop(loop: Boolean): PlayerConfig {
        this.loop = loop
        return this
    }

    fun withUseCache(isUseCache: Boolean):PlayerConfig {
        this.useCache = isUseCache
        return this
    }

}
