/*
 * Sizes an image view to match a video's aspect ratio. setVideoSize and setRotation store the
 * video size and angle and request a layout, and onMeasure then reads that state. When the video
 * and the available space have the same orientation, onMeasure first tries a center crop. It
 * accepts the crop only if the overflow on both axes is below centerCropError and modeProvider
 * does not return 22. Otherwise it fits the video inside the measure specs. A lazily created map
 * also caches view lookups by id.
 */
package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.fenrinor.player.utils.LogUtil
import com.fenrinor.player.utils.round
import kotlin.math.abs

class CoverImgView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context!!, attrs, defStyle) {
    /**
     * Stays zero until setVideoSize is called; aspect sizing in onMeasure runs only when both
     * dimensions are positive.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Largest overflow accepted by the center-crop path, as a fraction of the view's size; the
     * check is a strict less-than, so the default of 0 never allows a crop.
     */
    var centerCropError = 0F
    private var rotationEnabled = false

    /**
     * A layout is requested only when the size actually changes, so repeated calls with the same
     * size do nothing.
     */
    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            requestLayout()
        }
    }

    var logTag = ""

    override fun onMeasure(originalWidthMeasureSpec: Int, originalHeightMeasureSpec: Int) {
        var widthMeasureSpec = originalWidthMeasureSpec
        var heightMeasureSpec = originalHeightMeasureSpec
        // At exactly 90 or 270 degrees the specs are swapped, so all sizing below works in the
        // rotated frame; any other angle, including a negative one, is measured unrotated.
        if (pendingRotation == 90f || pendingRotation == 270f) {
            val temp: Int
            temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec
            heightMeasureSpec = temp
        }
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        LogUtil.v("$logTag" + "   texture onMeasure" + heightSpecSize + "    w" + widthSpecSize)
        if (videoWidth > 0 && videoHeight > 0) {
            // video and view share the same orientation: try center crop within centerCropError, unless the mode is 22
            var tempH = heightSpecSize / videoHeight.toDouble();
            var tempW = widthSpecSize / videoWidth.toDouble();
            // Taken only when the video and the available space are both landscape or both
            // portrait; a square video or square space goes straight to fitting.
            if ((videoWidth > videoHeight && widthSpecSize > heightSpecSize) || (videoWidth < videoHeight && widthSpecSize < heightSpecSize)) {
                if (modeProvider?.invoke() != 22) {
                    // The larger scale is picked so the video covers the whole area; after this,
                    // tempW holds the scaled height and tempH the scaled width. Example: a
                    // 1920x1080 video in 1000x600 gives scales 0.521 and 0.556, so 0.556 is used
                    // and the video becomes about 1067x600.
                    tempH = if (tempH < tempW) tempW else tempH
                    tempW = videoHeight.toDouble() * tempH
                    tempH = videoWidth.toDouble() * tempH
                    // Relative overflow per axis; one is about zero, because the chosen scale fits
                    // that axis. In the example the width overflows by 67/1000 = 0.067, so any
                    // centerCropError above that measures the view at 1067x600.
                    val tempH2 = (tempW - heightSpecSize) / heightSpecSize
                    val tempW2 = (tempH - widthSpecSize) / widthSpecSize
                    LogUtil.v("$logTag" + "centenrCrop ——>      tempH   " + abs(tempW2).round(2) + "  tem" + abs(tempH2).round(2) + "  centerCropError " + centerCropError + "  videoWidth " + videoWidth + "   videoHeight" + videoHeight + " heightSpecSize" + heightSpecSize + "   widthSpecSize  " + widthSpecSize)
                    if (abs(tempH2) < centerCropError && abs(tempW2) < centerCropError) {
                        super.onMeasure(
                            MeasureSpec.makeMeasureSpec(tempH.toInt(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(tempW.toInt(), MeasureSpec.EXACTLY)
                        )
                        return
                    }
                }
            }

            // With both sides fixed, the side that is too long for the video's ratio is shortened,
            // compared by cross-multiplying; for example, 1920x1080 in 1000x1000 keeps the width
            // at 1000 and cuts the height to 562.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {

                if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) { // view too wide, decrease width
                    widthSpecSize =
                        (videoWidth * heightSpecSize / videoHeight.toDouble()).toInt()
                } else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) { // view too tall, decrease height
                    heightSpecSize =
                        (videoHeight * widthSpecSize / videoWidth.toDouble()).toInt()
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // With only the width fixed, the height comes from the ratio; if it exceeds an
                // AT_MOST limit, the limit is kept and the width is narrowed instead.
                val height =
                    (widthSpecSize * videoHeight / videoWidth.toDouble()).toInt()
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    widthSpecSize =
                        (videoWidth * heightSpecSize / videoHeight.toDouble()).toInt()
                } else {
                    heightSpecSize = height
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // With only the height fixed, the width comes from the ratio; if it exceeds an
                // AT_MOST limit, that limit is kept and the height is reduced instead.
                val width =
                    (heightSpecSize * videoWidth / videoHeight.toDouble()).toInt()
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    heightSpecSize =
                        (videoHeight * widthSpecSize / videoWidth.toDouble()).toInt()
                } else {
                    widthSpecSize = width
                }
            } else {
                // neither size is fixed, use video size as ideal
                val w = videoWidth
                val h = videoHeight
                val width: Int
                // The height is clamped first, scaling the width along with it. The width clamp
                // then works on that result, so a video larger than both limits ends up bound by
                // the tighter side.
                if (heightSpecMode == MeasureSpec.AT_MOST && h > heightSpecSize) {
                    width =
                        (heightSpecSize * w / h.toDouble()).toInt()
                } else {
                    width = w
                    heightSpecSize = h
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    heightSpecSize =
                        (h * widthSpecSize / w.toDouble()).toInt()
                } else {
                    widthSpecSize = width
                }
            }
            // Each aspect path ends with EXACTLY specs, so the image view takes the computed size
            // unchanged.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY)
            )
        } else {
            // Without a known video size, the view measures like a plain image view, still using
            // the swapped specs when rotated.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    private var pendingRotation = 0f

    fun isRotationEnabled() = rotationEnabled

    fun setRotationEnabled(enabled: Boolean) {
        this.rotationEnabled = enabled
    }

    /**
     * An unchanged angle returns at once. When rotation is disabled, the call is dropped entirely.
     * The stored angle drives the spec swap in onMeasure, which is why a layout is requested.
     */
    override fun setRotation(rotation: Float) {
        if (this.rotation == rotation) {
            return
        }
        if (rotationEnabled) {
            super.setRotation(rotation)
            pendingRotation = rotation
            requestLayout()
        }
    }

    /**
     * Called during the crop check of each measure pass; a result of 22 turns center cropping off,
     * while a null provider leaves it on.
     */
    var modeProvider: (() -> Int)? = null

    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The map is created on first use, and a found view is stored under its id. A lookup that
     * returned null is repeated on later calls, because the stored null reads as a miss; stale
     * entries stay until clearViewCache.
     */
    open fun findCachedView(id: Int): View? {
        return when (viewCache) {
            null -> {
                viewCache = HashMap()
                viewCache?.get(id) ?: findViewById<View>(id).also {
                    viewCache?.put(id, it)
                }
            }
            else -> viewCache?.get(id) ?: findViewById<View>(id).also {
                viewCache?.put(id, it)
            }
        }
    }
}
