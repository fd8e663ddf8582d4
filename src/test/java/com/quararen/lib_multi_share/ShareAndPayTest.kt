package com.quararen.lib_multi_share

import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.testing.AppRun
import com.galmeto.base.service.config.ConfigReposity
import com.quararen.lib_multi_share.platform.wx.WxPayBean
import com.quararen.renovace2.RenovaceException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** G7: share to WeChat and QQ through their stand-ins (which fail to send), WeChat pay and orders answered unpaid. */
@RunWith(RobolectricTestRunner::class)
class ShareAndPayTest {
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

    /** Plays the system: starts the WeChat answer activity the stand-in asked for. */
    private fun wechatAnswers() = AppRun.next<Activity>()

    private fun entity(type: PlatformType, web: Boolean = false, image: Boolean = false) = IcedShareEntity(type).apply {
        text = "hello"
        if (web) { webUrl = AppRun.server.url() + "web/share"; description = "a page" }
        if (image) localPath = File(RuntimeEnvironment.getApplication().cacheDir, "s.jpg").apply {
            outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }.path
    }

    @Test
    fun textImageAndWebSharesReachWechatAndQq() {
        val a = activity()
        IcedShare.share(a, entity(PlatformType.WEIXIN), listener)
        wechatAnswers()
        IcedShare.share(a, entity(PlatformType.WEIXIN_MONMENT, image = true), listener)
        wechatAnswers()
        IcedShare.share(a, entity(PlatformType.WEIXIN, web = true), listener)
        wechatAnswers()
        assertEquals(listOf("发送失败", "发送失败", "发送失败"), results)

        // without QQ on the device, then with it (its stand-in cannot send either)
        IcedShare.share(a, entity(PlatformType.QQ, web = true), listener)
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        IcedShare.share(a, entity(PlatformType.QQ), listener)
        IcedShare.share(a, entity(PlatformType.QQ, image = true), listener)
        IcedShare.share(a, entity(PlatformType.QZONE, web = true), listener)
        AppRun.waitUntil { results.size == 7 }
        assertEquals("当前设备未安装QQ", results[3])
        assertEquals("QQ好友分享只支持图片和网页分享", results[4])
    }

    @Test
    fun ordersAndWechatPayAreAnsweredUnpaid() {
        val uid = AppRun.signInDemo().uid.toString()
        val errors = mutableListOf<Int>()
        ConfigReposity().wxpaytradeapi(30, uid, "", "", "wx", "1", "83").subscribe({}, { errors.add((it as RenovaceException).code) })
        ConfigReposity().submitorder(30, uid, "", "", "alipay", "1", "83").subscribe({}, { errors.add((it as RenovaceException).code) })
        AppRun.waitUntil { errors.size == 2 }
        assertEquals(listOf(402, 402), errors)

        val a = activity()
        IcedShare.pay(a, WxPayBean().apply { setAppId("wx-app"); setPartnerId("p"); setNonceStr("n") }, PlatformType.WEIXIN,
            object : PayListener() {
                override fun onSuccess() { results.add("paid") }
                override fun onCancel() { results.add("not paid") }
            })
        AppRun.next<Activity>()
        assertEquals(listOf("not paid"), results)
    }
}
