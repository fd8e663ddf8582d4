package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import com.fenrinor.player.utils.LogUtil

/**
 * TextureView sized to the video's aspect inside the space it is given. When filling the space
 * would crop less than centerCropError of either side (and the player is not full screen), it
 * fills it (center crop) instead.
 */
class HappyTextureView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null
) : TextureView(context!!, attrs) {

    private var videoWidth = 0
    private var videoHeight = 0
    private var centerCropError = 0f
    private var logTag = ""
    private var modeProvider: (() -> Int)? = null

    fun setModeProvider(provider: () -> Int) {
        modeProvider = provider
    }

    fun setLogTag(tag: String) {
        logTag = tag
    }

    fun setCenterCropError(error: Float) {
        centerCropError = error
    }

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            requestLayout()
        }
    }

    override fun setRotation(rotation: Float) {
        if (this.rotation != rotation) {
            super.setRotation(rotation)
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var wSpec = widthMeasureSpec
        var hSpec = heightMeasureSpec
        // a quarter turn swaps the space the video gets
        if (rotation == 90f || rotation == 270f) {
            wSpec = heightMeasureSpec
            hSpec = widthMeasureSpec
        }
        val width = MeasureSpec.getSize(wSpec)
        val height = MeasureSpec.getSize(hSpec)
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
            super.onMeasure(wSpec, hSpec)
            return
        }
        val fitScale = minOf(width / videoWidth.toFloat(), height / videoHeight.toFloat())
        val cropScale = maxOf(width / videoWidth.toFloat(), height / videoHeight.toFloat())
        val scale = if (modeProvider?.invoke() != 22 && (cropScale - fitScale) / cropScale < centerCropError) cropScale else fitScale
        val w = (videoWidth * scale).toInt()
        val h = (videoHeight * scale).toInt()
        LogUtil.v(logTag + " texture onMeasure " + w + "x" + h + " in " + width + "x" + height)
        setMeasuredDimension(w, h)
    }
}
