/*
 * Contract each platform implements: IcedShare calls prepare before share, login or pay.
 * onActivityResult takes the result intent, with requestCode and resultCode defaulting to 0 when
 * omitted.
 */
package com.quararen.lib_multi_share

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.platform.wx.WxPayBean

interface IPlatform {

    /**
     * A throw here is caught by IcedShare and reported through that call's listener, and the
     * operation is not started.
     */
    fun prepare(context: Context)
    fun share(
        activity: Activity,
        shareContent: BaseShareContent, platformEnum: PlatformType, listener: ShareListener
    )

    /**
     * 登录
     */
    fun login(activity: Activity, listener: LoginListener)

    /**
     * 微信支付
     */
    fun pay(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener)

    /**
     * 生命周期回调
     */
    fun onActivityResult(activity: Activity, data: Intent?, requestCode: Int = 0, resultCode: Int = 0)
}
