package com.galmeto.base.videolsit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.fenrinor.player.video.IVideoPlayer
import com.fenrinor.player.video.contronller.IController
import com.galmeto.base.R
import com.galmeto.base.bean.PlayAble

/**
 * The controller laid over a video page: the item's cover until the video starts, a play mark
 * while paused or finished, and a thin progress bar at the bottom.
 */
class SmallVideoCtroller @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IController {

    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val playIcon = ImageView(context).apply {
        setImageResource(R.drawable.ic_video_pause)
        visibility = View.GONE
    }
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val progresser = CtrollerProgresser(progressBar)

    init {
        val size = (48 * resources.displayMetrics.density).toInt()
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(playIcon, LayoutParams(size, size, Gravity.CENTER))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, size / 16, Gravity.BOTTOM))
    }

    /**
     * Binds a list item: shows its cover until its video starts.
     */
    fun convet(item: PlayAble) {
        reset()
        Glide.with(context).load(item.getVideoCover()).into(cover)
    }

    override fun attach(player: IVideoPlayer) {
        progresser.videoPlayer = player
    }

    override fun detach() {
        progresser.videoPlayer = null
        reset()
    }

    override fun reset() {
        cover.visibility = View.VISIBLE
        playIcon.visibility = View.GONE
        progressBar.progress = 0
    }

    override fun getView(): View = this

    /**
     * States as the engine reports them: 2 started, 3 paused, 6 ready (also after a pause), 7 completed.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            2 -> {
                cover.visibility = View.GONE
                playIcon.visibility = View.GONE
                progresser.checkProgress()
            }
            3, 6, 7 -> playIcon.visibility = View.VISIBLE
        }
    }

    override fun onPlayModeChanged(playMode: Int) {}
}
