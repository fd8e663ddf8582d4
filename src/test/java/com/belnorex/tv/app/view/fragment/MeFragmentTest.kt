/*
 * Checks the Me tab after sign-in: the name comes from the server-side account, and the remaining
 * assertions read intents from Robolectric's queue of started activities. The queue is drained
 * first so that each tap's intent can be read in turn by started, which pops entries until one
 * appears. The cache row is checked against a file it must delete, and the settings row against a
 * stats counter it must raise.
 */
package com.belnorex.tv.app.view.fragment

import android.content.Intent
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.quararen.ut.constans.FileConstants
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.fragment_me.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Me tab of the main screen, signed in. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private fun started(): Intent {
        var intent: Intent? = null
        // Polls and removes the next started intent, so each call returns the intent of the latest
        // tap.
        AppRun.waitUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun meTabShowsTheUserClearsTheCacheAndLinksOn() {
        val login = AppRun.signInDemo()
        // Renamed after sign-in, so the tab must fetch the profile again to show it.
        AppRun.state.accounts[login.uid]!!.nickname = "改过的名字"
        AppRun.launch<SplashActivity>()
        val main = AppRun.next<MainActivity>().get()
        main.rbMe.performClick()
        val me = main.supportFragmentManager.fragments.filterIsInstance<MeFragment>().first()
        AppRun.waitUntil { me.tvUsername.text == "改过的名字" }
        assertEquals("ID: ${login.uid}", me.tvId.text.toString())
        // Drains intents left from startup so the taps below read only their own.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        val cached = File(FileConstants.CACHE_DIR, "x.tmp").apply { parentFile!!.mkdirs(); writeText("x") }
        me.rl_cache.performClick()
        assertFalse(cached.exists())

        me.clUserInfo.performClick()
        val home = started()
        // The profile screen receives the user's uid as an Int extra.
        assertEquals(login.uid, home.extras!!.getInt("uid"))
        me.rl_security.performClick()
        assertEquals("com.galmeto.moudule.user.setting.AccountSafeActivity", started().component!!.className)
        // Opening settings must raise the "liveliststatistics" counter, which starts at 0 when
        // absent.
        val stats = AppRun.state.stats.getOrDefault("liveliststatistics", 0)
        me.rl_setting.performClick()
        assertEquals("com.galmeto.moudule.user.setting.SettingActivity", started().component!!.className)
        AppRun.waitUntil { AppRun.state.stats.getOrDefault("liveliststatistics", 0) > stats }
        me.rl_service.performClick()
        assertEquals(CustomarName, AppRun.start<android.app.Activity>(started()).get().javaClass.name)
    }

    companion object {
        const val CustomarName = "com.belnorex.tv.app.view.activity.CustomarActivity"
    }
}
