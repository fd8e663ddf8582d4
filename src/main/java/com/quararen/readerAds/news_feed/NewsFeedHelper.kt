/*
 * Loads one native express feed ad through the ad SDK, renders it, and passes the rendered view,
 * or the view the user disliked, to caller-supplied callbacks. loadNativeAd stores the size and
 * callbacks so that loadAd can repeat the same request later. loadAd sets a loading flag that
 * blocks overlapping requests until an error, an empty result or a render outcome clears it.
 * Lifecycle hooks destroy the held ads on ON_DESTROY and re-render them on ON_RESUME, and the
 * destroyed flag makes any ads that arrive later get destroyed instead of shown.
 */
package com.quararen.readerAds.news_feed

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.quararen.readerAds.AdsHelper

class NewsFeedHelper(
    context: Context,
    lifecycle: Lifecycle,
    code: String,
    isDownLoadAppTip: Boolean = true,
    loadHandler: AdsHelper.OnLoadAdSimpleHandler? = null
) : AdsHelper(context, lifecycle, code, isDownLoadAppTip, loadHandler) {

    /**
     * Keeps the constructor's handler so the load listener can report success or failure; when it
     * is null, nothing is reported.
     */
    val loadHandler2: AdsHelper.OnLoadAdSimpleHandler? = loadHandler

    private var loading = false
    private var destroyed = false
    private lateinit var sizeDp: Array<Float>
    private lateinit var handlerData: (view: View?) -> Unit
    private lateinit var handleDislike: (view: View?) -> Unit
    private var lastResumeTime: Long? = null
    var context = context
    private val adList: ArrayList<TTNativeExpressAd> by lazy {
        arrayListOf()
    }
    private var loadSize = 1
    /**
     * Built on first use with whatever context is set at that moment, so reassigning context
     * afterwards does not change this instance.
     */
    private val adNative2: TTAdNative by lazy {
        TTAdSdk.getAdManager().createAdNative(this.context)
    }

    /**
     * Popup download type when isDownLoadAppTip is true, no-popup otherwise.
     */
    fun createAdSlot(width: Float, height: Float, adCount: Int): AdSlot {
        return AdSlot.Builder()
            //广告位id
            .setCodeId(mAdId)
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(width, height)
            .setAdCount(adCount)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .setDownloadType(if (isDownLoadAppTip) TTAdConstant.DOWNLOAD_TYPE_POPUP else TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
            .build()
    }

    /**
     * Needs an earlier loadNativeAd call, because the lateinit size and callbacks it reuses would
     * otherwise throw when read.
     */
    fun loadAd(activity: Activity) {
        // Returns silently while a request started here is still in flight.
        if (this.loading) return
        loading = true
        loadNativeAd(sizeDp, activity, handlerData, handleDislike)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Set before destroying, so a load that finishes later discards its ads instead of showing
        // them.
        destroyed = true
        adList.forEach {
            it.destroy()
        }

        adList.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // The first resume only records the time.
        if (lastResumeTime != null) {
            //上次线索超过10秒
            if (System.currentTimeMillis() - lastResumeTime!! >= 10000) {
                // Any exception from render is swallowed, though it also ends the loop for the ads
                // not yet rendered.
                runCatching {
                    adList.forEach {
                        it.render()
                    }
                }

            }
        }
        lastResumeTime = System.currentTimeMillis()
    }

    fun loadNativeAd(
        sizeDp: Array<Float>,
        activity: Activity,
        handlerData: (view: View?) -> Unit,
        handleDislike: (view: View?) -> Unit
    ) {
        loadSize = 1
        this.sizeDp = sizeDp
        this.handlerData = handlerData
        this.handleDislike = handleDislike
        // An empty array throws here; with [360f], width is 360 and height is 0.
        val width = sizeDp.first()
        val height = if (sizeDp.size > 1) {
            sizeDp[1]
        } else {
            0f
        }
        val adSlot: AdSlot = createAdSlot(width, height, loadSize)
        adNative2.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {

            override fun onError(code: Int, message: String) {
                Log.e("NewsFeedHelper", "loadListAd failed - $code -$message")
                if (loadHandler2 != null) {
                    loadHandler2.onLoadFailed()
                }
                loading = false
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                // Results that arrive after ON_DESTROY are destroyed and never reach the
                // callbacks.
                if (destroyed) {
                    ads.forEach { it.destroy() }
                    return
                }
                if (loadHandler2 != null) {
                    loadHandler2.onLoadSuccess()
                }
                // Success is still reported for an empty list, and the caller receives a null
                // view.
                if (ads.isEmpty()) {
                    handlerData(null)
                    loading = false
                } else {
                    // Only the first ad gets listeners, storage and rendering.
                    ads[0]
                        .setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                            // Render failure clears loading without calling handlerData.
                            override fun onRenderFail(view: View?, msg: String?, errorCode: Int) {
                                loading = false
                            }

                            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                loading = false
                                Log.e("NewsFeedHelper", "onRenderSuccess")
                                handlerData(view)

                            }

                            override fun onAdClicked(view: View?, type: Int) {

                            }

                            override fun onAdShow(view: View?, type: Int) {
                            }

                        })

                    // Stored before render so that onDestroy and onResume can reach it.
                    adList.add(ads[0])
                    ads[0].render()
                    ads[0].setDislikeCallback(activity,
                        object : TTAdDislike.DislikeInteractionCallback {
                            override fun onShow() {

                            }

                            override fun onSelected(
                                position: Int, value: String?,
                                enforce: Boolean
                            ) {

                                // Passes the ad's view so the caller can remove it from its
                                // layout.
                                val view: View = ads[0].expressAdView
                                handleDislike(view)

                            }

                            override fun onCancel() {

                            }
                        })
                }
            }
        })
    }
}
