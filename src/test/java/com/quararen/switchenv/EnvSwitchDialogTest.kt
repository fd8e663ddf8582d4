/*
 * Checks EnvSwitchDialog against the SwitchEnvHelper singleton. In a release setup the release
 * button is disabled, and a beta click leaves the type at Release. Once Constants.isDebug is set
 * and the helper is re-initialised for debug, a beta click switches the type, saves it to the
 * env_config preferences, rewrites EnvironmentConfig.HOST_CONFIG and starts the splash screen.
 * tearDown restores the host saved in hostConfig and the release setup, because all three are
 * process-wide.
 */
package com.quararen.switchenv

import android.widget.Button
import com.belnorex.tv.app.testing.AppRun
import com.galmeto.base.env.EnvironmentConfig
import com.quararen.ut.constans.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The env switch dialog: a release build ignores the choice; a debug build switches the host config and restarts. */
@RunWith(RobolectricTestRunner::class)
class EnvSwitchDialogTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()
    /**
     * Read when the test instance is created, before any switch happens.
     */
    private val hostConfig = EnvironmentConfig.HOST_CONFIG

    @After
    fun tearDown() {
        EnvironmentConfig.HOST_CONFIG = hostConfig
        Constants.isDebug = false
        SwitchEnvHelper.getInstance().init(RuntimeEnvironment.getApplication(), false)
    }

    private fun dialog() = EnvSwitchDialog(RuntimeEnvironment.getApplication()).apply { show() }

    @Test
    fun aReleaseBuildKeepsReleaseAndADebugBuildSwitchesAndRestarts() {
        val app = RuntimeEnvironment.getApplication()
        var d = dialog()
        assertFalse(d.findViewById<Button>(R.id.release_btn).isEnabled)
        d.findViewById<Button>(R.id.beta_btn).performClick()
        assertEquals(EnvType.Release, SwitchEnvHelper.getInstance().envType)

        Constants.isDebug = true
        // Re-initialises the helper with debug on before the next dialog is built.
        SwitchEnvHelper.getInstance().init(app, true)
        d = dialog()
        d.findViewById<Button>(R.id.beta_btn).performClick()
        assertEquals(EnvType.Beta, SwitchEnvHelper.getInstance().envType)
        // The numeric type is saved under envType, and -1 is only returned when nothing was saved.
        assertEquals(EnvType.Beta.type, app.getSharedPreferences("env_config", 0).getInt("envType", -1))
        assertEquals("https://api.example/app/pre", EnvironmentConfig.HOST_CONFIG)
        // peek leaves the intent queued; the restart is recognised by a class name ending in
        // SplashActivity.
        AppRun.waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className?.endsWith("SplashActivity") == true }
        // A new dialog disables the button for the environment now in use, just as the release
        // button was disabled at first.
        assertFalse(dialog().findViewById<Button>(R.id.beta_btn).isEnabled)
    }
}
