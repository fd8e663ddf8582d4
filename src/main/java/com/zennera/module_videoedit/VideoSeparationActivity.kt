/*
 * Shows a preview of one video and, on request, writes either its audio track or its video track
 * to a separate file with FFmpeg. setViewData first lets ARouter fill path, fileName and fileType
 * from the intent, then builds inputPath and both output paths from them. The click handler later
 * passes those paths to extractAudio or extractVideo. The player in the binding is shared by the
 * lifecycle callbacks, the tap-to-toggle handler and onDestroy, which releases it. Each export
 * shows the loading dialog first; finish, cancel and error each hide it again, and finish also
 * closes the activity.
 */
package com.zennera.module_videoedit

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zennera.module_videoedit.databinding.ActivityVideoSeparationBinding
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

@Route(path = "/video/video_separation")
class VideoSeparationActivity : BaseActivity<VideoReverseModel>(), View.OnClickListener {
    /**
     * Route extra holding the source location without its extension; setViewData appends fileType
     * to it.
     */
    @Autowired
    @JvmField
    var path: String = ""

    @Autowired
    @JvmField
    var fileName: String = ""

    @Autowired
    @JvmField
    var fileType: String = ""

    val binding by ActivityViewBinding(ActivityVideoSeparationBinding::class.java, this)
    /**
     * Local file read by both the player and FFmpeg; set in setViewData.
     */
    var inputPath: String = ""
    var outputVideoPath: String = ""
    var outputAudioPath: String = ""


    override fun requestLayoutId(): Int {
        return R.layout.activity_video_separation
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        val baseDir = FileUtils.ensureBaseDir()
        inputPath = path + fileType
        // Outputs go into the directory from ensureBaseDir, with a prefix glued straight onto
        // fileName. If that directory string ends in "/edit/", fileName "clip" and fileType ".mp4"
        // give ".../edit/separation_videoclip.mp4". The audio output always ends in .aac, whatever
        // fileType is.
        outputVideoPath = baseDir + "separation_video" + fileName + fileType
        outputAudioPath = baseDir + "separation_audio" + fileName + ".aac"
        // When nothing exists at the routed path, fileName + fileType is treated as an asset name,
        // copied into baseDir, and that copy becomes the input.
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
        // Playback starts itself from onPrepared; an error stops and releases the player.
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
        ImmersionBar.with(this).titleBar(binding.cancel).init();
        super.initView(contentView)
        binding.root.setOnClickListener(this)
        binding.exportAudio.setOnClickListener(this)
        binding.exportVideo.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    override fun observeLiveData() {
    }

    override fun isToolBarEnable(): Boolean = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.root -> {
                // A hidden pause icon is read as playing, so a tap pauses; a visible icon resumes.
                // Any other visibility does nothing.
                if (binding.palyer.pauseIcon.visibility == View.GONE) {
                    binding.palyer.pause()
                } else if (binding.palyer.pauseIcon.visibility == View.VISIBLE) {
                    binding.palyer.start()
                }
            }
            R.id.export_audio -> {
                showLoadDialog(null)
                extractAudio(inputPath, outputAudioPath)
            }
            R.id.export_video -> {
                showLoadDialog(null)
                extractVideo(inputPath, outputVideoPath)
            }
            R.id.cancel -> {
                finish()
            }
        }
    }

    /**
     * Releases the player and exits any running FFmpeg command; finish() after an export also ends
     * here.
     */
    override fun onDestroy() {
        binding.palyer.release()
        RxFFmpegInvoke.getInstance().exit()
        RxFFmpegInvoke.getInstance().onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (binding.palyer.isPlaying) {
            binding.palyer.pause()
        }
    }

    /**
     * Starts playback whenever the screen returns and the player is idle, even after a tap had
     * paused it.
     */
    override fun onResume() {
        super.onResume()
        if (!binding.palyer.isPlaying) {
            binding.palyer.start()
        }
    }


    /**
     * Copies an existing file to a new DCIM path ending in .mp4 and registers it with MediaStore;
     * a missing file is skipped silently.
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

    // Copies the audio stream without re-encoding and drops the video stream
    private fun extractAudio(inputFile: String, outputFile: String) {
        // Each array element becomes one FFmpeg argument.
        val commands =
            arrayOf("ffmpeg", "-y", "-i", inputFile, "-acodec", "copy", "-vn", outputFile)
        // With -y, FFmpeg overwrites an earlier file at outputFile, so exporting the same clip
        // twice replaces the first result.
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(
            object : RxFFmpegSubscriber() {
                // The extracted audio stays in baseDir and is not added to the album; the toast
                // reports its path before the activity closes.
                override fun onFinish() {
                    hideLoadDialog()
                    "已保存到${outputFile}".asToast()
                    finish()
                }

                override fun onProgress(progress: Int, progressTime: Long) {

                }

                override fun onCancel() {
                    hideLoadDialog()
                }

                override fun onError(message: String?) {
                    hideLoadDialog()
                    Toast.makeText(this@VideoSeparationActivity, message, Toast.LENGTH_SHORT).show()
                }

            }
        )
    }

    // Copies the video stream without re-encoding and drops the audio stream
    private fun extractVideo(inputFile: String, outputFile: String) {
        val commands =
            arrayOf("ffmpeg", "-y", "-i", inputFile, "-vcodec", "copy", "-an", outputFile)
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(
            object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    // The album copy must happen before deleteFile: saveToAlbum checks that the
                    // file exists, so deleting first would save nothing.
                    saveToAlbum(outputFile)
                    FileUtils.deleteFile(outputFile)
                    hideLoadDialog()
                    finish()
                }

                override fun onProgress(progress: Int, progressTime: Long) {}

                override fun onCancel() {
                    hideLoadDialog()
                }

                override fun onError(message: String?) {
                    hideLoadDialog()
                    Toast.makeText(this@VideoSeparationActivity, message, Toast.LENGTH_SHORT).show()
                }

            }
        )
    }

}
