/*
 * Implements IPlatform on the QQ SDK. prepare checks that an app id is configured and that the QQ
 * app is installed. share and login each build a Tencent instance from that app id and store a
 * fresh callback in the shared uiListener field. onActivityResult later hands that callback to
 * Tencent.onActivityResultData, so the SDK result reaches the operation that started it. A
 * matching request code arriving before any share or login throws
 * UninitializedPropertyAccessException.
 */
package com.quararen.lib_multi_share.platform.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.util.Log
import com.quararen.lib_multi_share.IPlatform
import com.quararen.lib_multi_share.IcedShareConfiguration
import com.quararen.lib_multi_share.IcedSharePlatformConfig
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PayListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import java.util.Locale

class QQPlatform constructor(context: Context, configuration: IcedShareConfiguration) :
    IPlatform {

    private val mContext = context
    private val mConfiguration = configuration
    /**
     * Overwritten by every share and login, so starting a second operation before the first
     * returns redirects the first result to the newer listener.
     */
    private lateinit var uiListener: IUiListener

    /**
     * Throws NullPointerException when the configuration has no platformConfig.
     */
    private fun getPlatformConfig(): Map<String, String> =
        (mConfiguration.platformConfig!!).getConfig(PlatformType.QQ)


    private fun createTencent(activity: Activity): Tencent {

        // The app id can be null if prepare was skipped; the SDK receives it as is.
        val tencent = Tencent.createInstance(
            getPlatformConfig()[IcedSharePlatformConfig.appIdKey],
            activity
        )

        return tencent
    }


    private fun isQQInstalled(context: Context): Boolean {
        val packageManager = context.applicationContext.packageManager
        packageManager?.run {

            // Scans every installed package and compares names case-insensitively.
            val pinfo: List<PackageInfo> = getInstalledPackages(0)
            for (i in pinfo.indices) {
                if ("com.tencent.mobileqq" == pinfo[i].packageName.lowercase(Locale.ENGLISH)) {
                    return true
                }
            }
        }
        return false
    }

    override fun prepare(context: Context) {
        // Throws on a null or empty app id.
        getPlatformConfig()[IcedSharePlatformConfig.appIdKey].let {
            if (it.isNullOrEmpty()) throw IllegalArgumentException("qqAppId未初始化")
        }

        if (!isQQInstalled(context)) {
            throw IllegalArgumentException("当前设备未安装QQ")
        }
    }

    override fun share(
        activity: Activity,
        shareContent: BaseShareContent,
        platformType: PlatformType,
        listener: ShareListener
    ) {

        uiListener = object : BaseUIListener(listener) {
            override fun onComplete(response: Any?) {
                listener.onSuccess()
            }
        }

        // Platform types other than QQ and QZONE do nothing and never call the listener.
        if (platformType == PlatformType.QQ) {

            if (!QQShareHelper.isSupportedType(shareContent.type!!)) {
                listener.onError("QQ好友分享只支持图片和网页分享")
                return
            }

            val bundle = QQShareHelper.buildShareBundle(shareContent, listener)
            // A null bundle means the image was too large (the listener was already told) or the
            // type produced no bundle.
            bundle?.run {
                val tencent = createTencent(activity)
                tencent.shareToQQ(activity, bundle, uiListener)
            }

        } else if (platformType == PlatformType.QZONE) {

            if (!QQShareHelper.isSupportedType(shareContent.type!!)) {
                listener.onError("QQ空间分享只支持图片和网页分享")
                return
            }
            //网页分享的
            if (shareContent.type == MediaType.WEBPAGE) {
                val tecent = createTencent(activity)
                val bundle = QQShareHelper.buildQzoneWebPageBundle(shareContent)

                tecent.shareToQzone(activity, bundle, uiListener)
            } else {

                val tecent = createTencent(activity)
                val bundle = QQShareHelper.buildImageListBundle(shareContent)
                tecent.publishToQzone(activity, bundle, uiListener)
            }
        }
    }

    override fun onActivityResult(
        activity: Activity,
        data: Intent?,
        requestCode: Int,
        resultCode: Int
    ) {
        // request codes of the QQ SDK's login and share screens
        if (requestCode == 11101 ||
            requestCode == 10102 ||
            requestCode == 10103 ||
            requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }
    }

    override fun login(activity: Activity, listener: LoginListener) {
        val tencent = createTencent(activity)
        // With a session already valid, the method returns without calling the listener.
        if (tencent.isSessionValid) {
            return
        }
        uiListener = object : BaseUIListener(listener) {
            override fun onComplete(obj: Any) {
                // onSuccess fires before the token is parsed, so callers see success first and
                // then user info or an error.
                listener.onSuccess()
                Log.d("QQLogin<------>", "授权成功")
                //调用授权回调后处理返回信息，获取token和openid等信息。
                QQLoginHelper.handleLoginResult(activity, obj, tencent, listener)


            }
        }

        // Login runs on this second instance, while the completion callback stores the token on
        // the instance created at the start of the method.
        val mTecent = createTencent(activity)
        mTecent.login(activity, "all", uiListener)

    }

    override fun pay(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener) {

    }
}
