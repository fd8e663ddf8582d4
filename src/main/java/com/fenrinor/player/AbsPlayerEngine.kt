/*
 * Provides the shared base for player engines. Subclasses supply openSource, applyConfig, the
 * surface and the size listener. This class sends setDataSource through an optional local HTTP
 * cache proxy, keeps an integer status that all the isXxx checks read, and passes state changes to
 * registered listeners through statusListener. Audio focus is requested by subclasses via
 * requestFocus: a transient loss pauses playback, and a later gain resumes it only after such a
 * pause. Playback position is saved per source path through PalyerUtil and read back through
 * savedPosition. release saves the position before resetting the status to idle, notifies
 * listeners, then drops them.
 */
package com.fenrinor.player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.view.Surface
import com.fenrinor.player.cache.HttpProxyCacheManager
import com.fenrinor.player.utils.LogUtil
import com.fenrinor.player.utils.PalyerUtil

abstract class AbsPlayerEngine(context: Context) : IPlayer {
    protected val context: Context = context
    protected var playerStatusListeners: ArrayList<PlayerStatusListener> = arrayListOf()
    /**
     * 播放配置
     */
    protected var config = PlayerConfig()
    /**
     * 播放状态
     */
    protected var status: Int = -1
    /**
     * 日志控制
     */
    var logTag: String = ""
    /**
     * 是否失去焦点
     */
    private var focusLost = false

    /**
     * A gain resumes only when focusLost was set by a transient loss that paused active playback
     * and the player is ready (status 6 or 8). Any other focus change is ignored here.
     */
    private val audioFocusListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                //获得焦点
                AudioManager.AUDIOFOCUS_GAIN -> {
                    if (focusLost && isReady()) {
                        resume()
                    }
                    focusLost = false
                }
                //焦点短暂丢失
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    if (isPlaying()) {
                        pause()
                        focusLost = true
                    }
                }
            }
        }
    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * 获取保存的播放进度
     */
    protected val savedPosition: Int
        get() = PalyerUtil.getPosition(
            context, url?.path
        )

    /**
     * Forwards each event to every registered listener in the order they were added. release uses
     * it to announce the idle state.
     */
    val statusListener = object : PlayerStatusListener {

        override fun onPlayModeChanged(model: Int) {
            for (listener in playerStatusListeners) {
                listener.onPlayModeChanged(model)
            }
        }

        override fun onPlayStateChanged(status: Int) {
            for (listener in playerStatusListeners) {
                listener.onPlayStateChanged(status)
            }
        }
    }

    /**
     * 清除播放监听
     */
    fun clearStatusListeners() {
        playerStatusListeners.clear()
    }

    /**
     * 请求焦点
     */
    protected fun requestFocus() {
        // Cleared so that a loss left over from an earlier request cannot cause a resume on the
        // next gain.
        focusLost = false
        audioManager.requestAudioFocus(
            audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
    }

    /**
     * 保存播放位置
     */
    protected fun savePosition() {
        // Playing, completed, buffering and ready states store the current position. An error
        // stores 0, so a later restore starts from the beginning. Every other status leaves the
        // stored value as it was.
        if (isPlaying() || isCompleted() || isBuffering() || isReady()) {
            PalyerUtil.savePosition(context, url?.path, getCurrentPosition().toInt())
        } else if (isError()) {
            PalyerUtil.savePosition(context, url?.path, 0)
        }
    }

    override fun release() {
        // Saved while the state still tells where playback stood.
        savePosition()
        // -1 is the idle code that isIdle checks.
        status = -1
        audioManager.abandonAudioFocus(audioFocusListener)
        statusListener.onPlayStateChanged(status)
        Runtime.getRuntime().gc()
        // Cleared only after the idle notification, so listeners still receive it.
        playerStatusListeners.clear()
    }

    interface OnVideoSizeChangedListener {
        fun onVideoSizeChanged(mp: AbsPlayerEngine, width: Int, height: Int)
        fun onRotationChanged(rotation: Float)
    }

    override fun isPreparing(): Boolean = status == 1
    override fun isInitialized(): Boolean = status == 0
    override fun isCompleted(): Boolean = status == 7
    override fun isStarted(): Boolean = status == 2
    override fun isError(): Boolean = status == 9
    override fun getPlayState(): Int = status
    override fun isPaused(): Boolean = status == 3
    override fun isBuffering(): Boolean = status == 8
    override fun isIdle(): Boolean = status == -1
    /**
     * Buffering (8) counts as ready as well as status 6.
     */
    override fun isReady(): Boolean = status == 6 || isBuffering()
    override fun isStopped(): Boolean = status == 10

    /**
     * 设置音量
     */
    private var volume = 0.5f

    /**
     * 播放源
     */
    private var url: Uri? = null

    override fun updateStatusListener(lister: PlayerStatusListener, isAdd: Boolean) {
        if (isAdd) {
            this.playerStatusListeners.add(lister)
        } else {
            this.playerStatusListeners.remove(lister)
        }
    }

    final override fun setDataSource(
        uir: Uri, headers: Map<String, String>?, preLoading: Boolean
    ) {
        val source = uir.toString()
        val proxyUrl: Uri
        if (source.startsWith("http") && config.useCache) {
            val cacheManager = HttpProxyCacheManager.getInstance()
            val proxy = cacheManager.getProxyServer(context.applicationContext)
            val proxied = proxy.getProxyUrl(source)
            LogUtil.log(logTag + "setUp  proxyUrl  " + proxied)
            proxyUrl = Uri.parse(proxied)
        } else {
            //原路径播放
            proxyUrl = uir
        }
        // Keeps the original uri rather than the proxied one, so saved positions are keyed on its
        // path and getSourceUri returns what the caller passed.
        url = uir
        openSource(proxyUrl, headers, preLoading)
        // Passes the remembered volume again, so an engine that overrides setVolume can apply it
        // to the newly opened source.
        setVolume(volume)
    }

    override fun setVolume(volume: Float) {
        this.volume = volume
    }

    /**
     * 设置视频显示区域
     */
    abstract fun setSurface(surface: Surface)

    abstract fun openSource(
        uri: Uri, headers: Map<String, String>?, preLoading: Boolean
    )

    override fun setPlayerConfig(config: PlayerConfig) {
        this.config = config
        // Runs on every config change, whether or not a source has been opened yet.
        applyConfig()
    }

    override fun getPlayerConfig(): PlayerConfig = this.config

    override fun getVolume(): Float = this.volume

    abstract fun applyConfig()
    final override fun getSourceUri(): Uri? = url

    open fun setSpeed(speed: Float) {}
    open fun defaultSpeed() = 1f
    override fun getSpeed(): Float = 1f

    private var volumeBeforeMute: Float = 0f
    /**
     * Muting records the current volume first, so that unmuting can restore it.
     */
    override fun setMuted(mute: Boolean) {
        if (mute) {
            volumeBeforeMute = volume
            setVolume(0f)
        } else {
            setVolume(volumeBeforeMute)
        }
    }

    /**
     * 设置视频尺寸改变监听
     */
    abstract fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener)

    companion object {
        //单曲循环
        const val MODE_SINGLE: Int = 0x001

        //列表循环
        const val MODE_LIST: Int = 0x002
    }
}
