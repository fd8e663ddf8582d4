/*
 * Sends WeChat pay, login and share requests through the open SDK, and routes WeChat's reply back
 * to the listener of the last request. Each operation builds a new IWXAPI from the WEIXIN app id,
 * registers it, sends its request and stores its listener in one shared field. onActivityResult
 * parses the returned intent, picks a callback by response type, then finishes the activity and
 * clears the listener, so only one pending request is tracked at a time. prepare is a precondition
 * check that throws when the app id is missing or WeChat is not installed.
 */
package com.quararen.lib_multi_share.platform.wx

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quararen.lib_multi_share.BaseListener
import com.quararen.lib_multi_share.IPlatform
import com.quararen.lib_multi_share.IcedShareConfiguration
import com.quararen.lib_multi_share.IcedSharePlatformConfig
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PayListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat platform: pay, login and share through the WeChat open SDK.
 */
class WxPlatform(mContext: Context, mConfiguration: IcedShareConfiguration) : IPlatform {


    private var context: Context = mContext
    private var configuration: IcedShareConfiguration = mConfiguration

    /**
     * Compared against the response's type in onActivityResult, so that only auth and share
     * responses reach their helpers.
     */
    private val authType = 1
    private val shareType = 2
    /**
     * Callback for the request in flight; each pay, share or login call overwrites it, and it is
     * set back to null after any response is handled.
     */
    private var listener: BaseListener? = null

    /**
     * A new API instance is made on every call, using the configured app id; the SDK's third
     * argument turns signature checking on.
     */
    private fun createApi(): IWXAPI {
        return WXAPIFactory.createWXAPI(
            context,
            getPlatformConfig()[IcedSharePlatformConfig.appIdKey], true
        )
    }

    /**
     * Copies the server-prepared order fields from the bean into a PayReq; the result comes back
     * later through onActivityResult to the listener stored here.
     */
    override fun pay(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener) {
        this.listener = payListener
        val api = createApi()
        api.registerApp(getPlatformConfig()[IcedSharePlatformConfig.appIdKey])

        val request = PayReq()
        request.appId = wxPayBean.getAppId()
        request.partnerId = wxPayBean.getPartnerId()
        request.prepayId = wxPayBean.getPrepayId()
        request.packageValue = "Sign=WXPay"
        request.nonceStr = wxPayBean.getNonceStr()
        request.timeStamp = wxPayBean.getTimeStamp()
        request.sign = wxPayBean.getSign()
        request.extData = "app data"
        api.sendReq(request)
    }

    /**
     * Throws IllegalArgumentException on a null or empty app id, or when WeChat is not installed;
     * it creates the API but registers nothing.
     */
    override fun prepare(context: Context) {
        val appId = getPlatformConfig()[IcedSharePlatformConfig.appIdKey]
        if (appId.isNullOrEmpty()) {
            throw IllegalArgumentException("weixinAppId未初始化")
        }
        val api = createApi()

        if (!api.isWXAppInstalled) {
            throw IllegalArgumentException("当前设备未安装微信")
        }
    }

    override fun share(
        activity: Activity,
        shareContent: BaseShareContent,
        platformEnum: PlatformType,
        listener: ShareListener,
    ) {
        // The `!!` throws if the content has no type; unsupported types fail through onError
        // without contacting WeChat.
        val supportable =
            WxShareHelper.isSupported(shareContent.type!!)
        if (!supportable) {
            listener.onError("微信分享只支持文字、图片和网页分享")
            return
        }

        val api: IWXAPI = createApi()
        api.registerApp(getPlatformConfig()[IcedSharePlatformConfig.appIdKey])
        val req: SendMessageToWX.Req = WxShareHelper.createRequest(shareContent, platformEnum)
        api.sendReq(req)
        // The listener is stored so that the reply handled in onActivityResult can reach it.
        this.listener = listener
    }

    override fun onActivityResult(
        activity: Activity,
        data: Intent?,
        requestCode: Int,
        resultCode: Int,
    ) {
        // A request coming from WeChat only closes the activity; responses are sorted by type
        // below.
        createApi().handleIntent(data, object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq?) {
                activity.finish()
            }

            override fun onResp(resp: BaseResp) {
                // Pay responses map errCode 0 to success, -1 to error and -2 to cancel; any other
                // code gives no callback but still finishes the activity and clears the listener.
                if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    when (resp.errCode) {
                        0 -> listener?.onSuccess()
                        -1 -> listener?.onError("支付错误")
                        -2 -> listener?.onCancel()
                        else -> {}
                    }
                } else if (resp is SendAuth.Resp) {
                    if (resp.type == authType) {
                        WxLoginHelper.onResp(resp, listener)
                    }
                } else if (resp is SendMessageToWX.Resp) {
                    if (resp.type == shareType) {
                        WxShareHelper.handleResponse(resp, listener)
                    }
                }
                // Runs for every response, handled or not, so a later reply never reaches a stale
                // listener.
                activity.finish()
                listener = null
            }
        })
    }

    override fun login(activity: Activity, listener: LoginListener) {
        val api = createApi()
        api.registerApp(getPlatformConfig()[IcedSharePlatformConfig.appIdKey])

        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks WeChat for user-info authorization; the auth reply goes
        // to WxLoginHelper.
        req.scope = "snsapi_userinfo"
        api.sendReq(req)
        this.listener = listener
    }

    /**
     * The `!!` throws if the configuration has no platformConfig; the result is the WEIXIN
     * key-value map that the app id is read from.
     */
    fun getPlatformConfig(): Map<String, String> {
        return configuration.platformConfig!!.getConfig(PlatformType.WEIXIN)
    }


}
