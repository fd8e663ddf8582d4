/*
 * Checks that annotated network observers hear a loss and a reconnection, and that a failed
 * download queued in DownloadingStoreManager runs again once the network is back. The test
 * registers itself with NetWorkMonitorManager and a controller with NetworkManager. It then fires
 * onLost and onAvailable on every callback the shadow ConnectivityManager holds. The singletons
 * outlive the test, so it unregisters both and clears the failed-task list at the end.
 */
package com.dorridex.network

import android.content.Context
import android.net.ConnectivityManager
import com.belnorex.tv.app.testing.AppRun
import com.dorridex.network.annotation.Network
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.DownloadingStoreManager
import com.liulishuo.okdownload.OkDownloadProvider
import org.robolectric.Robolectric
import com.liulishuo.okdownload.controller
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowStatFs
import android.net.NetworkInfo
import java.io.File

/** Network monitors (annotated observers, controllers) and the downloads that re-run when the network is back. */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /**
     * Filled by the two annotated methods below whenever the monitor notifies this test.
     */
    val seen = mutableListOf<String>()

    /**
     * Restricted to Wi-Fi, so it hears the loss but not the reconnection.
     */
    @Network(netType = NetworkType.NETWORK_WIFI)
    fun onWifi(type: NetworkType) { seen.add("wifi-only $type") }

    @Network
    fun onAny(type: NetworkType) { seen.add("any $type") }

    @Test
    fun observersHearLossAndReconnectionAndFailedDownloadsRunAgain() {
        val app = RuntimeEnvironment.getApplication()
        // OkDownload's provider is registered under its authority in the app's package before any
        // download is built.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, app.packageName + ".com.liulishuo.okdownload")
        NetWorkMonitorManager.getInstance.init(app)
        NetWorkMonitorManager.getInstance.register(this)
        NetworkManager.getInstance.register(controller)
        val url = AppRun.server.url() + "web/offline"
        var ended: EndCause? = null
        var cause: Exception? = null
        // Gives StatFs fixed figures for the cache directory, where the download is written.
        ShadowStatFs.registerStats(app.cacheDir, 1000, 1000, 1000)
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val task = DownloadTask.Builder(url, File(app.cacheDir, "dl")).setFilename("page.html").setWifiRequired(true).build()
        task.replaceListener(object : DownloadListener2() {
            override fun taskStart(task: DownloadTask) {}
            override fun taskEnd(task: DownloadTask, end: EndCause, realCause: Exception?) { ended = end; cause = realCause }
        })
        // Queued as a failed task; the download below starts only when this task is run again.
        DownloadingStoreManager.downloadErrorTasks.add(task)

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports an active connected Wi-Fi network, so the Wi-Fi-only download may proceed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val net = ShadowNetwork.newInstance(1)
        // Every registered callback sees the same network lost and then available again.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(net) }
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(net) }
        // Sorted on both sides because the order in which observers are called is not fixed.
        assertEquals(listOf("wifi-only NETWORK_NO", "any NETWORK_NO", "any RECONNECTION").sorted(), seen.sorted())
        AppRun.waitUntil { ended != null }
        // re-run on reconnection: the page is downloaded
        assertEquals(EndCause.COMPLETED, ended)
        assertTrue(File(app.cacheDir, "dl/page.html").length() > 0)
        // Unregistering and clearing stop the singletons from carrying this test's observers and
        // tasks into later tests.
        NetWorkMonitorManager.getInstance.unregister(this)
        NetworkManager.getInstance.unregister(controller)
        DownloadingStoreManager.downloadErrorTasks.clear()
    }
}
