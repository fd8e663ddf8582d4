/*
 * Shows a GuideDialogFragment over a plain activity whose only content is a button. A GuideView
 * hollows out that button, and the top layout comes from the env switch dialog resource. The
 * callback records show and dismiss in order. The container lookup waits for the show event so
 * that the overlay's views exist, and dismissal is awaited as the second event.
 */
package com.qw.curtain.lib

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guide overlay shows over a screen with its top layout and hollows, and reports show and dismiss. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogFragmentTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun showsItsTopLayoutAndReportsShowAndDismiss() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val target = Button(activity).also { activity.setContentView(it) }
        val events = mutableListOf<String>()
        val guide = GuideDialogFragment()
        guide.setGuideView(GuideView(activity).apply { setHollowInfos(HollowInfo(target)) })
        // This layout is used because it holds a button with the id dev_btn for the lookup below.
        guide.setTopLayoutRes(com.quararen.switchenv.R.layout.env_switch_dialog)
        guide.setCallBack(object : Curtain.CallBack {
            override fun onShow(iGuide: IGuide) { events.add("show") }
            override fun onDismiss(iGuide: IGuide) { events.add("dismiss") }
        })
        guide.showGuide()
        AppRun.waitUntil { events.isNotEmpty() }
        assertTrue(guide.findViewInContainer(com.quararen.switchenv.R.id.dev_btn) is Button)
        // Updating the hollows while the guide is shown must not add a callback event, so the
        // final list holds only show and dismiss.
        guide.updateHollows(HollowInfo(target))
        guide.dismissGuide()
        AppRun.waitUntil { events.size == 2 }
        assertEquals(listOf("show", "dismiss"), events)
    }
}
