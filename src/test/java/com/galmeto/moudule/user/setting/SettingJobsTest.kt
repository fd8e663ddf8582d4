/*
 * Drives the account-safety, settings, feedback and password screens through ARouter paths under
 * Robolectric, with the demo user signed in. Each test opens a screen with open, acts on it with
 * click or EditText input, and then either reads the started intents through started or checks
 * what reached AppRun.state. signIn runs before every test and empties the start queue, so started
 * only sees intents caused by the test's own clicks. restore puts back the demo account's password
 * and phone afterwards, because a test may change them on the shared state.
 */
package com.galmeto.moudule.user.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.State
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.belnorex.tv.app.testing.AppRun
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.moudule.user.R
import com.quararen.ut.constans.FileConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Account safety, settings, feedback and password change, signed in as the demo user. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private lateinit var login: LoginModel
    /**
     * Looked up on every read, so it follows whatever account AppRun.state holds for the signed-in
     * uid; the !! fails the test if that uid has no account.
     */
    private val demo get() = AppRun.state.accounts[login.uid]!!

    @Before
    fun signIn() {
        login = signedInToMain()
    }

    @After
    fun restore() {
        demo.password = State.DEMO_PASSWORD
        demo.phone = State.DEMO_PHONE
    }

    @Test
    fun accountSafetyShowsTheStatusesAndLinksOn() {
        val safe = open(ARouter.getInstance().build("/userCenter/AccountSafeActivity"))
        // Expects the bound phone in masked form, with four asterisks in place of its middle
        // digits.
        assertEquals("138****8000", text(safe, R.id.phoneBindStatus))
        assertEquals(safe.getString(R.string.unbind), text(safe, R.id.wxBindStatus))

        // Each click is checked against the next queued intent, so the assertions must come in the
        // same order as the clicks.
        click(safe, R.id.flBindPhone)
        assertEquals(PhoneBindActivity::class.java.name, started().component!!.className)
        click(safe, R.id.flModifyPwd)
        assertEquals(ModifyPwdByPhoneActivity::class.java.name, started().component!!.className)
        click(safe, R.id.flIdentity)
        // Only the end of the class name is checked, so this passes whatever package the identity
        // screen is in.
        assertTrue(started().component!!.className.endsWith("IdentityAuthActivity"))
        click(safe, R.id.flAccount)
        assertEquals(AccountSwitchActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun settingsMeasureAndClearTheCacheAndOpenEachEntry() {
        // Writes a 3 KB file (3 * 1024 bytes) into the temp directory before the screen opens, so
        // the size measured when the screen is created includes it.
        val cached = File(FileConstants.TEMP_DIR, "big.tmp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 * 1024)) }
        val setting = open(ARouter.getInstance().build("/userCenter/setting"))
        // The label is read as whole kilobytes once the KB suffix is removed; the test asks for at
        // least 3 because other files may add to the total, and a label in any other format makes
        // toInt throw.
        assertTrue(text(setting, R.id.tvCacheSize).removeSuffix("KB").toInt() >= 3)
        click(setting, R.id.flClearData)
        assertFalse(cached.exists())
        // After clearing, the label must read exactly 0KB, so the clear action both deletes the
        // files and refreshes the shown size.
        assertEquals("0KB", text(setting, R.id.tvCacheSize))

        click(setting, R.id.flFeelBack)
        assertEquals(FeedBackActivity::class.java.name, started().component!!.className)
        click(setting, R.id.fmReportMe)
        // The report entry is recognised by a typeOfFunction extra of 1, the value the report test
        // passes; a result of 0 would mean the extra was missing.
        assertEquals(1, started().getIntExtra("typeOfFunction", 0))
        click(setting, R.id.fmAboutMe)
        assertEquals(SettingAboutMe::class.java.name, started().component!!.className)
        click(setting, R.id.flProvice)
        assertEquals(PermissonSettingActivity::class.java.name, started().component!!.className)
        click(setting, R.id.teenMode)
        assertTrue(started().component!!.className.endsWith("YouthStartActivity"))
        click(setting, R.id.fmNetTest)
        assertTrue(started().component!!.className.startsWith("com.tortenex.woodpeckerlib"))
    }

    @Test
    fun aReportIsSentAndClosesTheScreen() {
        val report = open(ARouter.getInstance().build("/userCenter/feedBack").withInt("typeOfFunction", 1))
        report.findViewById<EditText>(R.id.etLinkWay).setText("wx: abc")
        report.findViewById<EditText>(R.id.etFeedBackContent).setText("有人发广告")
        click(report, R.id.btnOk)
        // The screen finishing marks the end of submission, so the backend feedback list is only
        // read after that.
        AppRun.waitUntil { report.isFinishing }
        assertEquals("有人发广告", AppRun.state.feedback.last().content)
    }

    @Test
    fun emptyFeedbackIsNotSent() {
        val before = AppRun.state.feedback.size
        val feedback = open(ARouter.getInstance().build("/userCenter/feedBack"))
        // Only the content is filled and the contact field stays empty, so the screen shows its
        // empty-contact toast and the feedback count must not change.
        feedback.findViewById<EditText>(R.id.etFeedBackContent).setText("内容")
        click(feedback, R.id.btnOk)
        assertEquals(feedback.getString(R.string.tips_link_no_isempty), ShadowToast.getTextOfLatestToast())
        assertEquals(before, AppRun.state.feedback.size)
    }

    @Test
    fun changedPasswordSignsIn() {
        val modify = open(ARouter.getInstance().build("/userCenter/modifyPwd"))
        // The uid field is prefilled with the signed-in user's id.
        assertEquals(login.uid.toString(), text(modify, R.id.etUid))
        modify.findViewById<EditText>(R.id.etOldPassword).setText(State.DEMO_PASSWORD)
        modify.findViewById<EditText>(R.id.etNewPassword).setText("new-pass-99")
        click(modify, R.id.btnOk)
        AppRun.waitUntil { modify.isFinishing }
        var signedIn: LoginModel? = null
        // Signs in again with the new password through the repository; subscribe fills signedIn
        // asynchronously, which is why the test waits before comparing uids.
        LoginReposity().login(State.DEMO_PHONE, "new-pass-99", "").subscribe { signedIn = it }
        AppRun.waitUntil { signedIn != null }
        assertEquals(login.uid, signedIn!!.uid)
    }

    @Test
    fun aShortNewPasswordCannotBeSubmitted() {
        val modify = open(ARouter.getInstance().build("/userCenter/modifyPwd"))
        modify.findViewById<EditText>(R.id.etOldPassword).setText(State.DEMO_PASSWORD)
        // A seven-character new password is too short to enable the submit button.
        modify.findViewById<EditText>(R.id.etNewPassword).setText("short7!")
        assertFalse(modify.findViewById<View>(R.id.btnOk).isEnabled)
    }

    companion object {
        /** Signs the demo user in and opens the app from its launcher to the main screen, as a user would. */
        fun signedInToMain(): LoginModel {
            val login = AppRun.signInDemo()
            AppRun.launch<Activity>()
            AppRun.next<Activity>()
            // Pops every intent already queued by sign-in and launch, so that later calls to
            // started() return only intents the test itself caused.
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            return login
        }

        /** Navigates as the app does and creates the screen it starts. */
        fun open(postcard: Postcard): Activity {
            // Navigates with the application as context; AppRun.next then creates the activity
            // whose start this navigation queued.
            postcard.navigation(RuntimeEnvironment.getApplication())
            return AppRun.next<Activity>().get()
        }

        /**
         * Waits until an activity start is queued and pops it, so each call uses up exactly one
         * intent, in the order they were started.
         */
        fun started(): Intent {
            var intent: Intent? = null
            AppRun.waitUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
            return intent!!
        }

        fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

        fun click(a: Activity, id: Int) {
            a.findViewById<View>(id).performClick()
        }
    }
}
