/*
 * Polls an IVideoPlayer on the main thread every FRESHTIME milliseconds and mirrors the playback
 * position onto a ProgressBar. checkProgress starts a loop that runs while the player reports
 * playing and ends once it stops.
 */
package com.galmeto.base.videolsit

import android.widget.ProgressBar
import com.fenrinor.player.video.IVideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 屏幕绘制刷行60赫兹
 */
const val FRESHTIME = 16L

class CtrollerProgresser(var loading: ProgressBar, var videoPlayer: IVideoPlayer? = null) {


    /**
     * 是否正在轮询播放进度
     */
    private var isDocheckProgress = false

    fun checkProgress() {


        if (isDocheckProgress) {
            return
        }

        GlobalScope.launch(Dispatchers.Main) {

            // The bar's max is the duration divided by 16. A 32000 ms video gives max 2000, and a
            // position of 16000 ms gives progress 1000. A zero position or duration keeps the
            // previous progress value.
            loading.max = (videoPlayer!!.getDuration() / FRESHTIME).toInt()

            val duration = videoPlayer!!.getDuration()

            var progress = 0

            while (videoPlayer != null && videoPlayer!!.isPlaying()) {

                val currentPosition = videoPlayer!!.getCurrentPosition()

                isDocheckProgress = true
                if (duration != 0L && currentPosition != 0L) {
                    progress = (currentPosition.toDouble() / duration * loading.max).toInt()
                }
                loading.progress = progress

                delay(FRESHTIME)

            }
            isDocheckProgress = false

        }
    }
}
