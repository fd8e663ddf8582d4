/*
 * Single entry point that builds a fresh platform object per request from the stored
 * configuration. init must run first. Each operation creates the platform and calls prepare. On
 * any throwable it shows a toast, calls onError and returns. Otherwise it records the platform in
 * public fields, plus the type for share and login, before delegating.
 */
package com.quararen.lib_multi_share

import android.app.Activity
import android.app.Application
import android.widget.Toast
import com.quararen.lib_multi_share.content.ShareContentText
import com.quararen.lib_multi_share.content.ShareContentWebPage
import com.quararen.lib_multi_share.content.ShareContextPic
import com.quararen.lib_multi_share.platform.generic.GenericPlatform
import com.quararen.lib_multi_share.platform.qq.QQPlatform
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.quararen.lib_multi_share.platform.wx.WxPlatform

/**
 *  desc   : 工具入口
 */
object IcedShare {

    /**
     * Set only by init. Reading it before init throws inside the try blocks, so that failure is
     * reported through the listener like any other.
     */
    private lateinit var mShareConfiguration: IcedShareConfiguration
    /**
     * Replaced on each successful operation, so it holds the platform of the latest share, pay or
     * login.
     */
    var platform: IPlatform? = null
        private set
    var application: Application? = null
    /**
     * Updated by share and login but not by pay, so after a pay it keeps the earlier value.
     */
    var platformType: PlatformType? = null
        private set

    @JvmStatic
    fun init(application: Application, configuration: IcedShareConfiguration) {
        this.application = application
        this.mShareConfiguration = configuration
    }

    @JvmStatic
    fun share(activity: Activity, shareEntity: IcedShareEntity?, listener: ShareListener = ShareListener()) {
        val _platform: IPlatform
        try {
            // A null entity ends up as a toast plus onError, not as an exception to the caller.
            require(shareEntity != null) { "params参数配置不能为空" }
            _platform = createPlatform(activity, shareEntity.platformType, mShareConfiguration)
                ?: throw UnsupportedOperationException("未找到支持该操作的平台，当前的操作类型为：${shareEntity.platformType}")
            _platform.prepare(activity)
        } catch (e: Throwable) {
            Toast.makeText(activity, e.message!!, Toast.LENGTH_SHORT).show()
            listener.onError(e.message!!)
            return
        }
        this.platformType = shareEntity.platformType
        // The first matching branch wins. A non-null description always yields a web page, even
        // when imageBitmap is set. With no bitmap and no local path the share is text, and null
        // text is sent as "".
        val content = when {
            shareEntity.description != null -> ShareContentWebPage(
                shareEntity.thumbUrl,
                shareEntity.webUrl,
                shareEntity.description,
                shareEntity.thumbBitmap,
                shareEntity.imageUrl
            )
            shareEntity.imageBitmap == null && shareEntity.localPath == null
            -> ShareContentText(shareEntity.text ?: "")
            else -> ShareContextPic(shareEntity.imageBitmap, shareEntity.localPath, activity)
        }
        this.platform = _platform
        _platform.share(activity, content, shareEntity.platformType, listener)
    }

    /**
     * 构建[IPlatform]实例对象
     */
    private fun createPlatform(
        context: Activity,
        platform: PlatformType,
        shareConfiguration: IcedShareConfiguration
    ): IPlatform? {
        // WEIXIN and WEIXIN_MONMENT share one class, as do QQ and QZONE. The exact type is passed
        // to share separately. Other types give null, which callers turn into
        // UnsupportedOperationException.
        return when (platform) {
            PlatformType.WEIXIN_MONMENT, PlatformType.WEIXIN -> WxPlatform(context, shareConfiguration)
            PlatformType.QQ, PlatformType.QZONE -> QQPlatform(context, shareConfiguration)
            PlatformType.GENERIC -> GenericPlatform()
            else -> null
        }
    }

    ///////////////
    // 支付 //
    //////////////

    @JvmStatic
    fun pay(activity: Activity, wxPayBean: WxPayBean, platformType: PlatformType, listener: PayListener) {
        val _platform: IPlatform
        try {
            // Only WEIXIN passes. WEIXIN_MONMENT is rejected here even though createPlatform would
            // build a WxPlatform for it.
            require(platformType == PlatformType.WEIXIN) { "支付只支持微信支付~" }
            _platform = createPlatform(activity, platformType, mShareConfiguration)
                ?: throw UnsupportedOperationException("未找到支持该操作的平台，当前的操作类型为：${platformType}")
            _platform.prepare(activity)
        } catch (e: Throwable) {
            Toast.makeText(activity, e.message!!, Toast.LENGTH_SHORT).show()
            listener.onError(e.message!!)
            return
        }
        this.platform = _platform
        _platform.pay(activity, wxPayBean, listener)
    }

    ///////////////
    // 登陆 //
    //////////////

    @JvmStatic
    fun login(activity: Activity, platformType: PlatformType, listener: LoginListener) {
        val _platform: IPlatform
        try {
            _platform = createPlatform(activity, platformType, mShareConfiguration)
                ?: throw UnsupportedOperationException("未找到支持该操作的平台，当前的操作类型为：${platformType}")
            _platform.prepare(activity)
        } catch (e: Throwable) {
            Toast.makeText(activity, e.message!!, Toast.LENGTH_SHORT).show()
            listener.onError(e.message!!)
            return
        }
        this.platformType = platformType
        this.platform = _platform
        _platform.login(activity, listener)
    }
}
