/*
 * Turns a WeChat SendAuth response into a user profile. onResp passes the authorization code to
 * getAccessToken, which trades it for a token and then calls getOauthUserInfo; that call builds an
 * AuthUserInfo and gives it to the listener. If the exchange reports an error but still returns a
 * refresh token, refreshAccessToken gets a new token before the profile is fetched. Each HTTP step
 * runs in its own IO coroutine through launchRequest, so listener callbacks arrive off the main
 * thread. The app id and secret are read from the WxPlatform config that IcedShare holds.
 */
package com.quararen.lib_multi_share.platform.wx

import com.quararen.lib_multi_share.BaseListener
import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.IcedSharePlatformConfig
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

object WxLoginHelper {

    /** Runs a request off the main thread; no network or an unreadable reply reaches the listener's onError. */
    private fun launchRequest(listener: BaseListener?, block: () -> Unit) {
        // GlobalScope ties the request to no lifecycle, so it keeps running after the caller is
        // gone. Only IOException and JSONException are turned into onError, and any other
        // exception leaves the coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: IOException) {
                listener?.onError(e.message ?: e.toString())
            } catch (e: JSONException) {
                listener?.onError(e.message ?: e.toString())
            }
        }
    }

    /**
     * Fetches the profile for a token and openid pair and reports either onUserInfo or onError.
     */
    private fun getOauthUserInfo(accessToken : String,openid: String,listener: BaseListener?) {
        launchRequest(listener) {
            val url = StringBuffer()
                .append("https://api.weixin.qq.com/sns/userinfo")
                .append("?access_token=")
                .append(accessToken)
                .append("&openid=")
                .append(openid)
            val request = Request.Builder().get().url(url.toString()).build()
            val response = OkHttpClient().newCall(request).execute()
            // A null body skips the let block, so the listener then gets no callback at all.
            val string = response.body?.string()
            string?.let {
                val accessJson = JSONObject(it)
                // optInt returns 0 when errcode is absent, so a normal profile reply passes this
                // check, and a reply like {"errcode":40001,...} goes to onError.
                if (accessJson.optInt("errcode") != 0) {
                    listener?.onError(accessJson.optString("errmsg"))
                    return@let
                }
                val unionid = accessJson.optString("unionid")
                val nickname = accessJson.optString("nickname")
                val headimgurl = accessJson.optString("headimgurl")
                val sex = accessJson.optString("sex")
                // The arguments follow the constructor order, so unionid is stored in UserId.
                val authUserInfo = AuthUserInfo(nickname,sex,headimgurl,unionid,accessToken,openid)
                listener?.onUserInfo(authUserInfo)
            }
        }
    }

    private fun refreshAccessToken(refreshToken: String,listener: BaseListener?){
        launchRequest(listener) {
            val appId = (IcedShare.platform as WxPlatform)
                .getPlatformConfig()[IcedSharePlatformConfig.appIdKey]
            val url = StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/refresh_token")
                .append("?appid=").append(appId)
                .append("&refresh_token=").append(refreshToken)
                .append("&grant_type=refresh_token")
            val request = Request.Builder().get().url(url.toString()).build()
            val response = OkHttpClient().newCall(request).execute()
            val string = response.body?.string()
            string?.let {
                // This reply's errcode is not checked. An error reply gives empty strings from
                // optString, and they are still passed on to getOauthUserInfo.
                val json = JSONObject(it)

                val accessToken = json.optString("access_token")
                val openid = json.optString("openid")
                getOauthUserInfo(accessToken,openid,listener)
            }
        }
    }

    /**
     * Exchanges a one-time authorization code, sent with the app id and secret, for an access
     * token.
     */
    fun getAccessToken(code: String,listener: BaseListener?) {
        launchRequest(listener) {
            val url = StringBuffer()
                .append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append(
                    (IcedShare.platform as WxPlatform).getPlatformConfig()[IcedSharePlatformConfig.appIdKey]
                )
                .append("&secret=")
                .append(
                    (IcedShare.platform as WxPlatform).getPlatformConfig()[IcedSharePlatformConfig.appSecretKey]
                )
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code")
            val request = Request.Builder().get().url(url.toString()).build()
            val response = OkHttpClient().newCall(request).execute()
            val string = response.body?.string()
            string?.let {
                val json = JSONObject(it)
                val accessToken = json.optString("access_token")
                val refreshToken = json.optString("refresh_token")
                val unionID = json.optString("unionid")
                val openID = json.optString("openid")
                // With errcode missing or 0, the profile is fetched. With an error and a non-empty
                // refresh_token, the token is refreshed first. With an error and no refresh token,
                // errmsg goes to onError.
                if (json.optInt("errcode")==0) {
                    getOauthUserInfo(accessToken,openID,listener)
                } else if (refreshToken.isNotEmpty()) {
                    refreshAccessToken(refreshToken,listener)
                } else {
                    listener?.onError(json.optString("errmsg"))
                }
            }
        }
    }



    fun onResp(baserResp: BaseResp, listener: BaseListener?) {
        // Responses other than SendAuth.Resp are ignored and produce no callback.
        if(baserResp is SendAuth.Resp){
            val authResp: SendAuth.Resp = baserResp
            when (baserResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // The code from the response is what getAccessToken exchanges, so success
                    // continues asynchronously.
                    val token = authResp.code
                    getAccessToken(token,listener)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    listener?.onCancel()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    listener?.onError("登录被拒绝")
                }
                BaseResp.ErrCode.ERR_SENT_FAILED -> {
                    listener?.onError("登录取消")
                }
                else ->
                    listener?.onError("未知错误 code:${baserResp.errCode},message:${baserResp.errStr}")
            }
        }
    }

}
