/*
 * A FrameLayout base for video players that keeps a texture view and a cover image inside one
 * movable container and moves that container between three play modes: inline in this layout, full
 * screen in the activity's content view, and a small floating window. Playback calls and state
 * queries go to an engine created lazily from the engine type read from XML, and each returns a
 * default when no engine exists. Construction applies the XML attributes first and then builds the
 * views. bindListeners hooks the status and video-size listeners to the engine. Each new surface
 * from the texture view goes to the engine, and the video ratio, taken from the cover or from the
 * engine, drives measuring and the tiny-window size.
 */
package com.fenrinor.player.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrinor.player.AbsPlayerEngine
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.R
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.HappyEngineFactor
import com.fenrinor.player.utils.LogUtil
import com.fenrinor.player.utils.PalyerUtil
import com.fenrinor.player.video.contronller.IController
import com.fenrinor.player.video.floating.Floating
import com.fenrinor.player.video.floating.TinyFloatView

/**
 * The context is asserted non-null. JvmOverloads generates the one-, two- and three-argument
 * constructors, so inflation from XML also runs the init block below.
 */
abstract class AbsVideoPlayer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context!!, attrs, defStyleAttr), IVideoPlayer, TextureView.SurfaceTextureListener {

    companion object {
        /**
         * Height-to-width ratio for the inline height when neither heightRatio nor videoRatio is
         * known, e.g. a width of 1080 gives (1080 * 0.5625).toInt() = 607.
         */
        private const val DEFAULT_RATIO = 0.5625f
    }

    /**
     * Set from XML. When non-zero, onMeasure uses it ahead of videoRatio and does not cap it by
     * the available height.
     */
    private var heightRatio = 0.0f
    /**
     * Height divided by width of the current video or cover, with 0 meaning unknown. applySource
     * and resetState set it back to 0.
     */
    private var videoRatio = 0f
    /**
     * The texture last handed over by the texture view, kept so the previous one can be released
     * when a new one arrives.
     */
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * The single view that is reparented between this layout, the content view and the floating
     * helper when the play mode changes.
     */
    private lateinit var mContainer: TinyFloatView
    private lateinit var textureContainer: TextureContainer
    private lateinit var mTextureView: HappyTextureView
    private lateinit var mFloating: Floating
    protected lateinit var coverImg: CoverImgView

    protected var isFromLastPosition: Boolean = false
    protected var loop: Boolean = false
    protected var isUseCache: Boolean = false
    private var autoChangeOrientation: Boolean = false
    protected var orientationDetector: OrientationDetector? = null
    protected var surface: Surface? = null
    private var isFirstFrameAsCover: Boolean = false
    private var centerCropError = 0.0f
    protected var videoController: IController? = null

    protected var videoUri: Uri? = null
    protected var headers: Map<String, String>? = null
    private var tag = ""
    protected var engineType = EngineType.MEDIA_PLAYER

    /**
     * The first read creates the engine with whatever engineType holds at that moment.
     * applyAttributes sets engineType before it reads this property, so an engine chosen in XML is
     * the one that gets built.
     */
    open val mPlayerEngine: AbsPlayerEngine? by lazy {
        HappyEngineFactor.create(this@AbsVideoPlayer.context!!.applicationContext, engineType)
    }

    // 21 = normal, 22 = full screen, 23 = tiny window
    private var playMode: Int = 21

    /**
     * Builds the container, inflates the texture container into it, and finds the texture view and
     * cover by id. The mode providers give the container and the texture view a live read of
     * playMode. The orientation detector is created only when autoChangeOrientation came from XML,
     * so this must run after applyAttributes. The detector starts disabled until prepareAsync.
     */
    open fun initView() {
        mContainer = TinyFloatView(context)
        mContainer.modeProvider = { playMode }
        mContainer.setBackgroundColor(Color.parseColor("#000000"))
        addView(mContainer,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        textureContainer =
            LayoutInflater.from(context).inflate(
                R.layout.layout_texture_container,
                mContainer,
                false
            ) as TextureContainer
        mContainer.addView(textureContainer)
        mFloating = Floating(PalyerUtil.scanForActivity(context))
        mTextureView = textureContainer.findViewById(R.id.mTextureView) as HappyTextureView
        mTextureView.setSurfaceTextureListener(this)
        if (autoChangeOrientation) {
            // Angles 0 or 180 while full screen exit full screen, and 90 or 270 while normal enter
            // it. Both pass false because the device has already rotated. In tiny-window mode both
            // branches are skipped.
            orientationDetector = OrientationDetector(PalyerUtil.scanForActivity(context)) {
                if ((it == 0 || it == 180) && isFullScreen()) {
                    exitFullScreen(false)
                }
                if ((it == 90 || it == 270) && isNormal()) {
                    enterFullScreen(false)
                }
            }
            orientationDetector!!.setEnable(false)
        }
        mTextureView.setModeProvider { playMode }
        mTextureView.setLogTag("$tag" + "textureContainer")
        mTextureView.setCenterCropError(centerCropError)
        coverImg = textureContainer.findViewById(R.id.coverImg) as CoverImgView
    }

    /**
     * Does nothing when already full screen. A tiny window is closed first so the container is
     * back in this layout. The container is then removed from the parent that playMode says holds
     * it and added to the content view to fill it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun enterFullScreen(waitByOrientation: Boolean) {
        if (playMode == 22) return
        if (isTinyWindow()) exitTinyWindow()
        PalyerUtil.hideActionBar(context)
        // Only the caller-requested path forces sensor landscape. The detector path leaves the
        // orientation alone.
        if (waitByOrientation) {
            PalyerUtil.scanForActivity(context).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        val contentView =
            PalyerUtil.scanForActivity(context).findViewById<ViewGroup>(android.R.id.content)
        if (playMode == 23) contentView.removeView(
            mContainer
        ) else removeView(mContainer)
        contentView.addView(
            mContainer,
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        playMode = 22
        // playMode is assigned before the listener is told, so getPlayMode already returns the new
        // value inside the callback.
        mPlayerEngine?.statusListener?.onPlayModeChanged(playMode)
        LogUtil.d("$tag" + "MODE_FULL_SCREEN")
    }

    /**
     * Returns true only when it was in full screen. It restores the action bar, requests sensor
     * portrait and puts the container back into this layout. In any other mode it changes nothing
     * and returns false.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun exitFullScreen(waitByOrientation: Boolean): Boolean {
        if (playMode == 22) {
            PalyerUtil.showActionBar(context)
            PalyerUtil.scanForActivity(context).requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            val contentView =
                PalyerUtil.scanForActivity(context).findViewById<ViewGroup>(android.R.id.content)
            contentView.removeView(mContainer)
            addView(
                mContainer,
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            playMode = 21
            mPlayerEngine?.statusListener?.onPlayModeChanged(playMode)
            LogUtil.d("$tag" + "MODE_NORMAL")
            return true
        }
        return false
    }

    /**
     * Disables the orientation detector so rotation cannot switch modes while the video floats.
     * Without a known video ratio it falls back to this view's own shape, e.g. 360 / 640 = 0.5625.
     */
    private fun enterTinyWindow(waitByOrientation: Boolean) {

        if (playMode == 23) return
        orientationDetector?.setEnable(false)
        var ratio = videoRatio
        if (ratio == 0f) {
            ratio = this.height.toFloat() / this.width
        }
        // On this path the floating helper removes the container through onRemoveFromParent and
        // calls onFloatingStarted when done. playMode only becomes tiny window at that callback,
        // so isTinyWindow stays false until then.
        if (waitByOrientation) {
            // the floating helper moves the container and reports back
            mFloating.startFloating(
                ratio,
                mContainer,
                object : Floating.OnFloatingDelegate {
                    override fun onFloatingStarted() {
                        playMode = 23
                        mPlayerEngine?.statusListener?.onPlayModeChanged(playMode)
                        LogUtil.d("$tag" + "MODE_TINY_WINDOW")
                    }

                    override fun onRemoveFromParent() {
                        removeView(mContainer)
                    }
                })
        } else {
            removeView(mContainer)
            val contentView =
                PalyerUtil.scanForActivity(context).findViewById<ViewGroup>(android.R.id.content)
            // The window is 60% of the screen width, with the height taken from the ratio and
            // docked bottom-end with 8dp margins. For example, a 1080 px screen gives w = 648 and
            // a ratio of 0.5625 gives h = 364.
            val w = (PalyerUtil.getScreenWidth(context) * 0.6f).toInt()
            val h = (w * ratio).toInt()
            val lp = LayoutParams(w, h)
            lp.gravity = Gravity.BOTTOM or Gravity.END
            lp.rightMargin = PalyerUtil.dp2px(context, 8f)
            lp.bottomMargin = PalyerUtil.dp2px(context, 8f)
            contentView.addView(mContainer, lp)

            playMode = 23
            mPlayerEngine?.statusListener?.onPlayModeChanged(playMode)
            LogUtil.d("$tag" + "MODE_TINY_WINDOW")
        }
    }

    /**
     * Refused in tiny-window mode. Returns false when there is no detector, which is the case
     * unless autoChangeOrientation was set.
     */
    override fun setLocked(toLock: Boolean): Boolean {
        if (isTinyWindow()) return false
        return orientationDetector?.setLocked(toLock) ?: false
    }

    /**
     * Returns true only from tiny-window mode. It re-enables the detector, stops the floating
     * helper, moves the container from the content view back into this layout and calls
     * resetTranslation on it before switching to normal mode.
     */
    fun exitTinyWindow(): Boolean {
        if (playMode == 23) {
            orientationDetector?.setEnable(true)

            mFloating.stopFloating()
            val contentView =
                PalyerUtil.scanForActivity(context).findViewById<ViewGroup>(android.R.id.content)
            contentView.removeView(mContainer)
            addView(
                mContainer, LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            mContainer.resetTranslation()

            playMode = 21
            mPlayerEngine?.statusListener?.onPlayModeChanged(playMode)
            LogUtil.d("$tag" + "MODE_NORMAL")
            return true
        }
        return false
    }

    /**
     * Loads the cover first, then records the source. applySource clears videoRatio, and the
     * cover's ratio is set again when Glide's callback runs.
     */
    override fun setUp(uir: Uri, headers: Map<String, String>?, cover: Uri, reset: Boolean) {
        setCover(cover)
        applySource(uir, headers, reset)
    }

    @SuppressLint("CheckResult")
    override fun setCover(uri: Uri?) {
        // Loads the image as a bitmap with all disk caching. When it is ready, the cover is shown.
        // If the bitmap has positive sides and its ratio differs from videoRatio, the ratio is
        // stored and the size goes to both the cover and the texture view, e.g. 1920x1080 gives
        // 0.5625. The bitmap is set on the cover in every case.
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    coverImg.visibility = View.VISIBLE
                    LogUtil.d("$tag" + "coverImg h " + resource.width + "     " + resource.height)
                    if (resource.width > 0 && resource.height > 0) {
                        val ratio = resource.height.toFloat() / resource.width
                        if (ratio != videoRatio) {
                            videoRatio = ratio
                            coverImg.setVideoSize(resource.width, resource.height)
                            mTextureView.setVideoSize(resource.width, resource.height)
                        }
                    }
                    coverImg.setImageBitmap(resource)
                }
            })
    }

    /**
     * The controller's view is added into the container, so it moves with the video across all
     * three modes.
     */
    override fun setController(controller: IController) {
        videoController = controller
        controller.attach(this)
        mContainer.addView(controller.getView());
    }

    /**
     * With isFirstFrameAsCover set, the video URI itself is given to Glide as the cover source.
     */
    override fun setDataSource(uir: Uri, headers: Map<String, String>?, reset: Boolean) {
        if (isFirstFrameAsCover) setCover(uir)
        applySource(uir, headers, reset)
    }

    override fun setVolume(volume: Float) {
        mPlayerEngine?.let { it.setVolume(volume) }
    }

    open fun setSpeed(speed: Float) {
        mPlayerEngine?.let { it.setSpeed(speed) }
    }

    override fun updateStatusListener(lister: PlayerStatusListener, reset: Boolean) {
        mPlayerEngine?.let {
            it.updateStatusListener(lister, reset)
        }
    }

    /**
     * State 1 turns keep-screen-on on for the container, and states 9 and 10 turn it off. State 5
     * hides a visible cover 200 ms later. It only takes effect after bindListeners registers it.
     */
    protected var playerStatusListener = object : PlayerStatusListener {
        override fun onPlayStateChanged(playState: Int) {
            when (playState) {
                1 -> {
                    mContainer.keepScreenOn = true
                }
                9 -> {
                    mContainer.keepScreenOn = false
                }
                10 -> {
                    mContainer.keepScreenOn = false
                }
            }
            if (playState == 5 && coverImg.visibility != View.GONE) {
                postDelayed({
                    coverImg.visibility = View.GONE
                }, 200)
            }
        }

        override fun onPlayModeChanged(playMode: Int) {}
    }

    /**
     * video size callback
     */
    protected val videoSizeChangedListener: AbsPlayerEngine.OnVideoSizeChangedListener =
        object : AbsPlayerEngine.OnVideoSizeChangedListener {
            // Only positive sizes update videoRatio and the texture view, e.g. 1280x720 gives
            // 0.5625. Zero sizes are only logged.
            override fun onVideoSizeChanged(mp: AbsPlayerEngine, width: Int, height: Int) {
                if (width > 0 && height > 0) {
                    videoRatio = height.toFloat() / width
                    mTextureView.setVideoSize(width, height)
                }
                LogUtil.d("$tag" + "onVideoSizeChanged ——> width：$width， height：$height")
            }

            override fun onRotationChanged(rotation: Float) {
                mTextureView.rotation = rotation.toFloat()
            }
        }

    /**
     * Attributes are applied before initView because initView reads autoChangeOrientation and
     * centerCropError. Without attrs, every field keeps its declared default.
     */
    init {
        if (attrs != null) {
            val a =
                context!!.obtainStyledAttributes(attrs, R.styleable.happyVideo)
            if (a != null) applyAttributes(a)
            a?.recycle()
        }
        initView()
    }

    /**
     * Registers this class's status listener with reset set to true, plus the size listener.
     * Nothing in this class calls it. Until it runs, the cover is not hidden on state 5,
     * keep-screen-on is not managed, and videoRatio only changes through the cover.
     */
    fun bindListeners() {
        mPlayerEngine?.updateStatusListener(playerStatusListener, true)
        mPlayerEngine?.setOnVideoSizeChangedListener(videoSizeChangedListener)
    }

    /**
     * apply xml attributes
     */
    open fun applyAttributes(typedArray: TypedArray) {
        val eType = typedArray.getInt(
            R.styleable.happyVideo_engine,
            EngineType.MEDIA_PLAYER.type
        )
        // Values matching neither engine type leave engineType at its declared MEDIA_PLAYER.
        when (eType) {
            EngineType.MEDIA_PLAYER.type -> engineType = EngineType.MEDIA_PLAYER
            EngineType.IJK_PLAYER.type -> engineType = EngineType.IJK_PLAYER
        }
        heightRatio = typedArray.getFloat(R.styleable.happyVideo_heightRatio, 0.0f)
        isFromLastPosition =
            typedArray.getBoolean(R.styleable.happyVideo_isFromLastPosition, false)
        loop = typedArray.getBoolean(R.styleable.happyVideo_loop, false)
        isUseCache = typedArray.getBoolean(R.styleable.happyVideo_isUseCache, false)
        autoChangeOrientation =
            typedArray.getBoolean(R.styleable.happyVideo_autoChangeOrientation, false)
        isFirstFrameAsCover =
            typedArray.getBoolean(R.styleable.happyVideo_isFirstFrameAsCover, false)
        centerCropError = typedArray.getFloat(R.styleable.happyVideo_centerCropError, 0.0f)
        // Reading mPlayerEngine here creates the engine with the engineType just set. The
        // from-last-position, loop and cache flags are chained onto its config, which is then set
        // back. config!! is only reached when the engine exists.
        val config =
            if (mPlayerEngine != null) mPlayerEngine!!.getPlayerConfig() else null
        config?.withFromLastPosition(isFromLastPosition)
            ?.withLoop(loop)?.withUseCache(isUseCache)
        if (mPlayerEngine != null) mPlayerEngine!!.setPlayerConfig(config!!)
    }

    /**
     * Overrides the height only in normal mode when the parent gives an AT_MOST height. It uses
     * heightRatio first, then videoRatio capped by the available height, then DEFAULT_RATIO with
     * the same cap. For example, w 1080, h 2000 and videoRatio 0.75 give min(2000, 810) = 810.
     * Every other case passes the specs through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        Log.d("onMeasure", "video" + "$tag" + "w " + w + "       h " + h)
        if (heightMode == MeasureSpec.AT_MOST && isNormal()) {
            if (heightRatio != 0f) {
                super.onMeasure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        (w * heightRatio).toInt(), MeasureSpec.AT_MOST
                    )
                )
            } else if (videoRatio != 0f) {
                super.onMeasure(
                    widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                        Math.min(h, (w * videoRatio).toInt()), MeasureSpec.AT_MOST
                    )
                )
            } else {
                val newHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.min(
                        h, (w * DEFAULT_RATIO).toInt(),
                    ), MeasureSpec.AT_MOST
                )
                super.onMeasure(widthMeasureSpec, newHeightSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Back to the look before a source was set: the controller resets.
     */
    open fun reset() {
        videoController?.reset()
    }

    /**
     * Forgets the last video size and shows the cover again.
     */
    protected fun resetState() {
        videoRatio = 0f
        coverImg.visibility = View.VISIBLE
    }

    /**
     * Only records the URI and headers, clears videoRatio so measuring falls back until a new size
     * is known, and resets the controller. It does not give the source to the engine itself.
     */
    open fun applySource(uir: Uri, headers: Map<String, String>?, reset: Boolean) {
        videoUri = uir
        this.headers = headers
        videoRatio = 0f
        videoController?.reset()
        LogUtil.d("$tag" + "onSetUp ok thread" + Thread.currentThread().id)
    }

    override fun getSourceUri(): Uri? {
        return mPlayerEngine?.getSourceUri()
    }

    fun getPlayMode(): Int = playMode

    /**
     * The new Surface is given to the engine before the old surface and texture are released. The
     * old texture is released only when it is a different object from the new one.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        val oldTexture = surfaceTexture
        val oldSurface = this.surface
        surfaceTexture = surface
        this.surface = Surface(surfaceTexture)

        mPlayerEngine?.let {
            it.setSurface(this.surface!!)
        }
        oldSurface?.release()
        if (oldTexture != null && oldTexture !== surface) oldTexture.release()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {}

    /**
     * Returns false while a texture is held, so the texture view leaves it alone. This class
     * releases it when a new one arrives or in release().
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        return surfaceTexture == null
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {}

    /************************************相关控制***********************************/
    override fun isPlaying() = mPlayerEngine?.isPlaying() ?: false
    /**
     * When no engine exists, getBufferPercentage, getCurrentPosition and getDuration all report
     * zero.
     */
    override fun getBufferPercentage() = mPlayerEngine?.getBufferPercentage() ?: 0
    override fun getCurrentPosition() = mPlayerEngine?.getCurrentPosition() ?: 0L
    override fun getDuration() = mPlayerEngine?.getDuration() ?: 0L
    override fun setPlayerConfig(playerConfig: PlayerConfig) {
        mPlayerEngine?.let { it.setPlayerConfig(playerConfig) }
    }

    /**
     * Without an engine, a new default PlayerConfig is returned each call.
     */
    override fun getPlayerConfig() = mPlayerEngine?.getPlayerConfig() ?: PlayerConfig()
    override fun getVolume() = mPlayerEngine?.getVolume() ?: 0.0f
    override fun getSpeed() = mPlayerEngine?.getSpeed() ?: 0f
    /**
     * Unlike getSpeed, which defaults to 0, this defaults to 1 when there is no engine.
     */
    open fun getPlaybackSpeed() = mPlayerEngine?.getSpeed() ?: 1f
    override fun seekTo(msec: Int) {
        mPlayerEngine?.let { it.seekTo(msec) }
    }

    override fun setMuted(mute: Boolean) {
        mPlayerEngine?.let { it.setMuted(mute) }
    }

    /**
     * The orientation detector is enabled here, so automatic rotation only starts once preparing
     * begins.
     */
    override fun prepareAsync() {
        if (orientationDetector != null) {
            orientationDetector!!.setEnable(true)
        }
        mPlayerEngine?.let { it.prepareAsync() }
    }

    override fun pause() {
        mPlayerEngine?.let { it.pause() }
    }

    override fun resume() {
        mPlayerEngine?.let { it.resume() }
    }

    override fun stop() {
        mPlayerEngine?.let { it.stop() }
    }

    /**
     * The landscape request is made only when the view is already wider than tall.
     */
    fun enterFullScreen() {
        enterFullScreen(width > height)
    }

    /**
     * Disables the detector, releases the surface and texture, and detaches the controller. The
     * engine itself is not released here.
     */
    override fun release() {
        orientationDetector?.disable()
        surface?.release()
        surfaceTexture?.apply { release() }
        videoController?.detach()
    }

    /**
     * Reading mPlayerEngine creates the engine if it does not exist yet, so the tag also reaches
     * the engine's log.
     */
    fun setTagName(tagName: String) {
        tag = tagName
        mPlayerEngine?.let { it.logTag = tagName }
    }

    override fun getPlayState() = mPlayerEngine?.getPlayState() ?: 0

    override fun isCompleted() = mPlayerEngine?.isCompleted() ?: false

    override fun isIdle() = mPlayerEngine?.isIdle() ?: false

    override fun isInitialized() = mPlayerEngine?.isInitialized() ?: false

    override fun isReady() = mPlayerEngine?.isReady() ?: false

    override fun isStarted() = mPlayerEngine?.isStarted() ?: false

    override fun isStopped() = mPlayerEngine?.isStopped() ?: false

    override fun isPaused() = mPlayerEngine?.isPaused() ?: false

    override fun isError() = mPlayerEngine?.isError() ?: false

    override fun isPreparing() = mPlayerEngine?.isPreparing() ?: false

    override fun isBuffering() = mPlayerEngine?.isBuffering() ?: false

    /**
     * Always false when no orientation detector was created.
     */
    fun isLocked(): Boolean {
        return orientationDetector?.isLocked() ?: false
    }

    override fun isFullScreen(): Boolean {
        return playMode == 22
    }

    fun isNormal(): Boolean {
        return playMode == 21
    }

    /**
     * Always passes true; exitFullScreen does the same steps whichever flag it gets.
     */
    fun exitFullScreen(): Boolean {
        return exitFullScreen(true)
    }

    fun isTinyWindow(): Boolean {
        return playMode == 23
    }

    /**
     * Allowed only from normal mode, and always takes the floating helper's path.
     */
    fun enterTinyWindow() {
        if (playMode != 21) return
        enterTinyWindow(true)
    }

}
