/*
 * Plays a video preview and lets the user pick a playback speed, then re-encodes the whole file at
 * that speed with FFmpeg and saves the result to the album. setViewData lets ARouter fill path,
 * fileName and fileType, then derives inputPath and outputPath, copying a bundled asset when the
 * routed file is missing. The speed field is written by the selector callback and read by the save
 * click, so the export uses the last chosen value. The player is shared by the lifecycle
 * callbacks, the tap toggle and onDestroy.
 */
package com.zennera.module_videoedit

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zennera.module_videoedit.databinding.ActivityVideoTransmissionBinding
import com.zennera.module_videoedit.player.IJKPlayerImp
import com.zennera.module_videoedit.util.FileHelper
import com.zennera.module_videoedit.util.FileUtils
import com.belnorex.tv.app.viewmodel.VideoReverseModel
import com.quararen.lib_viewbinding.viewbind.ActivityViewBinding
import com.galmeto.base.BaseActivity
import com.galmeto.base.ext.asToast
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import java.io.IOException
import tv.danmaku.ijk.media.player.IMediaPlayer

@Route(path = "/video/video_transmission")
class VideoTransmissionActivity : BaseActivity<VideoReverseModel>(), View.OnClickListener {
    @Autowired
    @JvmField
    var path: String = ""

    @Autowired
    @JvmField
    var fileName: String = ""

    @Autowired
    @JvmField
    var fileType: String = ""

    val binding by ActivityViewBinding(ActivityVideoTransmissionBinding::class.java, this)
    var inputPath: String = ""
    var outputPath: String = ""
    /**
     * Starts at 1.0 to match the selector's initial index 1 in initView.
     */
    var speed = 1.0f


    override fun requestLayoutId(): Int {
        return R.layout.activity_video_transmission
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        val baseDir = FileUtils.ensureBaseDir()
        inputPath = path + fileType
        // With fileName "clip" and fileType ".mp4", the result is baseDir followed by
        // "speedclip.mp4".
        outputPath = baseDir + "speed" + fileName + fileType
        if (!FileUtils.fileExists(inputPath)) {
            FileUtils.copyAssetToDir(this, fileName + fileType, baseDir)
            inputPath = baseDir + fileName + fileType
        }
        binding.palyer.setDataSource(inputPath)
        try {
            binding.palyer.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        binding.palyer.setVideoPlayerListener(object : IJKPlayerImp.VideoPlayerListener {
            override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                binding.palyer.stop()
                binding.palyer.release()
                return false
            }

            override fun onPrepared(mp: IMediaPlayer?) {
                binding.palyer.start()
            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                return false
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
            }

            override fun onCompletion(mp: IMediaPlayer?) {
            }

            override fun onSeekComplete(mp: IMediaPlayer?) {
            }

            override fun onVideoSizeChanged(
                mp: IMediaPlayer?,
                width: Int,
                height: Int,
                sarNum: Int,
                sarDen: Int
            ) {
            }

            override fun onProgress(filePath: String?, progressTime: Long) {
            }

        })
    }

    override fun initView(contentView: View?) {
        ImmersionBar.with(this).titleBar(binding.save).init();
        super.initView(contentView)
        binding.root.setOnClickListener(this)
        binding.save.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
        // The offered speeds are 0.5, 1, 1.5 and 2; the listener receives the chosen value itself
        // as text.
        binding.slcView.setItems(arrayOf(0.5f, 1f, 1.5f, 2f))
        binding.slcView.setSelectedIndex(1)
        binding.slcView.setOnChooseItemListener { pos, text -> onSpeedSelected(pos, text) }
    }

    /**
     * Releases the player and exits any running FFmpeg command; finishing after a save also ends
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.palyer.release()
        RxFFmpegInvoke.getInstance().exit()
        RxFFmpegInvoke.getInstance().onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (binding.palyer.isPlaying) {
            binding.palyer.pause()
        }
    }

    /**
     * Restarts playback whenever the screen returns and the player is idle, even if the user had
     * paused it.
     */
    override fun onResume() {
        super.onResume()
        if (!binding.palyer.isPlaying) {
            binding.palyer.start()
        }
    }

    override fun observeLiveData() {
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A hidden pause icon is read as playing, so a tap pauses; a visible one resumes.
            R.id.root -> if (binding.palyer.pauseIcon.visibility == View.GONE) {
                binding.palyer.pause()
            } else if (binding.palyer.pauseIcon.visibility == View.VISIBLE) {
                binding.palyer.start()
            }
            R.id.save -> {
                showLoadDialog(null)
                changeSpeed(inputPath, outputPath, speed)
            }
            R.id.cancel -> finish()
        }
    }

    // Restarts the preview at the chosen speed and remembers it for the export
    private fun onSpeedSelected(pos: Int, text: Float) {
        binding.palyer.seekTo(0)
        binding.palyer.setSpeed(text)
        speed = text
    }

    // Scales video timestamps and audio tempo by the same factor
    private fun changeSpeed(inputFile: String, outputFile: String, speed: Float) {
        // setpts divides the timestamps and atempo speeds up the audio by the same value, keeping
        // the two in step: at 2.0 a 10 s clip becomes 5 s, and at 0.5 it becomes 20 s. Kotlin
        // writes the Float into the filter text, so 2f appears as "2.0".
        val commands = arrayOf(
            "ffmpeg", "-y", "-i", inputFile, "-filter_complex",
            "[0:v]setpts=PTS/$speed[v];[0:a]atempo=$speed[a]",
            "-map", "[v]", "-map", "[a]", "-preset", "superfast", outputFile
        )
        // The -y flag lets a second save overwrite the earlier file at outputFile before it is
        // copied.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(
            object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    // Copying to the album before deleteFile matters: saveToAlbum only proceeds
                    // while the file exists.
                    saveToAlbum(outputFile)
                    FileUtils.deleteFile(outputFile)
                    hideLoadDialog()
                    finish()
                }

                override fun onProgress(progress: Int, progressTime: Long) {}

                override fun onCancel() {
                    hideLoadDialog()
                }

                // The activity stays open after an error, so another speed can be tried.
                override fun onError(message: String?) {
                    hideLoadDialog()
                    Toast.makeText(this@VideoTransmissionActivity, message, Toast.LENGTH_SHORT).show()
                }

            }
        )
    }

    /**
     * Copies an existing output to a new DCIM .mp4 path, registers it with MediaStore and shows a
     * toast; nothing happens if the file is missing.
     */
    private fun saveToAlbum(filePath: String) {
        val src = File(filePath)
        if (src.exists()) {
            val dcimPath = FileHelper.getDcimVideoPath(".mp4")
            FileHelper.copyFile(src.absolutePath, dcimPath)
            FileHelper.insertVideoToMediaStore(dcimPath, this)
            "已保存到系统相册".asToast()
        }
    }
}
