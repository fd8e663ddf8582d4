/*
 * Reverses a video's picture and sound with ffmpeg, plays the source in one player and the
 * reversed result in a second, and on export copies the result into the DCIM video folder and
 * registers it with MediaStore. The source path comes from router-injected fields, and if no file
 * exists there, a copy is made in the output directory. A loading dialog stays up until ffmpeg
 * finishes, fails or is cancelled. The ready flag, set only on success, gates export. The
 * temporary reversed file is deleted after export and again in onDestroy.
 */
package com.zennera.module_videoedit

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zennera.module_videoedit.databinding.ActivityVideoReverseBinding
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

@Route(path = "/video/video_reverse")
class VideoReverseActivity: BaseActivity<VideoReverseModel>(),View.OnClickListener{

    val binding by ActivityViewBinding(ActivityVideoReverseBinding::class.java, this)

    @Autowired(required = false)
    @JvmField
    var path:String = ""

    @Autowired(required = false)
    @JvmField
    var fileName:String = ""

    @Autowired(required = false)
    @JvmField
    var fileType:String = ""

    /**
     * Starts as path + fileType and is moved into the output directory if that file is missing.
     */
    var sourcePath:String = ""

    var  outputPath:String = ""

    var exported = false

    /**
     * Becomes true only in the ffmpeg onFinish callback and is what lets export run.
     */
    var ready = false

    override fun observeLiveData() {

    }
    override fun setViewData(savedInstanceState: Bundle?) {
        // Must come first, because path, fileName and fileType are empty until ARouter fills them.
        ARouter.getInstance().inject(this)
        val dir = FileUtils.getOutputDir()
        sourcePath = path + fileType
        // Plain concatenation: with fileName "clip" and fileType ".mp4" the result is dir +
        // "reverseclip.mp4", so dir must already end with a separator.
        outputPath = dir + "reverse" + fileName + fileType
        if (!FileUtils.isFileExists(sourcePath)) {
            FileUtils.copyToDir(this, fileName + fileType, dir)
            sourcePath = dir + fileName + fileType
        }
        showLoadDialog(null)
        // The outcome arrives through the subscriber callbacks, while palyer1 is set up for the
        // source right away.
        runReverseCommand(sourcePath, outputPath)
        binding.palyer1.setDataSource(sourcePath)
        try {
            binding.palyer1.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The source plays as soon as it is prepared, and on error the player is stopped and
        // released.
        binding.palyer1.setVideoPlayerListener(object : IJKPlayerImp.VideoPlayerListener {
            override fun onError(
                mp: IMediaPlayer?,
                what: Int,
                extra: Int
            ): Boolean {
                binding.palyer1.stop()
                binding.palyer1.release()
                return false
            }

            override fun onPrepared(mp: IMediaPlayer?) {
                binding.palyer1.start()
            }

            override fun onProgress(info: String?, position: Long) {
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
            }

            override fun onCompletion(mp: IMediaPlayer?) {
            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                return false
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
        })
    }

    override fun initView(contentView: View?) {
        ImmersionBar
            .with(this)
            .titleBar(binding.cancel)
            .init()
        super.initView(contentView)
        binding.root1.setOnClickListener(this)
        binding.root2.setOnClickListener(this)
        binding.export.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    override fun requestLayoutId() = R.layout.activity_video_reverse

    override fun isToolBarEnable(): Boolean {
        return false
    }

    /**
     * Called only after ffmpeg succeeds, and reveals palyer2 to show the reversed output.
     */
    private fun playPreview(path: String){
        binding.palyer2.visibility = View.VISIBLE
        binding.palyer2.setDataSource(path)
        try {
            binding.palyer2.prepare()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        binding.palyer2.setVideoPlayerListener(object: IJKPlayerImp.VideoPlayerListener {
            override fun onError(
                mp: IMediaPlayer?,
                what: Int,
                extra: Int
            ): Boolean {
                binding.palyer2.stop()
                binding.palyer2.release()
                return false
            }
            override fun onPrepared(mp: IMediaPlayer?) {
                binding.palyer2.start()
            }

            override fun onProgress(info: String?, position: Long) {
            }

            override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
            }

            override fun onCompletion(mp: IMediaPlayer?) {
            }

            override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                return false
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
        })
    }

    private fun runReverseCommand(inputPath: String,outputPath: String){
        // paths are passed as single arguments so spaces in them cannot add ffmpeg options
        val cmds = arrayOf("ffmpeg.exe", "-i", inputPath, "-vf", "reverse", "-af", "areverse", "-preset", "superfast", outputPath)
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(object :RxFFmpegSubscriber(){
            override fun onError(message: String?) {
                hideLoadDialog()
                Toast.makeText(this@VideoReverseActivity,message,Toast.LENGTH_SHORT).show()
            }
            override fun onProgress(progress: Int, progressTime: Long) {
            }
            override fun onCancel() {
                hideLoadDialog()            }

            // The dialog is hidden in each of onError, onCancel and onFinish, so it closes
            // whatever the outcome.
            override fun onFinish() {
                hideLoadDialog()
                ready = true
                playPreview(outputPath)
            }
        })
    }

    /**
     * Always writes a ".mp4" name in DCIM whatever fileType is. If the file is missing, nothing is
     * copied and no toast is shown.
     */
    private fun saveVideoToAlbum(filePath:String){
        val file = File(filePath)
        if(file.exists()){
            val videoPath = FileHelper.getDcimVideoPath(".mp4")
            FileHelper.copyFile(file.absolutePath,videoPath)
            FileHelper.insertVideoToMediaStore(videoPath,this)
            "已保存到系统相册".asToast()
        }
    }

    override fun onClick(v: View?) {
        // a hidden pause icon means the video is playing
        when(v?.id){
            R.id.root1 ->{
                // A gone icon pauses and a visible one resumes, so each tap on the container
                // toggles playback.
                if(binding.palyer1.pauseIcon.visibility == View.GONE){
                    binding.palyer1.pause()
                }else if(binding.palyer1.pauseIcon.visibility == View.VISIBLE){
                    binding.palyer1.start()
                }
            }
            R.id.root2 ->{
                if(binding.palyer2.pauseIcon.visibility == View.GONE){
                    binding.palyer2.pause()
                }else if(binding.palyer2.pauseIcon.visibility == View.VISIBLE){
                    binding.palyer2.start()
                }
            }
            R.id.export ->{
                // Taps before the reversal finishes do nothing. The temporary output is removed
                // once the album copy is made.
                if(ready){
                    showLoadDialog(null)
                    exported = true
                    saveVideoToAlbum(outputPath)
                    FileUtils.deleteFile(outputPath)
                    hideLoadDialog()
                    finish()
                }
            }
            R.id.cancel ->{
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Both players are released even if palyer2 never received a source.
        binding.palyer1.release()
        binding.palyer2.release()
        // Removes the reversed file when the screen closes without exporting; after an export it
        // was already deleted.
        FileUtils.deleteFile(outputPath)
        // Stops any ffmpeg command still running, for example when the user cancels during the
        // reversal.
        RxFFmpegInvoke.getInstance().exit()
        RxFFmpegInvoke.getInstance().onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only what is playing, and onResume then starts any player that is not playing.
        if(binding.palyer1.isPlaying()) binding.palyer1.pause()
        if(binding.palyer2.isPlaying()) binding.palyer2.pause()
    }

    override fun onResume() {
        super.onResume()
        if(!binding.palyer1.isPlaying()) binding.palyer1.start()
        if(!binding.palyer2.isPlaying()) binding.palyer2.start()
    }
}
