package com.galmeto.base.helper

import com.belnorex.tv.app.testing.AppRun
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** G9: the leak watcher installs (the no-op watcher in this build) and watches objects. */
@RunWith(RobolectricTestRunner::class)
class LeakWatchHelperTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun installsAndWatches() {
        LeakWatchHelper.getInstance().install(RuntimeEnvironment.getApplication())
        LeakWatchHelper.getInstance().watch(Any())
    }
}
