/*
 * Turns youth mode on and off for the signed-in demo user. Each test walks the app's screens by
 * route, by direct start or by click, and checks the four password boxes, the next button and the
 * toasts. The outcome is read from AppRun.state.demo.youthPwd and from the login model's
 * isOpenAdolescent flag. Tests write youthPwd directly, and tearDown empties it after each one.
 */
package com.belnorex.tv.app.view.activity.youth

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.R
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.CustomarActivity
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.setting.SettingActivity
import com.quararen.prouter.PRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Youth mode on and off, signed in, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class YouthModeTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @After
    fun tearDown() {
        // Reset after each test, since several tests set the demo password to "2468" directly.
        AppRun.state.demo.youthPwd = ""
    }

    private fun open(path: String): Activity {
        // Navigates by path from the application context and returns whatever activity is started
        // next, whatever its type.
        PRouter.navigateByPath(RuntimeEnvironment.getApplication(), path)
        return AppRun.next<Activity>().get()
    }

    private fun Activity.type(pwd: String) = findViewById<EditText>(R.id.etInputPwd).setText(pwd)
    /**
     * The four boxes each show one digit of the entry, in order.
     */
    private fun Activity.boxes() = listOf(R.id.tv_ps_one, R.id.tv_ps_two, R.id.tv_ps_three, R.id.tv_ps_four)
        .map { findViewById<TextView>(it).text.toString() }
    private fun Activity.next() = findViewById<Button>(R.id.btn_next)

    /** Text of the app's own toast view (its message sits in tvMsg), shown after its short delay. */
    private fun toast(): String? {
        // Polls because the app shows its toast after a short delay.
        AppRun.waitUntil { ShadowToast.getLatestToast() != null }
        // Returns null when the toast has no custom view or that view has no tvMsg.
        return ShadowToast.getLatestToast().view?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()
    }

    @Test
    fun turnOnFromSettingsEndsOnTheLockScreen() {
        AppRun.signInDemo()
        val setting = open("/userCenter/setting") as SettingActivity
        setting.findViewById<android.view.View>(R.id.teenMode).performClick()
        val start = AppRun.next<YouthStartActivity>().get()
        start.findViewById<Button>(R.id.btn_start_youth).performClick()

        val one = AppRun.next<YouthSetPasswordOneActivity>().get()
        // Two digits fill only the first two boxes, and next stays disabled until all four are
        // entered.
        one.type("12")
        assertEquals(listOf("1", "2", "", ""), one.boxes())
        assertFalse(one.next().isEnabled)
        one.type("2468")
        assertTrue(one.next().isEnabled)
        one.next().performClick()

        val again = AppRun.next<YouthSetpasswordAgainActivity>().get()
        again.type("2468")
        again.next().performClick()
        val lock = AppRun.next<YouthModeActivity>()
        // The password reaches the state only after the confirmation matches.
        assertEquals("2468", AppRun.state.demo.youthPwd)

        lock.get().onBackPressed()
        // Back does not leave the lock screen.
        assertFalse(lock.get().isFinishing)
    }

    @Test
    fun aMismatchedConfirmationClearsTheEntryAndSendsNothing() {
        AppRun.signInDemo()
        // Starts the confirmation step directly, with the first entry passed as the prePassword
        // extra, which skips the first screen.
        val again = AppRun.start<YouthSetpasswordAgainActivity>(
            android.content.Intent(RuntimeEnvironment.getApplication(), YouthSetpasswordAgainActivity::class.java)
                .putExtra("prePassword", "2468")).get()
        again.type("8642")
        again.next().performClick()
        assertEquals("密码输入不一致，请重新输入", toast())
        assertEquals("", again.findViewById<EditText>(R.id.etInputPwd).text.toString())
        assertEquals(listOf("", "", "", ""), again.boxes())
        assertFalse(again.next().isEnabled)
        // A mismatch empties the input and the boxes, disables next and stores nothing.
        assertEquals("", AppRun.state.demo.youthPwd)
    }

    @Test
    fun theRightPasswordTurnsItOffAndReturnsToMain() {
        // Set before sign-in, so the login model already reports youth mode on.
        AppRun.state.demo.youthPwd = "2468"
        AppRun.signInDemo()
        assertTrue(UserInfoManager.getLoginModel()!!.isOpenAdolescent)
        val close = open("/Youth/CloseYouthActivity")
        close.type("2468")
        close.next().performClick()
        AppRun.next<MainActivity>()
        assertEquals("", AppRun.state.demo.youthPwd)
        assertFalse(UserInfoManager.getLoginModel()!!.isOpenAdolescent)
    }

    @Test
    fun aWrongPasswordIsRefusedAndForgotLeadsToCustomerService() {
        AppRun.state.demo.youthPwd = "2468"
        val login = AppRun.signInDemo()
        val close = open("/Youth/CloseYouthActivity")
        close.type("1111")
        close.next().performClick()
        assertEquals("密码错误", toast())
        assertEquals("", close.findViewById<EditText>(R.id.etInputPwd).text.toString())
        assertEquals("2468", AppRun.state.demo.youthPwd)
        // After a wrong password no screen is started and the stored password is unchanged.
        assertNull(shadowOf(close.application).peekNextStartedActivity())

        close.findViewById<TextView>(R.id.tv_forget_psd).performClick()
        val forget = AppRun.next<YouthForgetPsdActivity>().get()
        assertEquals("您的ID是： " + login.uid, forget.findViewById<TextView>(R.id.tv_id).text.toString())
        val content = forget.findViewById<TextView>(R.id.tvContent)
        // single throws unless the text carries exactly one ClickableSpan.
        val span = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single()
        assertEquals("联系客服", (content.text as Spanned).let { it.subSequence(it.getSpanStart(span), it.getSpanEnd(span)).toString() })
        // The span's click is called directly instead of through a touch on the text.
        span.onClick(content)
        AppRun.next<CustomarActivity>()
    }

    @Test
    fun aSessionWithYouthModeOnStartsOnTheMainScreenMarkedAsSuch() {
        AppRun.signInDemo()
        // Here the password is set after sign-in and before the splash starts.
        AppRun.state.demo.youthPwd = "2468"
        AppRun.launch<SplashActivity>()
        AppRun.next<MainActivity>()
        assertTrue(UserInfoManager.getLoginModel()!!.isOpenAdolescent)
    }
}
