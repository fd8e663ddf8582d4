package com.belnorex.tv.app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.core.content.FileProvider
import backend.BackendServer
import backend.State
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.biz.login.ProtocolTipDialog
import com.galmeto.biz.login.R
import com.galmeto.im.IMManager
import com.tencent.imsdk.TIMManager
import com.liulishuo.okdownload.OkDownload
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Test support: one backend stand-in per test JVM, reached through the JVM's http proxy setting (the
 * app keeps its own configured host), and the system's part of starting activities.
 */
object AppRun {
    val server: BackendServer by lazy {
        BackendServer().start().also {
            System.setProperty("http.proxyHost", "127.0.0.1")
            System.setProperty("http.proxyPort", it.port().toString())
            // WeChat's web API stand-in: https through the proxy's CONNECT tunnel, its certificate trusted
            System.setProperty("https.proxyHost", "127.0.0.1")
            System.setProperty("https.proxyPort", it.wx.port().toString())
            System.setProperty("javax.net.ssl.trustStore", it.wx.trustStore())
            System.setProperty("javax.net.ssl.trustStorePassword", backend.WxApi.STORE_PASSWORD)
        }
    }

    val state: State get() = server.state

    /**
     * Each test is a fresh install in a new process: Robolectric gives every test new app storage, but
     * the app's own caches of it (SpUtil), the signed-in user, its activity stack, IM, the file provider's roots and
     * okdownload's process-wide instances outlive a test; this rule drops them after each one.
     */
    class FreshInstall : ExternalResource() {
        override fun after() {
            // answers still on their way are delivered to this test's screens, not the next test's
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
            ActivityManager.getInstance().finishAllActivities()
            OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
            UserInfoManager.onLogout()
            IMManager::class.java.getDeclaredField("callBacks").apply { isAccessible = true }
                .let { (it.get(IMManager.getInstance()) as MutableSet<*>).clear() }
            TIMManager.getInstance().unInit()
            FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
                .let { (it.get(null) as MutableMap<*, *>).clear() }
            SpUtil::class.java.getDeclaredField("instances").apply { isAccessible = true }
                .let { (it.get(null) as MutableMap<*, *>).clear() }
        }
    }

    /** Runs the main looper until [done] holds (background threads answer meanwhile). */
    fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        server
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Creates the activity an intent names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): ActivityController<T> {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Starts the launcher activity of the manifest; on a first start [agree] taps the agreement's confirm. */
    fun <T : Activity> launch(agree: Boolean = true): ActivityController<T> {
        server
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        shadowOf(Looper.getMainLooper()).idle()
        return start<T>(launch.setClassName(info.packageName, info.name)).also { if (agree) agreeAtFirstStart(it.get()) }
    }

    /** Where the start shows the agreement dialog, taps confirm as a user does and gives the texts it showed. */
    fun agreeAtFirstStart(activity: Activity): List<String>? {
        shadowOf(Looper.getMainLooper()).idle()
        val tip = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<ProtocolTipDialog>().firstOrNull() ?: return null
        val texts = Screens.visibleTexts(tip.requireView())
        tip.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        return texts
    }

    /** Waits for the next activity the app starts and creates it. */
    fun <T : Activity> next(timeoutMs: Long = 10000): ActivityController<T> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = app.nextStartedActivity; intent != null }
        return start(intent!!)
    }

    /**
     * Signs the demo account in through the app's own sign-in call and saves the session as the app does
     * (the login model on sign-in, the user's info when the main screen fetches it).
     */
    fun signInDemo(): LoginModel {
        server
        var model: LoginModel? = null
        LoginReposity().login(State.DEMO_PHONE, State.DEMO_PASSWORD, "").subscribe { model = it }
        waitUntil { model != null }
        EnvironmentConfig.onLogin(model)
        var info: UserInfo? = null
        UserReposity().getUserInfo(model!!.uid).subscribe { info = it }
        waitUntil { info != null }
        UserInfoManager.updateUserInfo(info!!)
        return model!!
    }
}
