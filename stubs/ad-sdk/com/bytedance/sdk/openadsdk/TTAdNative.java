/*
 * Stand-in for the ad network SDK (not served): only the members this app calls. It loads no ad:
 * every load request answers onError on the main thread, so the callers' failure path runs.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener);
}
