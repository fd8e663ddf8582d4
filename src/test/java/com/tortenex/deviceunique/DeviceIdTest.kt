/*
 * Asks OAIDHelper twice, with the same salt on one fresh install, for the device's unique id. It
 * requires the id to be non-empty and identical both times, so the second call must return the
 * same value as the first.
 */
package com.tortenex.deviceunique

import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The device id is made once on this device and kept. */
@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun theDeviceIdStaysTheSame() {
        val app = RuntimeEnvironment.getApplication()
        val id = OAIDHelper.getUniqueId(app, "salt")
        assertTrue(id.isNotEmpty())
        assertEquals(id, OAIDHelper.getUniqueId(app, "salt"))
    }
}
