/*
 * Stand-in for the WeChat open SDK (not served): only the members this app calls. The WeChat app
 * is not here, so sendReq answers by itself through the app's own <package>.wxapi entry activity,
 * as WeChat would: sign-in succeeds with a stand-in code, pay and all else answer as not done.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
