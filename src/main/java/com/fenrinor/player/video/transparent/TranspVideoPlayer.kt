/*
 * Embeds a GL texture view in a FrameLayout to draw a video whose frames hold two halves side by
 * side, and hands almost every playback query and command to a player engine that is built lazily
 * from engineType. The constructor first applies XML attributes, which set engineType before the
 * engine is first touched, then setupView adds the view, sets up EGL with an alpha channel and
 * wires the renderer's Surface to the engine. When the engine reports a size, updateVideoSize
 * halves the width and resizes the texture. An optional orientation detector is turned on in
 * prepareAsync and off in release.
 */
package com.fenrinor.player.video.transparent

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.widget.FrameLayout

import com.fenrinor.player.AbsPlayerEngine
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.R
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.HappyEngineFactor
import com.fenrinor.player.utils.PalyerUtil
import com.fenrinor.player.video.HapyGlTxture
import com.fenrinor.player.video.IVideoPlayer
import com.fenrinor.player.video.OrientationDetector
import com.fenrinor.player.video.contronller.IController

class TranspVideoPlayer : FrameLayout, IVideoPlayer {

    companion object {

        private const val SIXTEEN_NINE_RATIO = 0.5625f
    }

    //默认是media player engine
    protected var engineType = EngineType.MEDIA_PLAYER

    /**
     * 循环播放
     */
    protected var isLoop = false

    /**
     * 从最后一次播放位置进行播放
     */
    protected var isFromLastPosition = false

    /**
     * 横屏，竖屏旋转事件观察者
     */
    protected var orientationDetector: OrientationDetector? = null

    /**
     * 是否开启自动横竖屏切换
     */
    protected var isAutoChangeOrientation = false

    protected var centerCropError = 0f

    /**
     * 高度比率
     */
    protected var heightRatio = 0f

    /**
     * 视频宽高比
     */
    protected var aspectRatio = 0f

    /**
     * 状态值: 21, 22, 23 对应 isCompleted2, isPrepared, isError2
     */
    protected var videoState = 21

    /**
     * 重力系统
     */
    private var frameGravity = Gravity.CENTER

    /**
     * 第一帧显示为封面
     */
    protected var isFirstFrameAsCover = false

    /**
     * container to hold render surface view
     */
    private val mContainer: HapyGlTxture by lazy { HapyGlTxture(context) }

    /**
     * opengl version
     */
    private val glVersion = 2

    //播放引擎，首次使用时按engineType创建
    val mPlayerEngine: AbsPlayerEngine by lazy {
        // The lazy block runs once and reads engineType at that moment, so changing engineType
        // after the engine exists has no effect. Without attrs, setupView triggers creation with
        // MEDIA_PLAYER.
        HappyEngineFactor.create(context!!.applicationContext, engineType)
    }

    //视频缓存
    protected var isUseCache = false

    //视频顶点渲染
    private val renderer: MxRenderer by lazy { MxRenderer() }

    private var videoWidth = 0

    private var videoHeight = 0

    //video uri
    protected var uri: Uri? = null

    //video headers
    protected var headers: Map<String, String>? = null

    /**
     * 播放源地址
     */
    override fun getSourceUri(): Uri? {
        return mPlayerEngine.getSourceUri()
    }

    override fun getCurrentPosition(): Long =
        mPlayerEngine.getCurrentPosition()

    /**
     * 声音大小
     */
    override fun getVolume(): Float =
        mPlayerEngine.getVolume()
    override fun setVolume(volume: Float) {
            mPlayerEngine.setVolume(volume)
        }

    /**
     * Returns false in the error state or when auto orientation was off and no detector exists.
     */
    override fun setLocked(toLock: Boolean): Boolean {
        if (isError2()) return false
        return orientationDetector?.setLocked(toLock) ?: false
    }


    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * applyTypedArray must run before setupView so that engineType is fixed before setupView
     * touches mPlayerEngine.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        attrs?.let {
            context!!.obtainStyledAttributes(attrs, R.styleable.happyVideo)?.apply {
                applyTypedArray(this)
                recycle()
            }
        }
        setupView()
    }

    /**
     * the source video holds two halves side by side,
     * so only half of its width is used for the ratio and the texture size
     */
    private fun updateVideoSize(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            aspectRatio = (videoWidth.toFloat() / 2) / videoHeight
        }
        this.videoWidth = videoWidth / 2
        this.videoHeight = videoHeight
        //change video texture size
        mContainer.setVideoSize(this.videoWidth, this.videoHeight)

    }

    private fun setupView() {
        val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParams.gravity = frameGravity
        addView(mContainer, layoutParams)
        mContainer.setEGLContextClientVersion(glVersion)
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil. With isOpaque false this lets clear pixels show the views behind.
        mContainer.setEGLConfigChooser(8, 8, 8, 8, 16, 0)
        renderer.setOnSurfacePrepareListener(object : MxRenderer.OnSurfacePrepareListener {
            // The renderer passes in the Surface it created, and the engine gets it as its output.
            // The local reference is released at once.
            override fun onSurfacePrepare(surface: Surface) {
                this@TranspVideoPlayer.mPlayerEngine.setSurface(surface)
                surface.release()
            }
        })
        mContainer.setRenderer(renderer)
        // Asks the container to keep its EGL context while paused.
        mContainer.setPreserveEGLContextOnPause(true)
        mContainer.isOpaque = false
        // Registered here so that every size report from the engine reaches updateVideoSize.
        mPlayerEngine.setOnVideoSizeChangedListener(videoSizeListener)
    }

    /**
     * 方向检测器的锁定状态
     */
    override fun isLive(): Boolean {
        // Reports the orientation detector's locked state, and false when no detector exists.
        return orientationDetector?.isLocked() ?: false
    }

    override fun isPreparing(): Boolean =
        mPlayerEngine.isPreparing()

    override fun isStopped(): Boolean {
        return mPlayerEngine.isStopped()
    }

    override fun isInitialized(): Boolean {
        return mPlayerEngine.isInitialized()
    }

    fun setVideoPath(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        this.uri = uir
        this.headers = headers
        // Clears the ratio so that the previous source's value does not apply before the new
        // source reports its size.
        aspectRatio = 0f
        mPlayerEngine.setDataSource(uir, headers, preLoading)
    }

    override fun isCompleted(): Boolean =
        mPlayerEngine.isCompleted()

    override fun isStarted(): Boolean {
        return mPlayerEngine.isStarted()
    }

    override fun isCompleted2(): Boolean =
        videoState == 21

    override fun isReady(): Boolean {
        return mPlayerEngine.isReady()
    }

    override fun isError(): Boolean {
        return mPlayerEngine.isError()
    }

    override fun release() {
        orientationDetector?.setEnable(false)
        mPlayerEngine.release()
    }

    override fun getPlayState(): Int =
        mPlayerEngine.getPlayState()

    val currentState: Int
        get() = videoState

    /**
     * Same path as setUp, which ignores its cover argument.
     */
    override fun setDataSource(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        this.setVideoPath(uir, headers, preLoading)
    }

    override fun updateStatusListener(lister: PlayerStatusListener, add: Boolean) {
        mPlayerEngine.updateStatusListener(lister, add)
    }

    override fun getPlayerConfig(): PlayerConfig =
        mPlayerEngine.getPlayerConfig() ?: PlayerConfig()
    override fun setPlayerConfig(playerConfig: PlayerConfig) {
            mPlayerEngine.setPlayerConfig(playerConfig)
        }

    override fun setCover(uir: Uri?) {}

    override fun isBuffering(): Boolean {
        return mPlayerEngine.isBuffering()
    }

    override fun isPaused(): Boolean =
        mPlayerEngine.isPaused()

    fun applyTypedArray(typedArray: TypedArray) {

        // A value that matches neither known engine leaves engineType unchanged, which is
        // MEDIA_PLAYER unless it was set earlier.
        val engineTypeValue = typedArray.getInt(R.styleable.happyVideo_engine, EngineType.MEDIA_PLAYER.type)
        if (engineTypeValue == EngineType.MEDIA_PLAYER.type) {
            engineType = EngineType.MEDIA_PLAYER
        } else if (engineTypeValue == EngineType.IJK_PLAYER.type) {
            engineType = EngineType.IJK_PLAYER
        }

        frameGravity = typedArray.getInt(R.styleable.happyVideo_frameGravity, Gravity.CENTER)

        heightRatio = typedArray.getFloat(R.styleable.happyVideo_heightRatio, 0f)
        isFromLastPosition = typedArray.getBoolean(R.styleable.happyVideo_isFromLastPosition, false)
        isLoop = typedArray.getBoolean(R.styleable.happyVideo_loop, false)

        isUseCache = typedArray.getBoolean(R.styleable.happyVideo_isUseCache, false)
        isAutoChangeOrientation = typedArray.getBoolean(R.styleable.happyVideo_autoChangeOrientation, false)
        isFirstFrameAsCover = typedArray.getBoolean(R.styleable.happyVideo_isFirstFrameAsCover, false)
        centerCropError = typedArray.getFloat(R.styleable.happyVideo_centerCropError, 0f)

        // Reading the config creates the engine, so this is where the engineType chosen above
        // takes effect. The flags read here go into the config, which is then set back. A null
        // config throws at config!!.
        val config = mPlayerEngine.getPlayerConfig()
        config?.withFromLastPosition(isFromLastPosition)?.withLoop(isLoop)?.withUseCache(isUseCache)
        mPlayerEngine.setPlayerConfig(config!!)
        //横屏竖屏监控
        if (isAutoChangeOrientation) {
            // Portrait (0 or 180) while prepared calls isFullScreen, and landscape (90 or 270)
            // while completed calls release2.
            orientationDetector = OrientationDetector(PalyerUtil.scanForActivity(context)) { orientation: Int ->
                if ((orientation == 0 || orientation == 180) && isPrepared()) {
                    isFullScreen()
                }
                if ((orientation == 90 || orientation == 270) && isCompleted2()) {
                    release2()
                }
            }
            // The detector starts disabled and only begins reporting once prepareAsync enables it.
            orientationDetector?.setEnable(false)
        }
    }

    override fun release2() {

    }

    override fun isFullScreen(): Boolean {
        return false
    }

    fun isSmallScreen(): Boolean {
        return false
    }

    override fun stop() {
        mPlayerEngine.stop()
    }

    override fun setController(controller: IController) {

    }

    override fun isError2(): Boolean {
        return videoState == 23
    }

    override fun isPrepared(): Boolean {
        return videoState == 22
    }

    override fun setUp(uir: Uri, headers: Map<String, String>?, cover: Uri, preLoading: Boolean) {
        setVideoPath(uir, headers, preLoading)
    }

    override fun isPlaying(): Boolean {
        return mPlayerEngine.isPlaying()
    }

    override fun stop2() {

    }

    override fun setMuted(mute: Boolean) {
        mPlayerEngine.setMuted(mute)
    }

    override fun seekTo(pos: Int) {
        mPlayerEngine.seekTo(pos)
    }

    override fun isIdle(): Boolean =
        mPlayerEngine.isIdle()

    override fun prepareAsync() {
        // Enabling the detector before preparation lets orientation changes be seen for the whole
        // playback. It stays allocated after release, so a later call turns it on again.
        orientationDetector?.setEnable(true)
        mPlayerEngine.prepareAsync()
    }

    override fun getDuration(): Long {
        return mPlayerEngine.getDuration()
    }

    override fun getBufferPercentage(): Int {
        return mPlayerEngine.getBufferPercentage()
    }

    override fun getSpeed(): Float {
        return mPlayerEngine.getSpeed()
    }

    override fun resume() {
        mPlayerEngine.resume()
    }


    override fun pause() {
        mPlayerEngine.pause()
    }


    /**
     * Sizes are checked here and again in updateVideoSize, so only positive sizes from the engine
     * resize the texture. Rotation reports are ignored.
     */
    protected val videoSizeListener: AbsPlayerEngine.OnVideoSizeChangedListener =
        object : AbsPlayerEngine.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(mp: AbsPlayerEngine, width: Int, height: Int) {
                if (width > 0 && height > 0) {
                    updateVideoSize(width, height)
                }
            }

            override fun onRotationChanged(rotation: Float) {

            }
        }


}
