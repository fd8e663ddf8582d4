/*
 * Checks web pages opened from inside the app: the privacy page reached from the about screen, and
 * the room-pay sheet opened from profile editing. Each test finds the WebView as the first child
 * of llRoot in the hosting fragment. Page events are played by calling the shadow's WebViewClient
 * directly, and the page's bridge is reached through js. The test class also subscribes to
 * EventBus MessageEvents and records their messages. tearDown unregisters it and resets RxJava's
 * global error handler, because both outlive a single test.
 */
package com.zennera.base_project.web

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.edit.UserInfoEditActivity
import com.galmeto.moudule.user.setting.SettingAboutMe
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web pages opened from their callers, the URL WebFragment builds, and the page's JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(e: MessageEvent) {
        events.add(e.message)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        RxJavaPlugins.reset()
    }

    /**
     * Assumes the WebView is the first child of llRoot; any other child makes the cast throw.
     */
    private fun webViewOf(f: Fragment): WebView = f.requireView().findViewById<android.view.ViewGroup>(R.id.llRoot).getChildAt(0) as WebView

    /** Calls a bridge method on the object the page reaches as window.appInterface. */
    private fun js(web: WebView, method: String): Any? {
        val bridge = shadowOf(web).getJavascriptInterface("appInterface")
        // getMethod only finds public methods with no parameters; invoke returns the method's
        // result, or null for one that returns nothing.
        return bridge.javaClass.getMethod(method).apply { isAccessible = true }.invoke(bridge)
    }

    @Test
    fun aboutScreenOpensThePrivacyPageServedByTheBackendAndThePageClosesIt() {
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        AppRun.next<MainActivity>()
        val about = AppRun.start<SettingAboutMe>(Intent(RuntimeEnvironment.getApplication(), SettingAboutMe::class.java)).get()
        about.findViewById<FrameLayout>(R.id.flUserPrivacyInfor).performClick()
        val web = AppRun.next<WebActivity>().get()
        val view = webViewOf(web.supportFragmentManager.findFragmentById(R.id.webFragment)!!)

        val url = shadowOf(view).lastLoadedUrl
        // The privacy page has two base URLs; the one the loaded URL starts with is used, falling
        // back to privacyscCh, so the check holds for either.
        val model = WebUrlConfig.privacyscHk.takeIf { url.startsWith(it) } ?: WebUrlConfig.privacyscCh
        // The expected shape is the base URL, then &app= with the app id, then &tune= with
        // BaseApplication.chanic, in that order.
        assertEquals("$model&app=${BaseApplication.appId}&tune=${BaseApplication.chanic}", url)
        // Fetches the same URL from the test server with a plain synchronous OkHttp call, to
        // confirm it serves a page containing privacysc.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        assertTrue(page.isSuccessful && page.body!!.string().contains("privacysc"))

        // the page asks for the user and token; a page of another site, reached by a link, gets neither
        shadowOf(view).webViewClient.onPageStarted(view, url, null)
        assertTrue((js(view, "userInfo") as String).contains(UserInfoManager.getLoginModel()!!.token))
        shadowOf(view).webViewClient.onPageStarted(view, "https://elsewhere.example/page", null)
        assertNull(js(view, "userInfo"))

        // the page finished: the app hands it the signed-in user; then the page asks to close
        shadowOf(view).webViewClient.onPageFinished(view, url)
        // The user data is handed over by loading a javascript: URL, which then shows up as the
        // last loaded URL.
        AppRun.waitUntil { shadowOf(view).lastLoadedUrl.startsWith("javascript:") }
        assertTrue(!web.isFinishing)
        js(view, "closeActivity")
        assertTrue(web.isFinishing)
    }

    @Test
    fun rechargeSheetPassesPageEventsToTheAppAndClosesOnTheirClose() {
        val uid = AppRun.signInDemo().uid
        EventBus.getDefault().register(this)
        val unhandled = mutableListOf<Throwable>()   // what would crash the app: an answer its statistics call can't read
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        val edit = AppRun.start<UserInfoEditActivity>(Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity::class.java)).get()
        edit.openRecharge()
        // Opening the sheet first records a recharge statistics entry in the backend state under a
        // key starting with the user's uid.
        AppRun.waitUntil { AppRun.state.stats.keys.any { it.startsWith("rechargeStatistics/$uid/") } }
        AppRun.waitUntil { edit.supportFragmentManager.fragments.any { it is WebDialogFragment } }
        val sheet = edit.supportFragmentManager.fragments.first { it is WebDialogFragment } as WebDialogFragment
        AppRun.waitUntil { sheet.childFragmentManager.fragments.isNotEmpty() }
        val view = webViewOf(sheet.childFragmentManager.fragments[0])
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith(WebUrlConfig.ROOM_PAY + "?app="))

        // links the room-pay page follows open VIP, recharge and customer service in the app
        val client = shadowOf(view).webViewClient
        // Each of these three URLs must produce an open event followed by CLOSE_WEB, in call
        // order: VIP, recharge, then customer service.
        client.shouldOverrideUrlLoading(view, WebUrlConfig.ROOM_PAY + "/wxvip?x=1")
        client.shouldOverrideUrlLoading(view, WebUrlConfig.ROOM_PAY + "/wxpay?x=1")
        client.shouldOverrideUrlLoading(view, "https://www.sobot.com/chat")
        AppRun.waitUntil { events.size >= 6 }
        // Only the first six events are compared, so any later events do not fail the test.
        assertEquals(listOf("OPEN_VIP", "CLOSE_WEB", "OPEN_RECHARGE", "CLOSE_WEB", "OPEN_SERVICE", "CLOSE_WEB"), events.take(6))
        AppRun.waitUntil { !sheet.isAdded }
        // No error may reach RxJava's global handler at any point in the flow.
        assertEquals(listOf<Throwable>(), unhandled)
    }

    @Test
    fun aPageThatNeverLoadsKeepsItsCloseButtonWhichClosesTheSheet() {
        AppRun.signInDemo()
        val edit = AppRun.start<UserInfoEditActivity>(Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity::class.java)).get()
        edit.openRecharge()
        AppRun.waitUntil { edit.supportFragmentManager.fragments.any { it is WebDialogFragment } }
        val sheet = edit.supportFragmentManager.fragments.first { it is WebDialogFragment } as WebDialogFragment
        AppRun.waitUntil { sheet.childFragmentManager.fragments.isNotEmpty() }
        // The close button is looked up in the child fragment's view; no page finish is reported
        // in this test, yet the button must be visible.
        val close = sheet.childFragmentManager.fragments[0].requireView().findViewById<android.view.View>(R.id.rlClose)
        assertEquals(android.view.View.VISIBLE, close.visibility)
        close.performClick()
        // Clicking close must remove the sheet from its fragment manager.
        AppRun.waitUntil { !sheet.isAdded }
    }
}
