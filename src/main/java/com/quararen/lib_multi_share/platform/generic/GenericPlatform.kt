/*
 * Implements IPlatform for the system share route: only share does work. It warns when
 * GenericHelper rejects the content type, requests storage write permission through RxPermissions,
 * and when the permission result arrives launches the intent GenericHelper builds from the
 * content. Prepare, pay, login and onActivityResult do nothing, and the ShareListener is never
 * called.
 */
package com.quararen.lib_multi_share.platform.generic

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.quararen.lib_multi_share.IPlatform
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PayListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions

/**
 *<br> description:
 * 系统分享渠道的实现
 */
internal class GenericPlatform : IPlatform {

    @SuppressLint("CheckResult")
    override fun share(
        activity: Activity,
        shareContent: BaseShareContent,
        platformEnum: PlatformType,
        listener: ShareListener
    ) {

        // The toast only informs the user; execution continues, so an unsupported type still
        // reaches the permission request and createShareIntent. A null type throws
        // NullPointerException here.
        if (!GenericHelper.isSupportedType(shareContent.type!!)) {
            Toast.makeText(activity, "系统分享只支持文字和图片", Toast.LENGTH_SHORT).show()
        }

        // Throws ClassCastException unless the activity is a FragmentActivity.
        val permissions = RxPermissions(activity as FragmentActivity)
        // The emitted grant result is not read, so the intent is built on each emission, granted
        // or not.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            // A null intent means nothing is launched.
            if (GenericHelper.createShareIntent(shareContent) != null) {
                activity.startActivity(GenericHelper.createShareIntent(shareContent))
            }

        }
    }

    override fun onActivityResult(
        activity: Activity,
        data: Intent?,
        requestCode: Int,
        resultCode: Int
    ) {

    }

    override fun prepare(context: Context) {
    }

    override fun pay(activity: Activity, wxPayBean: WxPayBean, payListener: PayListener) {
    }

    override fun login(activity: Activity, listener: LoginListener) {

    }
}
