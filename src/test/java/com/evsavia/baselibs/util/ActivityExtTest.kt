/*
 * Checks the startActivity and startActivityForResult extensions on a bare AppCompatActivity under
 * Robolectric. Each started intent is read back from the activity's shadow, and its component,
 * extras and request code are compared. The list argument holds a real pair, a null entry and a
 * pair with a null value, and only the real pair may reach the intent.
 */
package com.evsavia.baselibs.util

import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.testing.AppRun
import com.zennera.base_project.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity-start extensions build the intent from typed pairs (null entries and values left out). */
@RunWith(RobolectricTestRunner::class)
class ActivityExtTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun startsTheNamedScreenWithItsExtras() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only "n" and "s" should become extras. The later hasExtra("none") check shows that a
        // null value is dropped rather than stored as null.
        activity.startActivity<WebActivity>(pair = "n" to 3, list = listOf("s" to "x", null, "none" to null))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        assertEquals(3 to "x", started.getIntExtra("n", 0) to started.getStringExtra("s"))
        assertFalse(started.hasExtra("none"))

        // The second start goes through the for-result variant. The shadow's for-result queue is
        // read, so the request code 7 and the boolean extra are checked together.
        activity.startActivityForResult<WebActivity>(7, pair = "flag" to true)
        val forResult = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7 to true, forResult.requestCode to forResult.intent.getBooleanExtra("flag", false))
    }
}
