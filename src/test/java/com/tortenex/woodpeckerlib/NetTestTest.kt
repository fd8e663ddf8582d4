/*
 * Runs the network check that is reached from settings. After sign-in and launch, the settings
 * screen's net test entry opens WoodPeckerActivity, whose WebView must have loaded the ping URL
 * for the host. openNetTest then reports the page as finished by hand and advances the main looper
 * by 25 seconds, so any step the check schedules within that time runs. The DrawnPage shadow
 * replaces WebView picture capture, and the shared blank flag chooses between a drawn picture and
 * none. With a picture, a report reaches the backend; with none, a failure toast appears and
 * nothing is reported.
 */
package com.tortenex.woodpeckerlib

import android.content.Intent
import android.graphics.Color
import android.graphics.Picture
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.moudule.user.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** Settings → net test page → its screenshot uploaded to /common/unetenv (the close's process kill is not run). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NetTestTest.DrawnPage::class])
class NetTestTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /** Robolectric's WebView draws nothing: the page's picture is a plain 40x60 drawing (none when [blank]). */
    @Implements(WebView::class)
    class DrawnPage : ShadowWebView() {
        // Returns a 40x60 picture filled with blue, or null when blank is set, so the test
        // controls what the capture yields.
        @Implementation
        protected fun capturePicture(): Picture? = if (blank) null else Picture().apply {
            beginRecording(40, 60).drawColor(Color.BLUE); endRecording()
        }
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the shadow instance itself; each test
         * sets it before opening the page.
         */
        var blank = false
    }

    private fun openNetTest(): WoodPeckerActivity {
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        AppRun.next<MainActivity>()
        val settings = AppRun.start<SettingActivity>(Intent(RuntimeEnvironment.getApplication(), SettingActivity::class.java)).get()
        settings.findViewById<FrameLayout>(com.galmeto.moudule.user.R.id.fmNetTest).performClick()
        val test = AppRun.next<WoodPeckerActivity>().get()
        val web = test.findViewById<WebView>(R.id.net_info)
        assertEquals(WoodpeckerManager.PING_URL + EnvironmentConfig.HOST_URL.removePrefix("http://").removeSuffix("/"), shadowOf(web).lastLoadedUrl)
        // Robolectric does not run page loads, so the client's finish callback is called directly
        // to start the check.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        return test
    }

    @Test
    fun theCheckPageIsCapturedAndUploadedSigned() {
        blank = false
        val before = AppRun.state.reports.size
        val test = openNetTest()
        AppRun.waitUntil { test.isFinishing }
        assertEquals("检测完成", ShadowToast.getTextOfLatestToast())
        // Reads the first report added after the test began; indexing fails the test if none was
        // added.
        val note = AppRun.state.reports[before]
        assertEquals("netenv" to AppRun.state.demo.uid, note.kind to note.uid)
        // The uploaded screenshot is referenced by a file URL under files/ on the test server.
        assertTrue(note.target.startsWith(AppRun.server.url() + "files/"))
    }

    @Test
    fun aPageWithNothingToCaptureEndsTheCheckAsFailed() {
        blank = true
        val before = AppRun.state.reports.size
        val test = openNetTest()
        AppRun.waitUntil { test.isFinishing }
        assertEquals("检测失败,请重试", ShadowToast.getTextOfLatestToast())
        assertEquals(before, AppRun.state.reports.size)
    }
}
