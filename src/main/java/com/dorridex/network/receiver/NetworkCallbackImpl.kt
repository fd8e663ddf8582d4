/*
 * Keeps two values between callbacks: whether a loss has been seen, and the last type reported,
 * which stops repeats. Each event goes to NetWorkMonitorManager first, then to NetworkManager.
 */
package com.dorridex.network.receiver

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import com.dorridex.network.NetWorkMonitorManager
import com.dorridex.network.NetworkManager
import com.dorridex.network.NetworkType
import com.dorridex.network.utiles.DebugLogs
import com.dorridex.network.utiles.NetworkUtils

/**
 * Turns system network callbacks into NetworkType events for both managers: a network coming back
 * after a loss gives RECONNECTION, a loss gives NETWORK_NO, and a change of transport gives its type.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

    /**
     * Set by onLost and cleared by the next onAvailable, so the first network seen after
     * registering gives no RECONNECTION.
     */
    private var lost = false
    private var lastType: NetworkType? = null

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        if (lost) {
            lost = false
            notify(NetworkType.RECONNECTION)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        lost = true
        // Clearing the type makes the next validated network report again even on the same
        // transport: Wi-Fi lost and Wi-Fi back gives NETWORK_NO, RECONNECTION, NETWORK_WIFI.
        lastType = null
        notify(NetworkType.NETWORK_NO)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Updates for a network that is not yet validated are skipped; its type is sent once it is
        // validated.
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return
        }
        val type = NetworkUtils.typeOf(networkCapabilities)
        if (type != lastType) {
            lastType = type
            notify(type)
        }
    }

    private fun notify(type: NetworkType) {
        DebugLogs.log("network changed: $type")
        NetWorkMonitorManager.getInstance.notifyNetworkChanged(type)
        NetworkManager.getInstance.notifyNetworkChanged(type)
    }
}
