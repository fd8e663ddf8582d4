/*
 * Stand-in for the WeChat open SDK (not served): only the members this app calls. The WeChat app
 * is not here, so sendReq answers by itself through the app's own <package>.wxapi entry activity,
 * as WeChat would: sign-in succeeds with a stand-in code, pay and all else answer as not done.
 */
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    public static final int COMMAND_PAY_BY_WX = 5;
    public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    private ConstantsAPI() {
    }
}
