/*
 * Walks through the sign-in screens from the launcher with AppRun. loginScreen() launches the
 * splash screen, takes the LoginActivity it opens and lets the startup requests settle. byPhone()
 * accepts the agreement before it opens the phone sign-in screen, because without it no sign-in
 * button starts anything. The tests type into views through Kotlin synthetic properties and click.
 * They then check AppRun.state (accounts, sent SMS codes, the demo user) and the login model saved
 * in UserInfoManager.
 */
package com.galmeto.biz.login

import android.app.Activity
import android.view.View
import backend.State
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.belnorex.tv.app.wxapi.WXEntryActivity
import com.galmeto.base.dialog.PsdErrorFragmentDialog
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.setting.ModifyPwdByPhoneActivity
import com.galmeto.moudule.user.setting.SettingActivity
import com.quararen.prouter.PRouter
import com.zennera.base_project.web.WebActivity
import com.quararen.ut.SpUtil
import com.galmeto.base.service.login.LoginReposity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.android.synthetic.main.activity_login_code.btn_login_code
import kotlinx.android.synthetic.main.activity_login_code.tv_time_count
import kotlinx.android.synthetic.main.activity_login_code.etUserId as codePhone
import kotlinx.android.synthetic.main.activity_login_code.etCode as codeCode
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.btnOk
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.etPhoneNumber
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.tvStrCode
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.etCode as resetCode
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.etPassWord as resetPwd
import kotlinx.android.synthetic.main.activity_user_agreement.*
import kotlinx.android.synthetic.main.login_activity.*
import kotlinx.android.synthetic.main.login_phone_activity.btn_forgetPwd
import kotlinx.android.synthetic.main.login_phone_activity.btn_login
import kotlinx.android.synthetic.main.login_phone_activity.etUserId
import kotlinx.android.synthetic.main.login_phone_activity.etPassWord

/** Sign-in (agreement, password, SMS code, tourist, WeChat), sign-out and the password reset by phone, from the launcher with no saved session. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /** Runs the main looper a while, so that answers already on their way arrive. */
    private fun settle(ms: Long = 1500) {
        // Waits on wall-clock time rather than a condition, so the call always takes about ms even
        // when nothing is pending.
        val end = System.currentTimeMillis() + ms
        AppRun.waitUntil { System.currentTimeMillis() > end }
    }

    /** Launcher → splash → sign-in screen, its switches answered. */
    private fun loginScreen(): LoginActivity {
        AppRun.launch<SplashActivity>()
        val login = AppRun.next<LoginActivity>().get()
        settle()
        return login
    }

    private fun byPhone(): LoginByPhoneActivity {
        val login = loginScreen()
        // Checking cbAgree comes first, because the first test shows that the phone button
        // otherwise only reveals the tip.
        login.cbAgree.performClick()
        login.ivLoginPhone.performClick()
        return AppRun.next<LoginByPhoneActivity>().get()
    }

    /**
     * Reads the next activity started through the application, so null means nothing was opened.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun uncheckedAgreementOnlyShowsTheTipAndCheckingItIsSaved() {
        val login = loginScreen()
        assertFalse(login.cbAgree.isChecked)
        // All three sign-in buttons are tried without the agreement. None of them may start an
        // activity, and only the tip appears.
        login.ivLoginPhone.performClick()
        login.ivLoginTourist.performClick()
        login.loginByWeixin.performClick()
        settle(300)
        assertNull(nextStarted())
        assertEquals(View.VISIBLE, login.ivTipAgree.visibility)

        login.cbAgree.performClick()
        assertEquals(View.GONE, login.ivTipAgree.visibility)
        // Checking the box is saved at once as isAgreeProtocol in the protocolConfig preferences.
        assertTrue(SpUtil.getInstance("protocolConfig").getBoolean("isAgreeProtocol", false))
        login.ivLoginPhone.performClick()
        assertEquals(LoginByPhoneActivity::class.java, AppRun.next<Activity>().get().javaClass)
    }

    @Test
    fun agreementAndPrivacyPagesLoadTheirAssets() {
        val login = loginScreen()
        PRouter.navigateByPath(login, "/login/UserAgreement")
        val agreement = AppRun.next<UserAgreementActivity>().get()
        // The URLs are compared as exact strings. The asset files themselves are opened below to
        // show that they are packaged.
        assertEquals("file:////android_asset/lanprotocol_sc.html", shadowOf(agreement.web_content).lastLoadedUrl)
        PRouter.navigateByPath(login, "/login/USER_PRIVATE")
        val privacy = AppRun.next<UserPrivateActivity>().get()
        assertEquals("file:////android_asset/Privacy_sc.html", shadowOf(privacy.web_content).lastLoadedUrl)
        assertNotNull(login.assets.open("lanprotocol_sc.html"))
        assertNotNull(login.assets.open("Privacy_sc.html"))
        // the links on the sign-in screen open the same texts as web pages
        login.tvUserAgreement.performClick()
        assertEquals(WebActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun passwordLoginEnablesOnLengthsAndOpensTheMainScreen() {
        val phone = byPhone()
        phone.etUserId.setText(State.DEMO_PHONE)
        phone.etPassWord.setText("demo123")
        // The button's state follows each setText with no click in between. With demo123 it stays
        // disabled, and the demo password enables it.
        assertFalse(phone.btn_login.isEnabled)
        phone.etPassWord.setText(State.DEMO_PASSWORD)
        assertTrue(phone.btn_login.isEnabled)
        phone.btn_login.performClick()
        AppRun.next<MainActivity>()
        assertEquals(AppRun.state.demo.uid, UserInfoManager.getLoginModel()!!.uid)
        // A successful sign-in saves the login model with the demo uid and finishes the phone
        // screen.
        assertTrue(phone.isFinishing)
    }

    @Test
    fun wrongPasswordOrUnknownAccountShowsThePasswordErrorDialog() {
        val phone = byPhone()
        // Tries a wrong password for the demo phone and the right password for a number with no
        // account. Both must end in the same dialog.
        for (account in listOf(State.DEMO_PHONE to "wrong-pass", "13900000000" to State.DEMO_PASSWORD)) {
            phone.etUserId.setText(account.first)
            phone.etPassWord.setText(account.second)
            phone.btn_login.performClick()
            // Both conditions must hold before the dialog is dismissed, so each account's answer
            // is fully handled before the fields change.
            AppRun.waitUntil { phone.psdErrorDialog?.isAdded == true && phone.btn_login.isEnabled }
            phone.psdErrorDialog!!.dismiss()
            // Gives the dismissal time to finish before the next account is typed.
            settle(200)
        }
        assertNull(UserInfoManager.getLoginModel())
        assertNull(nextStarted())
    }

    @Test
    fun smsCodeLoginSendsACodeCountsDownAndSignsIn() {
        val login = loginScreen()
        PRouter.navigateByPath(login, "/login/LOGIN_BY_CODE")
        val code = AppRun.next<LoginByCodeActivity>().get()
        code.codePhone.setText(State.DEMO_PHONE)
        code.codeCode.setText("000000")
        code.btn_login_code.performClick()
        // The earlier click used a code before any SMS was sent. The count is taken afterwards, so
        // only codes sent by the countdown button count.
        val sentBefore = AppRun.state.sms.size

        code.tv_time_count.performClick()
        AppRun.waitUntil { AppRun.state.sms.size > sentBefore && !code.tv_time_count.isEnabled }
        // While counting down, the button is disabled and its text ends with the fixed suffix
        // after the seconds.
        assertTrue(code.tv_time_count.text.endsWith("s后重新发送"))
        val sent = AppRun.state.lastSmsCode(State.DEMO_PHONE)!!
        // Picks a code that always differs from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        code.codeCode.setText(if (sent == "000000") "111111" else "000000")
        code.btn_login_code.performClick()
        settle()
        assertNull(UserInfoManager.getLoginModel())
        assertNull(nextStarted())

        code.codeCode.setText(sent)
        code.btn_login_code.performClick()
        AppRun.next<MainActivity>()
        assertEquals(AppRun.state.demo.uid, UserInfoManager.getLoginModel()!!.uid)
    }

    @Test
    fun theLoginButtonFollowsBothFieldsWhicheverIsTypedFirst() {
        val login = loginScreen()
        PRouter.navigateByPath(login, "/login/LOGIN_BY_CODE")
        val code = AppRun.next<LoginByCodeActivity>().get()
        // The code is typed first while the phone field is empty. The button must follow the phone
        // field too, both when it is filled and when it is cleared.
        code.codeCode.setText("123456")
        assertFalse(code.btn_login_code.isEnabled)
        code.codePhone.setText(State.DEMO_PHONE)
        assertTrue(code.btn_login_code.isEnabled)
        code.codePhone.setText("")
        assertFalse(code.btn_login_code.isEnabled)
    }

    @Test
    fun anUnacceptedPhoneSendsNoCode() {
        val login = loginScreen()
        PRouter.navigateByPath(login, "/login/LOGIN_BY_CODE")
        val code = AppRun.next<LoginByCodeActivity>().get()
        // A seven-digit number is not accepted. No SMS is logged for it, and the countdown button
        // stays enabled.
        code.codePhone.setText("1380013")
        code.tv_time_count.performClick()
        settle(300)
        assertNull(AppRun.state.lastSmsCode("1380013"))
        assertTrue(code.tv_time_count.isEnabled)
    }

    @Test
    fun touristLoginSignsInWithTheDeviceId() {
        val login = loginScreen()
        login.cbAgree.performClick()
        assertEquals(View.VISIBLE, login.ivLoginTourist.visibility)
        login.ivLoginTourist.performClick()
        AppRun.next<MainActivity>()
        // The saved uid must find an account on the server that is marked tourist and carries a
        // non-empty device id.
        val account = AppRun.state.accounts[UserInfoManager.getLoginModel()!!.uid]!!
        assertTrue(account.tourist)
        assertTrue(account.deviceId.isNotEmpty())
    }

    @Test
    fun logoutFromSettingsClearsTheSessionAndTheNextStartSignsIn() {
        val model = AppRun.signInDemo()
        val app = RuntimeEnvironment.getApplication()
        PRouter.navigateByPath(app, "/userCenter/setting")
        val setting = AppRun.next<SettingActivity>().get()
        setting.findViewById<View>(com.galmeto.moudule.user.R.id.llLoginOut).performClick()
        assertEquals(LoginActivity::class.java, AppRun.next<Activity>().get().javaClass)
        assertNull(UserInfoManager.getLoginModel())
        // The server drops the token asynchronously after sign-out, so the test waits until
        // byToken returns null.
        AppRun.waitUntil { AppRun.state.byToken(model.token) == null }

        // A fresh launch must land on LoginActivity, which shows that no session was left saved.
        AppRun.launch<SplashActivity>()
        assertEquals(LoginActivity::class.java, AppRun.next<Activity>().get().javaClass)
    }

    @Test
    fun weChatSignInExchangesTheCodeAndOpensTheMainScreen() {
        val login = loginScreen()
        login.cbAgree.performClick()
        login.loginByWeixin.performClick()
        // The WeChat entry activity comes between the sign-in screen and the main screen. The new
        // account then stores the WeChat user's unionid as wxOpenId, along with its nickname.
        AppRun.next<WXEntryActivity>()
        AppRun.next<MainActivity>()
        val wx = AppRun.server.wx.user
        val account = AppRun.state.accounts[UserInfoManager.getLoginModel()!!.uid]!!
        assertEquals(wx.unionid, account.wxOpenId)
        assertEquals(wx.nickname, account.nickname)
    }

    @Test
    fun resetPasswordByPhoneLetsTheNewPasswordIn() {
        val phone = byPhone()
        phone.btn_forgetPwd.performClick()
        val reset = AppRun.next<ModifyPwdByPhoneActivity>().get()
        reset.etPhoneNumber.setText(State.DEMO_PHONE)
        reset.tvStrCode.performClick()
        // the countdown starts once the app has the send's answer (its sms id): the stand-in's log alone is too early
        AppRun.waitUntil { !reset.tvStrCode.isClickable }
        reset.resetCode.setText(AppRun.state.lastSmsCode(State.DEMO_PHONE))
        reset.resetPwd.setText("newpass99")
        reset.btnOk.performClick()
        AppRun.waitUntil { reset.isFinishing }

        // Signs in through LoginReposity directly, without any screen, and waits until the
        // subscription reports success or failure.
        fun signIn(pwd: String): Boolean {
            var ok: Boolean? = null
            LoginReposity().login(State.DEMO_PHONE, pwd, "").subscribe({ ok = true }, { ok = false })
            AppRun.waitUntil { ok != null }
            return ok!!
        }
        try {
            // After the reset, only the new password signs in.
            assertTrue(signIn("newpass99"))
            assertFalse(signIn(State.DEMO_PASSWORD))
        } finally {
            // Puts the demo password back in AppRun.state even when an assertion fails, since the
            // reset changed it there.
            AppRun.state.demo.password = State.DEMO_PASSWORD
        }
    }
}
