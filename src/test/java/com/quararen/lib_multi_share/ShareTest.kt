/*
 * Checks the QQ rules that IcedShare.share applies. Every call reports through one ShareListener,
 * which records each outcome as a string in results in the order they arrive. activity() must run
 * first, because it initialises IcedShare with app ids before building a plain AppCompatActivity
 * to share from. entity builds a share with text and, when asked, either a web page on the test
 * server or a 20x20 JPEG in the cache directory.
 */
package com.quararen.lib_multi_share

import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The share rules for QQ (the app's own checks before its stand-in is asked). */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private val results = mutableListOf<String>()
    private val listener = object : ShareListener() {
        override fun onSuccess() { results.add("ok") }
        override fun onCancel() { results.add("cancel") }
        override fun onError(errorMsg: String) { results.add(errorMsg) }
    }

    private fun activity(): Activity {
        IcedShare.init(RuntimeEnvironment.getApplication(), Builder().setWeixinAppIdAndSecret("wx-app", "secret").setQqAppId("qq-app").build())
        return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun entity(type: PlatformType, web: Boolean = false, image: Boolean = false) = IcedShareEntity(type).apply {
        text = "hello"
        if (web) { webUrl = AppRun.server.url() + "web/share"; description = "a page" }
        if (image) localPath = File(RuntimeEnvironment.getApplication().cacheDir, "s.jpg").apply {
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }.path
    }

    @Test
    fun qqSharesNeedQqOnTheDeviceAndAnImageOrPageForFriends() {
        val a = activity()
        // without QQ on the device, then with it (its stand-in cannot send either)
        IcedShare.share(a, entity(PlatformType.QQ, web = true), listener)
        // Registers the QQ package with Robolectric's package manager, so the install check passes
        // for the three shares that follow.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        // Text only, with neither an image nor a page, which should produce the friends-share
        // message checked in results[1].
        IcedShare.share(a, entity(PlatformType.QQ), listener)
        IcedShare.share(a, entity(PlatformType.QQ, image = true), listener)
        IcedShare.share(a, entity(PlatformType.QZONE, web = true), listener)
        // Waits for all four shares to report, although only the first two messages are checked;
        // the image and QZone outcomes are left open.
        AppRun.waitUntil { results.size == 4 }
        // The first share ran before QQ was installed, so its message is the not-installed one.
        assertEquals("当前设备未安装QQ", results[0])
        assertEquals("QQ好友分享只支持图片和网页分享", results[1])
    }
}
