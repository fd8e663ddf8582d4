/*
 * Runs a video editing screen: it plays a local video, lets the user pick a trim range on a
 * thumbnail strip, and lets them add a music track, a caption and stickers. When the player is
 * prepared, its duration sizes the thumbnail strip and drives one FFmpeg frame-extraction command,
 * whose output files are polled into the strip's image views. Border drags on the ThumbnailView
 * set startTime and endTime, which the player's progress and completion callbacks use to loop that
 * range. Export chains trim, music mix and view overlay, each finish callback advancing
 * currentVideoPath and calling the next step, then copies the last file into the album and deletes
 * the working directory.
 */
package com.zennera.module_videoedit

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zennera.module_videoedit.databinding.ActivityVideoeditInfoBinding
import com.zennera.module_videoedit.dialog.InputDialog
import com.zennera.module_videoedit.dialog.LoadingDialog
import com.zennera.module_videoedit.dialog.SelectTiezhiDialog
import com.zennera.module_videoedit.player.IJKPlayerImp
import com.zennera.module_videoedit.util.FfmpegUtils
import com.zennera.module_videoedit.util.FileHelper
import com.zennera.module_videoedit.util.RxJavaUtil
import com.zennera.module_videoedit.view.ThumbnailView
import com.zennera.module_videoedit.view.TouchView
import com.quararen.lib_viewbinding.viewbind.ActivityViewBinding
import com.quararen.logger.LogUtil
import com.quararen.ut.ViewUtil
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.ext.asToast
import com.galmeto.base.utils.MathUtils
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.utils.Utility

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * ARouter registers the screen under this path, and the ARouter.inject call in setViewData fills
 * videoPath from the launching route's extras.
 */
@Route(path = "/videoedit/VideoEditInfoActivity")
class VideoEditInfoActivity : SimpleBaseActivity(), View.OnClickListener {

    /**
     * Name returned by FileHelper.createDir for this session's frame folder; FFmpeg writes
     * numbered JPEGs there and extractFrame reads them back.
     */
    private var frameDirName: String? = null
    // 视频路径
    @Autowired(required = false)
    @JvmField
    var videoPath: String = ""

    private var cutVideoDir: String = ""//剪切视频目录
    /**
     * Export pipeline cursor: reset to videoPath at the start of trimVideo, then replaced by each
     * step's output file so the next FFmpeg command reads the latest result.
     */
    private var currentVideoPath: String = ""//当前视频路径，用于追加操作

    //生成有view的视频
    private var videoWidth: Int = 0
    /**
     * videoWidth and videoHeight stay 0 until adjustPlayerLayout runs from the player's size
     * callback; saveBitmapVideo divides by the captured bitmap size to scale the overlay to these
     * values.
     */
    private var videoHeight: Int = 0

    private val binding: ActivityVideoeditInfoBinding by ActivityViewBinding(ActivityVideoeditInfoBinding::class.java, this)

    /**
     * The caption dialog only writes its result into tvTag inside rlBackground, so the text
     * reaches the export through saveBitmapVideo's view capture.
     */
    private val addTextDialog: InputDialog by lazy {
        InputDialog().apply {
            listener = {
                this@VideoEditInfoActivity.binding.tvTag.text = it
            }
        }
    }


    /**
     * The sticker dialog hands back a drawable resource id, and each pick adds another TouchView;
     * earlier stickers are never removed.
     */
    private val selectTiezhiDialog: SelectTiezhiDialog by lazy {
        SelectTiezhiDialog().apply {
            listener = {
                addTouchView(it)
            }
        }
    }



    /**
     * Stickers are fixed at 80 x 57 dp and start centred in rlBackground, the same container
     * saveBitmapVideo renders into the overlay image.
     */
    private fun addTouchView(tiezhiRes: Int) {
        val textView = TouchView(this)
        textView.setBackgroundResource(tiezhiRes)
        val params = RelativeLayout.LayoutParams(dpToPx(80), dpToPx(57))
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        textView.layoutParams = params
        binding.rlBackground.addView(textView)
    }

    /**
     * The crop borders are unlocked only by the crop tab; every other tab locks them again before
     * opening its dialog or activity.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rb_crop -> {
                binding.thumbnailView.setCropLocked(false)
            }
            R.id.rb_add_music -> {
                binding.thumbnailView.setCropLocked(true)
                // Request code 2 is never compared in onActivityResult, which accepts any
                // RESULT_OK result as a music pick.
                startActivityForResult(Intent(this, AddMusicActivity::class.java), 2)
            }
            R.id.rb_add_text -> {
                binding.thumbnailView.setCropLocked(true)
                addTextDialog.show(supportFragmentManager, "")
            }
            R.id.rb_add_watermark -> {
                binding.thumbnailView.setCropLocked(true)
                selectTiezhiDialog.show(supportFragmentManager)
            }
            R.id.iv_close -> {
                finish()
            }
        }
    }

    /**
     * 屏幕高度
     */
    private fun getScreenHeightPx(): Int {
        val screenHeight = ScreenUtils.getScreenHeight(this)
        return screenHeight
    }

    /**
     * 屏幕宽度
     */
    private fun getScreenWidthPx(): Int {
        val screenHeight = ScreenUtils.getScreenWidth(this)
        return screenHeight
    }

    /**
     * Text for addTextOverlay; nothing in this class assigns it, so it stays empty unless set from
     * outside.
     */
    var overlayText: String = ""

    /**
     * 动态添加文字到播放器
     */
    private fun addTextOverlay() {
        val textView = TextView(applicationContext)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        textView.layoutParams = params
        // ViewUtil.sp2px converts 11 sp to a pixel value before it is handed to setTextSize.
        textView.setTextSize(ViewUtil.sp2px(11f))
        textView.setTextColor(getColor(R.color.white))
        textView.text = overlayText
        binding.rlBackground.addView(textView)
    }

    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * True once the user has dragged a crop border; from then on the completion and progress
     * callbacks keep playback between startTime and endTime.
     */
    private var isRangeLooping = false

    //计算裁剪的起始时间段
    private fun computeTrimRange() {
        //计算左侧距离的百分比
        val leftMargin = dpToPx(10)
        // Border positions include a 10 dp left inset, so it is subtracted before dividing by the
        // strip width. Example: density 2 gives a 20 px inset; with a 1000 px strip and
        // leftBorderX 220, leftPercent is 0.2, and a 60000 ms video gives startTime 12000.
        val leftPercent: Float = (binding.thumbnailView.leftBorderX() - leftMargin) / binding.llThumbnail.width
        startTime = (videoDuration * leftPercent).toLong()
        //计算右侧的百分比
        val rightDecrease = binding.thumbnailView.rightBorderX() - leftMargin
        // The right border uses the same inset: rightBorderX 820 gives 800 / 1000 = 0.8, so
        // endTime is 48000 for the 60000 ms example.
        val rightPercent: Float = rightDecrease / binding.llThumbnail.width
        endTime = (videoDuration * rightPercent).toLong()
    }

    private fun dpToPx(dp: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel: 80 dp at density 2.625 is
        // 210.0 + 0.5 = 210.5, which becomes 210.
        return (dp * scale + 0.5f).toInt()
    }

    private var frameDisposable: Disposable? = null

    //插图片的线程
    private fun extractFrame(frameDir: String) {
        // The disposable is stored before any pass runs so loadFrames can stop its own loop and
        // onDestroy can cancel it.
        frameDisposable = RxJavaUtil.loop(300, object : RxJavaUtil.OnRxLoopListener {
            override fun isLoopActive(): Boolean? {
                return true
            }

            // Each pass pairs the i-th file in the frame folder with the i-th ImageView in
            // llThumbnail, so the number of views created by extractThumbnails bounds how many
            // frames are shown.
            override fun loadFrames() {
//将抽取的帧依次显示到缩略图，已显示的跳过
                val frameFiles = File(frameDir).listFiles()
                var i = 0
                while (i < frameFiles.size) {
                    val framePath = frameFiles[i].absolutePath
                    if (i < binding.llThumbnail.getChildCount()) {
                        val childAt = binding.llThumbnail.getChildAt(i)
                        val iv = childAt as ImageView
                        // A null tag marks a view that has no frame yet; storing the path makes
                        // later passes skip decoding that view again.
                        if (iv.tag == null) {
                            iv.tag = framePath
                            val bitmap = BitmapFactory.decodeFile(framePath)
                            iv.setImageBitmap(bitmap)
                        }
                    } else {
                        // Reached once the folder holds more files than there are views, which
                        // stops further polling; dispose may be called several times in one pass,
                        // which RxJava treats as a no-op after the first.
                        frameDisposable!!.dispose()
                    }
                    i++
                }
            }

            override fun onError(throwable: Throwable?) {
            }

            override fun onFinish() {
            }
        })
    }

    // 音乐播放
    private var musicPlayer: MediaPlayer? = null

    /**
     * Second export step: with no music chosen it goes straight to the overlay step, otherwise it
     * mixes musicPath into currentVideoPath and continues only from onFinish.
     */
    private fun mixMusicIntoVideo() {

        if (musicPath.isNotEmpty()) {
            val mixmusicCommand =
                FfmpegUtils.mixAudioCommand(currentVideoPath, musicPath, getMusicVideoPath() )
            RxFFmpegInvoke.getInstance().runCommandRxJava(mixmusicCommand)
                .subscribe(object : RxFFmpegSubscriber() {
                    override fun onFinish() {
                        currentVideoPath = getMusicVideoPath( )
                        saveBitmapVideo( )
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {}
                    override fun onCancel() {}
                    override fun onError(message: String?) {
                        LogUtil.debug("musicVideo--Error:$message")
                        ("导出失败，出现了未知错误~").asToast()
                        // Every FFmpeg failure in the export chain ends the same way: a toast and
                        // a dismissed loading dialog, with no later steps run and the activity
                        // left open.
                        dismissLoadingDialog()
                    }
                })
        } else {
            saveBitmapVideo()
        }
    }

    /**
     * These path helpers append fixed names to FileHelper.baseDir, so they depend on setViewData
     * having called setBaseDir first.
     */
    private fun getMusicVideoPath(): String {
        return FileHelper.baseDir + "musicVideo.mp4"
    }

    private fun getBitmapVideoPath(): String {
        return FileHelper.baseDir + "bitmapVideo.mp4"
    }

    //合并vew,保存并将临时视频插入相册
    private fun saveBitmapVideo() {
        // The capture uses rlBackground's current on-screen size, so it contains whatever views
        // sit in it at export time, such as the tag text and stickers.
        val bitmap = Bitmap.createBitmap(binding.rlBackground.width, binding.rlBackground.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        binding.rlBackground.draw(canvas)
        //和原始视频一样大小
        val matrix = Matrix()
        val x = videoWidth * 1.0f / bitmap.width
        val yy = videoHeight * 1.0f / bitmap.height
        // Scales the capture to the video frame. Example: a 1080 x 608 view over a 1920 x 1080
        // video gives factors of about 1.78 on both axes, so the PNG comes out about 1920 x 1080.
        matrix.postScale(x, yy)
        val bitmap1 =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The millisecond timestamp gives each export its own PNG name inside baseDir.
        val pendingTempPath = FileHelper.baseDir + System.currentTimeMillis() + ".png"
        val fos = FileOutputStream(File(pendingTempPath))
        bitmap1.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()

        val command = FfmpegUtils.overlayVideoCommand(
            currentVideoPath,
            getBitmapVideoPath(),
            pendingTempPath,
            0,
            0
        )
        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    // Final step: the album copy has to happen before baseDir is deleted, because
                    // bitmapVideo.mp4 lives in that directory.
                    saveToAlbum(getBitmapVideoPath())
                    //删除tmp目录
                    FileHelper.deleteDirectory(FileHelper.baseDir)
                    finish()
                }

                override fun onProgress(progress: Int, progressTime: Long) {}
                override fun onCancel() {}
                override fun onError(message: String?) {
                    LogUtil.debug("bitmapVideo--Error:$message")
                    ("导出失败，出现了未知错误~").asToast()
                    dismissLoadingDialog()
                }
            })
    }

    // 播放音乐
    private fun playMusic(musicPath: String) {
        // An empty path, which includes a pick with a missing extra, leaves any current track
        // playing.
        if (musicPath.isNotEmpty()) {
            try {
                if (musicPlayer == null) {
                    musicPlayer = MediaPlayer()
                }
//音乐播放
                musicPlayer?.apply {
                    // reset lets one MediaPlayer be reused when the user picks a different track;
                    // playback starts from the prepared listener, not right after prepareAsync.
                    reset()
                    setDataSource(musicPath)
                    prepareAsync()
                    isLooping = true
//监听音乐是否准备好
                    setOnPreparedListener {
                        musicPlayer?.start()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private var musicPath: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // A missing extra becomes an empty string, which makes playMusic do nothing and
            // mixMusicIntoVideo skip the mix step.
            musicPath = data?.getStringExtra(EXTRA_MUSIC_PATH) ?: ""
            playMusic(musicPath)
        }
    }

    /**
     * 加载中
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * 显示保存中dialog
     */
    private fun showLoadingDialog( ) {
        mLoadingDialog.show(supportFragmentManager)
    }

    private fun dismissLoadingDialog( ) {
        // The isAdded check lets the error and save paths call this even when the dialog is not
        // showing.
        if (mLoadingDialog.isAdded) {
            mLoadingDialog.dismiss()
        }
    }

    private var pendingLayoutHeight = 0

    /**
     * 保存视频到相册：将视频文件复制到相册，然后插入mediaStore数据库
     */
    private fun saveToAlbum(outputPath:String) {
        val outputFile = File(outputPath)
        // Copies to a DCIM path from FileHelper and registers it with MediaStore; only when the
        // file exists are the loading dialog dismissed and the success toast shown.
        if (outputFile.exists()) {
            //保存到相册
            val path = FileHelper.getDcimVideoPath(".mp4")
            FileHelper.copyFile(outputFile.absolutePath, path)
            //更新数据库
            FileHelper.insertVideoToMediaStore(path, this)
            dismissLoadingDialog()
            ("已保存到系统相册").asToast()
        }
    }

    private var videoDuration: Long = 0

    // 裁剪
    private fun trimVideo() {
        // Each export starts again from the source video, not from the result of an earlier
        // export.
        currentVideoPath = videoPath
        //裁剪的开始时间和时长
        val startTimeString: String = Utility.generateTime(startTime)
        val durationString: String = Utility.generateTime(endTime - startTime)
        val durationValue: Long = endTime - startTime
        // Trimming is skipped when no range was chosen, since startTime and endTime both stay 0
        // and the length is 0, and when the range covers exactly the full duration; with the 12000
        // to 48000 ms example it trims 36000 ms.
        if (durationValue > 0L && durationValue != videoDuration) {
            val cmd =
                FfmpegUtils.trimVideoCommand(
                    currentVideoPath,
                    startTimeString,
                    durationString,
                    getCutVideoPath()
                )
            RxFFmpegInvoke.getInstance().runCommandRxJava(cmd)
                .subscribe(object : RxFFmpegSubscriber() {
                    override fun onFinish() {
                        currentVideoPath = getCutVideoPath()
                        mixMusicIntoVideo()
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {}
                    override fun onCancel() {}
                    override fun onError(message: String?) {
                        LogUtil.debug("cutVideo--Error:$message")
                        ("导出失败，出现了未知错误~").asToast()
                        dismissLoadingDialog()
                    }
                })
        } else {
            mixMusicIntoVideo()
        }
    }

    private var pendingOutputPath: String = ""
    private var pendingOutputName: String = ""

    /**
     * Layout resource id handed to SimpleBaseActivity.
     */
    override protected fun requestLayoutId(): Int {
        return R.layout.activity_videoedit_info
    }

    @SuppressLint("ClickableViewAccessibility")
    override protected fun setViewData(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //初始化路由注解参数
        ARouter.getInstance().inject(this)
        currentVideoPath = videoPath


//视频输出路径
        cutVideoDir = FileConstants.rootDir + "cutvideo" + File.separator
        // Sets the shared base directory that all intermediate paths are built from and that
        // onDestroy deletes.
        FileHelper.setBaseDir(cutVideoDir)
        frameDirName = FileHelper.createDir(System.currentTimeMillis().toString())

        // Base-class loading indicator; it stays up until the frame-extraction command in
        // extractThumbnails finishes or fails.
        showLoadDialog(null)
        setupPlayer()
        binding.thumbnailView.setOnScrollBorderListener(object :
            ThumbnailView.OnScrollBorderListener {
            override fun onScrollEnd() {
                seekToTrimStart()
            }

            // A border drag pauses playback and switches to range looping; the seek to the new
            // start waits until onScrollEnd.
            override fun onScrollBorder(snapLeft: Float, snapRight: Float) {
                binding.player.pause()
//循环播放一段
                isRangeLooping = true
                computeTrimRange()
            }
        })

        binding.rbCrop.setOnClickListener(this)
        binding.rbAddMusic.setOnClickListener(this)
        binding.rbAddText.setOnClickListener(this)
        binding.rbAddWatermark.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)

        binding.player.setOnClickListener(View.OnClickListener {
            if (binding.player.isPlaying()) {
                binding.player.pause()
            } else {
                binding.player.start()
            }
        })

        // Starts the export chain trimVideo, then mixMusicIntoVideo, then saveBitmapVideo, behind
        // the loading dialog.
        binding.tvFinishEdit.setOnClickListener(View.OnClickListener {
//数据待处理，loading
            showLoadingDialog()
//完成最终编辑操作，保存视频
            trimVideo()
        })

        binding.sbVideoProcess.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This also runs when the player callbacks set progress in code, which keeps the
                // time label in step with playback.
                binding.tvVideoTime.text =
                    formatProgressLabel(seekBar!!.progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.player.seekTo(seekBar!!.progress.toLong())
                binding.player.start()
            }
        })

        // The seek bar is display-only: disabled and unfocusable, so its progress changes only
        // from player callbacks and seekToTrimStart.
        binding.sbVideoProcess.setClickable(false)
        binding.sbVideoProcess.setEnabled(false)
        binding.sbVideoProcess.setFocusable(false)
        binding.thumbnailView.setCropLocked(true)
    }

    private fun setupPlayer() {
        binding.player.setDataSource(videoPath)
        try {
            binding.player.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        binding.player.setLooping(false)
        // Looping is turned off so this listener can decide where to restart: at startTime while a
        // range is active, otherwise at 0.
        binding.player.setOnCompletionListener {
            if (isRangeLooping) {
                binding.player.seekTo(startTime)
            } else {
                binding.player.seekTo(0)
            }
            binding.player.start()
        }
//配置直播播放器监听器
        binding.player.setVideoPlayerListener(object : IJKPlayerImp.VideoPlayerListener {
            override fun onBufferingUpdate(p0: IMediaPlayer?, p1: Int) {
            }

            override fun onCompletion(p0: IMediaPlayer?) {
            }

            // Stops and releases the player on any error; returning false leaves the error
            // unhandled for the player's own handling.
            override fun onError(p0: IMediaPlayer?, p1: Int, p2: Int): Boolean {
                binding.player.stop()
                binding.player.release()
                return false
            }

            override fun onInfo(p0: IMediaPlayer, p1: Int, p2: Int): Boolean {
                return false
            }

            override fun onPrepared(p0: IMediaPlayer?) {
//渲染到缩略图
                videoDuration = p0!!.duration
                extractThumbnails()
                binding.sbVideoProcess.progress = p0.currentPosition.toInt()
                binding.sbVideoProcess.max = p0.duration.toInt()
                binding.player.start()
                // Starts playback, then pauses it 100 ms later, leaving the player paused near the
                // start.
                binding.player.postDelayed(Runnable {
                    binding.player.pause()
                }, 100)
            }

            override fun onProgress(tvTime: String?, currentTime: Long) {
                if (isRangeLooping) {
                    LogUtil.debug("videocut--startTime:" + Utility.processToTime(startTime))
                    LogUtil.debug("videocut--endTime:" + Utility.processToTime(endTime))
                    LogUtil.debug("videocut--postion:" + Utility.processToTime(currentTime))
                    // While looping a range, reaching endTime jumps back to startTime. Example:
                    // with 12000 to 48000, position 48100 seeks to 12000; positions at or before
                    // 12000 leave the bar and label unchanged.
                    if (currentTime >= endTime) {
                        binding.player.seekTo(startTime)
                    } else if (currentTime > startTime) {
                        binding.sbVideoProcess.setProgress(currentTime.toInt())
                        binding.tvVideoTime.text = tvTime
                    }
                } else {
                    binding.sbVideoProcess.setProgress(currentTime.toInt())
                    binding.tvVideoTime.text = tvTime
                }
            }

            override fun onSeekComplete(p0: IMediaPlayer?) {}

            override fun onVideoSizeChanged(
                p0: IMediaPlayer,
                p1: Int,
                p2: Int,
                p3: Int,
                p4: Int
            ) {
                adjustPlayerLayout(p0)
            }
        })
    }

    private fun formatProgressLabel(position: Long): String {
        return Utility.processToTime(position) + "/" + Utility.processToTime(
            videoDuration
        )
    }

    private fun adjustPlayerLayout(p0: IMediaPlayer) {
        // 视频旋转90度的情况，则需要交换宽高
        if (binding.player.getVideoRotation() == 90) {
            videoHeight = binding.player.height
            videoWidth = (videoHeight * MathUtils.dele(
                p0.videoHeight.toFloat(), p0.videoWidth.toFloat()
            )).toInt()
        } else {
            videoWidth = p0.videoWidth
            videoHeight = p0.videoHeight
        }
//调整播放器显示比例
        val proportion = videoWidth * 1.0f / videoHeight
        val llp = binding.rlBackground.getLayoutParams()
        // 竖屏视频按播放器高度计算宽度，否则按屏幕宽度计算高度
        if (videoHeight > videoWidth) {
            llp.height = binding.player.getHeight()
            llp.width = (llp.height * proportion).toInt()
        } else {
            llp.width = getScreenWidthPx()
            llp.height = (llp.width / proportion).toInt()
        }
        binding.rlBackground.setLayoutParams(llp)
    }

    /**
     * Called when a border drag ends, so the bar, label and picture all move to the new trim
     * start.
     */
    private fun seekToTrimStart() {
        binding.sbVideoProcess.progress = startTime.toInt()
        binding.tvVideoTime.text = formatProgressLabel(startTime)
        binding.player.seekTo(startTime)
    }

    override fun onPause() {
        super.onPause()
        if (binding.player.isPlaying()) {
            binding.player.pause()
        }
        if (musicPlayer != null && musicPlayer!!.isPlaying) {
            musicPlayer!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes video every time the activity comes back, even if the user had paused it by
        // tapping.
        if (!binding.player.isPlaying()) {
            binding.player.start()
        }
        if (musicPlayer != null && !musicPlayer!!.isPlaying) {
            musicPlayer!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletes the working directory, then cancels the frame-polling loop and releases both
        // players.
        FileHelper.deleteDirectory(FileHelper.baseDir)
        frameDisposable?.dispose()
        binding.player.release()
        if (musicPlayer != null) {
            musicPlayer!!.release()
        }
        musicPlayer = null
    }


    private fun getCutVideoPath(): String {
        return FileHelper.baseDir + "cutVideo.mp4"
    }

    private fun extractThumbnails() {
        val screenWidth = binding.llThumbnail.getWidth()
        // One thumbnail per whole second, at least one and capped at 17. Example: 60000 ms gives 17 views, fps = 17
        // / 60 ≈ 0.283, and each view is stripWidth / 17 wide.
        val totalSeconds: Int = (videoDuration / 1000).toInt()
        val requiredFrames = if (totalSeconds > 17) {
            17
        } else {
            maxOf(totalSeconds, 1)
        }
        val videoDurationSeconds = videoDuration.toFloat() / 1000
        val fps = requiredFrames / videoDurationSeconds
        // Integer division can leave unused pixels: a 1000 px strip with 17 views gives 58 px
        // views, 986 px in total.
        val imageViewWidth = screenWidth / requiredFrames
        for (i in 0 until requiredFrames) {
            val iv = ImageView(this@VideoEditInfoActivity)
            val layoutParams = ViewGroup.LayoutParams(imageViewWidth, -1)
            iv.layoutParams = layoutParams
            iv.setBackgroundColor(Color.parseColor("#000000"))
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            binding.llThumbnail.addView(iv)
        }
//抽取帧：每秒抽取的帧数按缩略图数量计算
        val frameCommand = FfmpegUtils.extractFramesCommand(
            videoPath,
            fps,
            frameDirName + "/frame_%05d.jpeg"
        )
        RxFFmpegInvoke.getInstance().runCommandRxJava(frameCommand)
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    hideLoadDialog()
                    // Polling starts only after FFmpeg has finished writing all frames; on error
                    // the strip's views keep their black background.
                    extractFrame(frameDirName!!)
                }

                override fun onProgress(progress: Int, progressTime: Long) {}
                override fun onCancel() {}
                override fun onError(message: String?) {
                    LogUtil.debug("executeExtractFrame--Error:$message")
                    hideLoadDialog()
                }
            })
    }

    companion object {
        /**
         * Intent extra key under which the music screen's result carries the chosen audio file
         * path.
         */
        const val EXTRA_MUSIC_PATH = "INTENT_MUSIC_PATH"
    }
}
