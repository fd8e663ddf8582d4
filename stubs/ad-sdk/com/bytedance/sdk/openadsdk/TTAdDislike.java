/*
 * Stand-in for the ad network SDK (not served): only the members this app calls. It loads no ad:
 * every load request answers onError on the main thread, so the callers' failure path runs.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
