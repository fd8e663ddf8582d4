/*
 * Adapts ARouter's NavigationCallback to a PRouterCallBack: each of the four events maps to the
 * TYPE of the same name and passes the postcard's path as the message. PRESLOVE_ERROR is not
 * produced by this class.
 */
package com.quararen.prouter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

/**
 * Passes ARouter's navigation events on to a PRouterCallBack, with the path as message.
 */
class NavigationCallbackImpl implements NavigationCallback {

    /**
     * Each event calls it without a null check, so it must be non-null.
     */
    private final PRouterCallBack callBack;

    NavigationCallbackImpl(PRouterCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onFound(Postcard postcard) {
        callBack.onResult(PRouterCallBack.TYPE.FOUND, postcard.getPath());
    }

    @Override
    public void onLost(Postcard postcard) {
        callBack.onResult(PRouterCallBack.TYPE.LOST, postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
        callBack.onResult(PRouterCallBack.TYPE.ARRIVAL, postcard.getPath());
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        callBack.onResult(PRouterCallBack.TYPE.INTERRUPT, postcard.getPath());
    }
}
