/*
 * Stand-in for the WeChat open SDK (not served): only the members this app calls. The WeChat app
 * is not here, so sendReq answers by itself through the app's own <package>.wxapi entry activity,
 * as WeChat would: sign-in succeeds with a stand-in code, pay and all else answer as not done.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInWXAPI(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }
}
