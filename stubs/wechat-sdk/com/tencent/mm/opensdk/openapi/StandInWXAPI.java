/*
 * Stand-in for the WeChat open SDK (not served): only the members this app calls. The WeChat app
 * is not here, so sendReq answers by itself through the app's own <package>.wxapi entry activity,
 * as WeChat would: sign-in succeeds with a stand-in code, pay and all else answer as not done.
 */
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Plays the WeChat app: each request is answered at once by starting the app's
 * <package>.wxapi.WXEntryActivity (WXPayEntryActivity for pay) with the answer in the intent, which
 * the activity passes to handleIntent. Sign-in answers ERR_OK with a one-time code from WeChat's server
 * (the web API stand-in in the tests) for the user signed in there; pay answers
 * ERR_USER_CANCEL (nothing paid); share and mini programs answer ERR_SENT_FAILED.
 */
class StandInWXAPI implements IWXAPI {

    private static final String KEY_TYPE = "_standin_wx_type";
    private static final String KEY_ERR_CODE = "_standin_wx_err_code";
    private static final String KEY_ERR_STR = "_standin_wx_err_str";
    private static final String KEY_TRANSACTION = "_standin_wx_transaction";
    private static final String KEY_CODE = "_standin_wx_code";
    private static final String KEY_STATE = "_standin_wx_state";
    private static final String KEY_EXT_DATA = "_standin_wx_ext_data";

    private final Context context;
    private final String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + entry));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.putExtra(KEY_TYPE, req.getType());
        intent.putExtra(KEY_TRANSACTION, req.transaction);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (req instanceof SendAuth.Req) {
            intent.putExtra(KEY_STATE, ((SendAuth.Req) req).state);
            new Thread(() -> {
                try {
                    intent.putExtra(KEY_CODE, authorize());
                    intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                } catch (Exception e) {
                    intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_SENT_FAILED);
                    intent.putExtra(KEY_ERR_STR, "WeChat could not be reached: " + e);
                }
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
            }).start();
            return true;
        } else if (req instanceof PayReq) {
            intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            intent.putExtra(KEY_ERR_STR, "not paid: WeChat is not present");
            intent.putExtra(KEY_EXT_DATA, ((PayReq) req).extData);
        } else {
            intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_SENT_FAILED);
            intent.putExtra(KEY_ERR_STR, "WeChat is not present");
        }
        context.startActivity(intent);
        return true;
    }

    /** Asks WeChat's server for a one-time sign-in code for this app, as the WeChat app does once the user agrees. */
    private String authorize() throws Exception {
        Request request = new Request.Builder().url("https://api.weixin.qq.com/sns/standin/authorize?appid=" + appId).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).getString("code");
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(KEY_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(KEY_TYPE, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(KEY_CODE);
                auth.state = intent.getStringExtra(KEY_STATE);
                resp = auth;
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp pay = new PayResp();
                pay.extData = intent.getStringExtra(KEY_EXT_DATA);
                resp = pay;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                resp = new WXLaunchMiniProgram.Resp();
                break;
        }
        resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(KEY_ERR_STR);
        resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
