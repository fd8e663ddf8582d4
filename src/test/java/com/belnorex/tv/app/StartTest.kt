/*
 * Robolectric tests that start the manifest's launcher activity through AppRun and follow each
 * activity the app starts. They check the path with and without a saved session, the case where
 * the host configuration fails, and the agreement dialogs on a first start. Server state is shared
 * across the JVM, so tearDown resets the failure flag, while the FreshInstall rule clears the
 * app's process-wide caches after each test.
 */
package com.belnorex.tv.app

import android.app.Activity
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.biz.login.LoginActivity
import android.view.View
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start, the main screen and the HTTP layer as the app joins it: launcher → splash → sign-in or main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs after every test so that sessions, the activity stack and SpUtil caches do not carry
     * into the next test.
     */
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @After
    fun tearDown() {
        // The server and its state outlive the test, so without this reset the failure would
        // affect later tests.
        AppRun.state.hostConfigDown = false
    }

    @Test
    fun withoutSessionTheSplashEndsOnSignIn() {
        val splash = AppRun.launch<SplashActivity>()
        val next = AppRun.next<Activity>()
        assertEquals(LoginActivity::class.java, next.get().javaClass)
        assertTrue(splash.get().isFinishing)
    }

    @Test
    fun savedSessionAutoLogsInToTheMainScreenWithTheUsersInfo() {
        val login = AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        val main = AppRun.next<MainActivity>().get()
        // The main screen fetches the user's info after it starts, so the test waits before
        // comparing uid.
        AppRun.waitUntil { UserInfoManager.getUserInfo() != null }
        assertEquals(login.uid.toString(), UserInfoManager.getUserInfo()!!.uid)

        // the radio group switches the three pages
        assertEquals(0, main.binding.mainPager.currentItem)
        // From page 0, rbSquare leads to page 1 and rbMe leads to page 2.
        main.rbSquare.performClick()
        assertEquals(1, main.binding.mainPager.currentItem)
        main.rbMe.performClick()
        assertEquals(2, main.binding.mainPager.currentItem)
    }

    @Test
    fun aHostConfigFailureStillReachesTheNextScreen() {
        AppRun.state.hostConfigDown = true
        AppRun.launch<SplashActivity>()
        // Waits up to 30000 ms instead of the default 10000.
        assertEquals(LoginActivity::class.java, AppRun.next<Activity>(30000).get().javaClass)
    }

    @Test
    fun aFirstStartAsksForTheAgreementOnceAndCancelAsksAgain() {
        // agree=false leaves the first ProtocolTipDialog open so that cancel can be tapped;
        // single() fails unless exactly one is shown.
        val splash = AppRun.launch<SplashActivity>(agree = false).get()
        val fm = splash.supportFragmentManager
        fm.fragments.filterIsInstance<ProtocolTipDialog>().single().requireView().findViewById<View>(R.id.btnCancel).performClick()
        // The second dialog appears on the main looper, so the test waits up to 3000 ms for it.
        AppRun.waitUntil(3000) { fm.fragments.any { it is ProtocolAgainTipDialog } }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())   // nothing goes on meanwhile
        fm.fragments.filterIsInstance<ProtocolAgainTipDialog>().single().requireView().findViewById<View>(R.id.tvAgree).performClick()
        assertEquals(LoginActivity::class.java, AppRun.next<Activity>().get().javaClass)

        // A second launch in the same test keeps the stored agreement, so no dialog shows and the
        // app goes straight to sign-in.
        val later = AppRun.launch<SplashActivity>(agree = false).get()
        assertTrue(later.supportFragmentManager.fragments.none { it is ProtocolTipDialog })
        assertEquals(LoginActivity::class.java, AppRun.next<Activity>().get().javaClass)
    }
}
