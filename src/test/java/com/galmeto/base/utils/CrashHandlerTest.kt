/*
 * Passes an exception to the default uncaught-exception handler after CrashHandler.init. Then it
 * checks both the report file and the handler that was installed before.
 */
package com.galmeto.base.utils

import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** An uncaught crash is written to a report file and handed on to the earlier handler. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun aCrashIsReportedToAFileAndPassedOn() {
        val app = RuntimeEnvironment.getApplication()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var passedOn: Throwable? = null
        // A recording handler is installed before init, so CrashHandler finds it as the earlier
        // handler. passedOn then shows the crash was handed on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        try {
            CrashHandler.getInstance().init(app)
            val crash = IllegalStateException("boom")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(crash, passedOn)
            // single() also requires exactly one report file in the crashHandler2 folder.
            val report = File(app.getExternalFilesDir(null), "crashHandler2").listFiles()!!.single()
            assertTrue(report.readText().contains("IllegalStateException: boom"))
        } finally {
            // Restores the process-wide handler even when an assertion fails, so later tests do
            // not run with the recording one.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
