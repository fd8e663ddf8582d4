/*
 * Checks what the app does when the backend turns ads on but no ad loads. The first test sets the
 * spIsShowAdv switch in the backend state before launching from the splash screen. It then expects
 * ConstantCacha.isAdShowTotal to be true on the main screen and waits for the me tab to hide its
 * banner container. The second test drives NewsFeedHelper directly and expects only the failure
 * callback. tearDown resets the global flag and removes the switch, because both outlive a single
 * test.
 */
package com.quararen.readerAds

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.R
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.env.ConstantCacha
import com.quararen.readerAds.news_feed.NewsFeedHelper
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** With ads switched on by the backend, the ad stand-in loads none: the me tab hides its banner, the feed gets no ad view. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @After
    fun tearDown() {
        ConstantCacha.isAdShowTotal = false
        AppRun.state.switches.remove("spIsShowAdv")
    }

    @Test
    fun theMeTabHidesItsBannerWhenNoAdLoads() {
        AppRun.state.switches["spIsShowAdv"] = true
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        val main = AppRun.next<MainActivity>().get()
        assertEquals(true, ConstantCacha.isAdShowTotal)
        main.rbMe.performClick()
        // Uses ?. because the banner container may not exist until the me tab's view is built
        // after the click.
        AppRun.waitUntil { main.findViewById<View>(R.id.bannerContainer)?.visibility == View.GONE }
    }

    @Test
    fun theFeedHelperReportsTheFailureAndHandsNoAd() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val feed = NewsFeedHelper(activity, activity.lifecycle, "FEED", true, object : AdsHelper.OnLoadAdSimpleHandler {
            override fun onLoadSuccess() { events.add("loaded") }
            override fun onLoadFailed() { events.add("failed") }
        })
        // A delivered ad would add an "ad …" entry, so a list holding only failed shows that no ad
        // view was handed over.
        feed.loadNativeAd(arrayOf(160f, 0f), activity, { events.add("ad $it") }, {})
        AppRun.waitUntil { events.isNotEmpty() }
        assertEquals(listOf("failed"), events)
    }
}
