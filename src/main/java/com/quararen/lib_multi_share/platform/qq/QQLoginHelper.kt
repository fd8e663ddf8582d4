/*
 * Finishes a QQ login. handleLoginResult reads token, expiry and openid from the SDK's JSON result
 * and stores them on the given Tencent instance. It then calls updateUserInfo, which requests the
 * profile with that session and delivers an AuthUserInfo through onUserInfo. Parse failures at
 * either step go to onError instead.
 */
package com.quararen.lib_multi_share.platform.qq

import android.app.Activity
import android.text.TextUtils
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo
import com.tencent.connect.UserInfo
import com.tencent.tauth.Tencent
import org.json.JSONObject

object QQLoginHelper {
    fun handleLoginResult(activity: Activity, obj: Any, mTecent: Tencent,listener1:LoginListener) {
        // This cast sits outside the try, so a result that is not a JSONObject throws out of the
        // method rather than reaching onError.
        val jsonObj = obj as JSONObject
        try {
            // getString throws if a key is missing; the catch below then skips updateUserInfo and
            // the listener gets the error.
            val token = jsonObj.getString("access_token")
            val expires = jsonObj.getString("expires_in")
            val openId = jsonObj.getString("openid")
            // If any value is empty, nothing is stored, but updateUserInfo still runs against
            // whatever session the instance already had.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTecent.setAccessToken(token, expires)
                mTecent.openId = openId
            }
            // The openid becomes the userId carried in the resulting AuthUserInfo.
            updateUserInfo(activity, mTecent, openId, listener1)
        } catch (e: Exception) {
            e.printStackTrace()
            listener1.onError(e.message ?: e.toString())
        }
    }

     fun updateUserInfo(activity: Activity, mTecent: Tencent, userId: String,loginListener: LoginListener) {

        // Without a valid session, no request is made and an empty AuthUserInfo is delivered at
        // once.
        if (mTecent.isSessionValid) {
            val listener = object :BaseUIListener(loginListener){
                override fun onComplete(obj: Any?) {
                    // A response missing any of these keys is reported as an error.
                    val userInfo = try {
                        val response: JSONObject = obj as JSONObject
                        val nickName = response.getString("nickname")
                        val sex = response.getString("gender")
                        val headImgUrl = response.getString("figureurl_qq_2")
                        AuthUserInfo(nickName, sex, headImgUrl, userId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        loginListener.onError(e.message ?: e.toString())
                        // Returns from onComplete so onUserInfo is not also called after the
                        // error.
                        return
                    }
                    loginListener.onUserInfo(userInfo)
                }

            }
            // UserInfo reads qqToken, so the token and openid must already be set on this
            // instance.
            val info = UserInfo(activity, mTecent.qqToken)
            info.getUserInfo(listener)
        } else {
            loginListener.onUserInfo(AuthUserInfo())
        }
    }
}
