/*
 * Loads one express banner at a time through the ad SDK and shows it in a caller's container.
 * loadBannerAd requests the ad and renders it. On render success, it swaps the view into the
 * container and arms a main-thread timer that hides the container and runs the invisible callback.
 * Each newly loaded ad destroys the one before it. The destroyed flag, set on the lifecycle's
 * ON_DESTROY, makes SDK callbacks that arrive late drop their work.
 */
package com.quararen.readerAds.banner

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.readerAds.AdsHelper

/**
 * A banner ad in a container. A shown banner is hidden again after showMillis, and the invisible
 * callback then runs (callers load the next one there). A failed load hides the container.
 */
class BannerAdHelper(
    context: Context,
    private val showMillis: Int,
    lifecycle: Lifecycle,
    code: String,
    isDownLoadAppTip: Boolean = true,
    loadHandler: OnLoadAdSimpleHandler? = null
) : AdsHelper(context, lifecycle, code, isDownLoadAppTip, loadHandler) {

    /**
     * Main-looper handler, so the hide timer touches the container on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var invisibleCallback: (() -> Unit)? = null
    private var ad: TTNativeExpressAd? = null
    /**
     * Set once on destroy and never reset; the load and render callbacks check it.
     */
    private var destroyed = false

    fun setInvisibleCallback(callback: () -> Unit) {
        invisibleCallback = callback
    }

    /**
     * Loads a banner widthDp wide and widthDp / ratio high into the container.
     */
    fun loadBannerAd(widthDp: Float, ratio: Double, container: ViewGroup, activity: Activity) {
        val slot = AdSlot.Builder()
            .setCodeId(mAdId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(widthDp, (widthDp / ratio).toFloat())
            .setAdCount(1)
            .setAdLoadType(TTAdLoadType.LOAD)
            .setDownloadType(if (isDownLoadAppTip) TTAdConstant.DOWNLOAD_TYPE_POPUP else TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                container.visibility = View.GONE
                loadHandler?.onLoadFailed()
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // Ads that arrive after destroy are destroyed at once and never shown.
                if (destroyed) {
                    ads.forEach { it.destroy() }
                    return
                }
                // An empty list goes through onError, hiding the container and reporting a failed
                // load.
                val loaded = ads.firstOrNull() ?: return onError(0, "empty")
                loadHandler?.onLoadSuccess()
                // Destroys the banner kept from the previous load before keeping the new one, so
                // only one ad is held.
                ad?.destroy()
                ad = loaded
                loaded.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        loadHandler?.onAdClicked()
                    }

                    override fun onAdShow(view: View?, type: Int) {
                        loadHandler?.onAdStateChanged(type)
                    }

                    override fun onRenderFail(view: View?, msg: String?, code: Int) {
                        // A render failure also goes through onError, so the container is hidden
                        // and onLoadFailed runs even though onLoadSuccess already ran for this ad.
                        onError(code, msg ?: "")
                    }

                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        if (destroyed) return
                        container.removeAllViews()
                        container.addView(view)
                        container.visibility = View.VISIBLE
                        // Cancels the timer of any earlier banner so each render gets a full
                        // showMillis; for example, showMillis 30000 hides this banner 30 s after
                        // it renders.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            container.visibility = View.GONE
                            invisibleCallback?.invoke()
                        }, showMillis.toLong())
                    }
                })
                loaded.render()
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        destroyed = true
        // Drops a pending hide so the invisible callback does not run after destroy.
        handler.removeCallbacksAndMessages(null)
        ad?.destroy()
        ad = null
    }
}
