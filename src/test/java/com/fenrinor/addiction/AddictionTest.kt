/*
 * Drives the real-name form and the anti-addiction banner against the demo account kept in
 * AppRun.state. submit() fills in the form and confirms it. The tests then wait on
 * AppRun.waitUntil for the server's answer and read the latest toast and the saved ID card.
 * tearDown clears the demo's name and card and the static PreventAddictionView.addictionModel.
 * Both outlive a single test and would otherwise show a user as already authenticated or a model
 * as already loaded.
 */
package com.fenrinor.addiction

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.belnorex.tv.app.testing.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Anti-addiction: the real-name form and the banner that asks for it. */
@RunWith(RobolectricTestRunner::class)
class AddictionTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @After
    fun tearDown() {
        AppRun.state.demo.authName = ""
        AppRun.state.demo.authCard = ""
        PreventAddictionView.addictionModel = null
    }

    /**
     * Starts the form with the "source" extra set to 2 and clicks tvOK. The form comes back
     * unfinished, so each test can watch whether it closes.
     */
    private fun submit(name: String, card: String): AddicationActivity {
        val form = AppRun.start<AddicationActivity>(
            Intent(RuntimeEnvironment.getApplication(), AddicationActivity::class.java).putExtra("source", 2)).get()
        form.findViewById<EditText>(R.id.etName).setText(name)
        form.findViewById<EditText>(R.id.etIdCard).setText(card)
        form.findViewById<TextView>(R.id.tvOK).performClick()
        return form
    }

    @Test
    fun aValidNameAndIdNumberAuthenticateAndCloseTheForm() {
        AppRun.signInDemo()
        val form = submit("张三", "11010519491231002X")
        AppRun.waitUntil { form.isFinishing }
        assertEquals("11010519491231002X", AppRun.state.demo.authCard)
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIdNumberTheServerRefusesKeepsTheFormOpenWithItsMessage() {
        AppRun.signInDemo()
        // This number differs from the accepted one only in its last character, and the server
        // refuses it. The form stays open and authCard stays empty.
        val form = submit("张三", "110105194912310021")
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("身份证号校验失败", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals("", AppRun.state.demo.authCard)
    }

    @Test
    fun theBannerShowsUntilTheUserIsAuthenticated() {
        val uid = AppRun.signInDemo().uid.toString()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val banner = PreventAddictionView(host).also { host.setContentView(it) }
        // The banner is added as a lifecycle observer. setUid then loads the model, and the test
        // waits for the static field to fill before it checks visibility.
        host.lifecycle.addObserver(banner)
        banner.setUid(uid)
        AppRun.waitUntil { PreventAddictionView.addictionModel != null }
        assertEquals(View.VISIBLE, banner.visibility)

        AppRun.state.demo.authCard = "11010519491231002X"
        // onResume is called by hand after the demo is marked authenticated. The banner re-checks
        // and must end up GONE.
        banner.onResume()
        AppRun.waitUntil { banner.visibility == View.GONE }
    }
}
