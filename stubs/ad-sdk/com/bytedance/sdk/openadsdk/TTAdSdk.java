/*
 * Stand-in for the ad network SDK (not served): only the members this app calls. It loads no ad:
 * every load request answers onError on the main thread, so the callers' failure path runs.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static final int ERROR_NO_AD = 20001;

    private static final TTAdManager MANAGER = context -> (adSlot, listener) ->
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(ERROR_NO_AD, "no ad: the ad SDK is not present"));

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
