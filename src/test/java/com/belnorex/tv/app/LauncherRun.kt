package com.belnorex.tv.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.testing.Screens
import com.quararen.ut.SpUtil
import java.io.File
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry

/**
 * The host's part, not a test. Starts the backend stand-in (stubs/server) and points the JVM's http proxy
 * setting at it, so the app's own configured host reaches it; then plays Android's part: starts the manifest's MAIN/LAUNCHER activity, then follows each Activity the app
 * starts, printing every screen's texts and saving one PNG per screen in target/launcher/.
 * Run: mvn test -Plauncher [-Dlauncher.session=demo] [-Dlauncher.maxScreens=N] [-Dlauncher.maxSeconds=M] [-Dlauncher.waitMs=W]
 *   maxScreens: stop after N screens (default 10); maxSeconds: wall-clock bound of the run (default 60);
 *   waitMs: app (looper) time to wait for the next Activity before the run ends (default 5000).
 */
@RunWith(RobolectricTestRunner::class)
class LauncherRun {
    private val maxScreens = Integer.getInteger("launcher.maxScreens", 10)
    private val maxSeconds = Integer.getInteger("launcher.maxSeconds", 60)
    private val waitMs = Integer.getInteger("launcher.waitMs", 5000).toLong()
    private val stepMs = 50L
    private val outDir = File("target/launcher")

    @Test
    fun run() {
        val deadline = System.nanoTime() + Duration.ofSeconds(maxSeconds.toLong()).toNanos()
        val app = RuntimeEnvironment.getApplication()
        outDir.deleteRecursively()
        val server = AppRun.server
        // -Dlauncher.session=demo: start with the demo account's session saved, as after an earlier sign-in
        // (and with the agreement read, as after an earlier start)
        if (System.getProperty("launcher.session") == "demo") {
            AppRun.signInDemo()
            SpUtil.getInstance("protocolConfig").putBoolean("isReadProtocol", true)
        }

        // what a launcher does: ask the package manager for the MAIN/LAUNCHER activity of this package
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        launch.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        var screens = 0
        var intent: Intent? = launch
        // as on a device, what the Application posted to the main thread runs before the first activity
        shadowOf(Looper.getMainLooper()).idle()
        var previous: ActivityController<out Activity>? = null
        val looper = shadowOf(Looper.getMainLooper())
        while (intent != null) {
            val cls = activityClass(intent)
            previous?.pause()
            val controller = Robolectric.buildActivity(cls, intent).setup()
            previous?.let { if (it.get().isFinishing) it.stop().destroy() else it.stop() }
            previous = controller
            looper.idle()
            screens++
            show(screens, controller.get())
            AppRun.agreeAtFirstStart(controller.get())?.let {
                println("launcher: first start: the agreement dialog shows texts=$it; tapped confirm as a user would")
            }
            if (screens >= maxScreens) { println("launcher: stop, $maxScreens screens"); break }
            intent = awaitNextStarted(looper, deadline)
            if (intent == null) println("launcher: stop, no Activity started within $waitMs ms (or maxSeconds)")
        }
        server.stop()
        assertTrue(screens > 0)
    }

    /** Advances the main looper's clock in steps until the app starts an Activity, waitMs passes, or the deadline. */
    private fun awaitNextStarted(looper: org.robolectric.shadows.ShadowLooper, deadline: Long): Intent? {
        val app = RuntimeEnvironment.getApplication()
        var waited = 0L
        while (waited <= waitMs && System.nanoTime() < deadline) {
            shadowOf(app).nextStartedActivity?.let { return it }
            looper.idleFor(Duration.ofMillis(stepMs))
            waited += stepMs
            Thread.sleep(1)   // let background threads (e.g. ARouter's pool) post to the main looper
        }
        return shadowOf(app).nextStartedActivity
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent): Class<out Activity> {
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("cannot resolve $intent")
        return Class.forName(name) as Class<out Activity>
    }

    private fun show(n: Int, activity: Activity) {
        val png = File(outDir, String.format("%02d-%s.png", n, activity.javaClass.simpleName))
        val saved = if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            Screens.capture(activity, png); "png=${png.path}"
        } else "no PNG made (no native graphics runtime on this machine)"
        println("launcher: screen $n ${activity.javaClass.name} texts=${Screens.visibleTexts(activity.window.decorView)} $saved")
    }
}
