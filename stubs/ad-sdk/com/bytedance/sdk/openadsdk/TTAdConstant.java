/*
 * Stand-in for the ad network SDK (not served): only the members this app calls. It loads no ad:
 * every load request answers onError on the main thread, so the callers' failure path runs.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int DOWNLOAD_TYPE_NO_POPUP = 0;
    public static final int DOWNLOAD_TYPE_POPUP = 1;

    private TTAdConstant() {
    }
}
