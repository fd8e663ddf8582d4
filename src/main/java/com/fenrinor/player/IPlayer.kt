/*
 * Declares the control and query surface that engines expose. It covers loading through
 * setDataSource with optional headers and preloading, and the prepareAsync, pause, resume, seekTo,
 * stop and release lifecycle. It also covers volume, mute and config, and state queries. In
 * AbsPlayerEngine the isXxx checks read the integer that getPlayState returns, so callers can
 * branch without knowing the codes. Position and duration are Long, while seekTo takes an Int. A
 * single call either adds or removes a listener, chosen by its boolean.
 */
package com.fenrinor.player

import android.net.Uri

interface IPlayer {

    /**
     * 是否数据源校验中
     */
    fun isPreparing(): Boolean

    /**
     * 初始化状态
     */
    fun isInitialized(): Boolean

    /**
     * 播放结束
     */
    fun isCompleted(): Boolean

    /**
     * 开始播放
     */
    fun isStarted(): Boolean

    /**
     * 当前是否在播放？
     */
    fun isPlaying(): Boolean

    /**
     * 释放播放器
     */
    fun release()

    /**
     * 播放出错
     */
    fun isError(): Boolean

    /**
     * 异步准备好播放
     */
    fun prepareAsync()

    /**
     * 设置声音
     */
    fun setVolume(volume: Float)

    /**
     * 声音
     */
    fun getVolume(): Float

    /**
     * 播放源
     */
    fun getSourceUri(): Uri?

    /**
     * 状态
     */
    fun getPlayState(): Int

    /**
     * 监听
     */
    fun updateStatusListener(lister: PlayerStatusListener, isAdd: Boolean)

    /**
     * 是否暂停
     */
    fun isPaused(): Boolean

    /**
     * 进度
     */
    fun getCurrentPosition(): Long

    /**
     * 设置播放器配置
     */
    fun setPlayerConfig(config: PlayerConfig)

    /**
     * 获取播放器配置
     */
    fun getPlayerConfig(): PlayerConfig

    /**
     * 长度
     */
    fun getDuration(): Long

    /**
     * 获取当前的缓冲百分比
     */
    fun getBufferPercentage(): Int
    fun isBuffering(): Boolean
    fun getSpeed(): Float
    /**
     * 设置静音
     */
    fun setMuted(mute: Boolean)

    fun isIdle(): Boolean

    fun isReady(): Boolean

    fun isStopped(): Boolean

    /**
     * 设置数据源
     * @param uir
     * @param headers
     */
    fun setDataSource(uir: Uri, headers: Map<String, String>? = null, preLoading: Boolean = false)

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 恢复播放
     */
    fun resume()

    /**
     * 定位到指定位置
     * @param pos
     */
    fun seekTo(pos: Int)

    /**
     * 停止播放
     */
    fun stop()
}
