/*
 * Stand-in for the WeChat open SDK (not served): only the members this app calls. The WeChat app
 * is not here, so sendReq answers by itself through the app's own <package>.wxapi entry activity,
 * as WeChat would: sign-in succeeds with a stand-in code, pay and all else answer as not done.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
