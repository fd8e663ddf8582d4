/*
 * Classifies the active network through the system connectivity service; typeOf is shared with the
 * network callback, so both paths map transports the same way.
 */
package com.dorridex.network.utiles

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.dorridex.network.NetworkType

object NetworkUtils {

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean = getNetworkType(context) == NetworkType.NETWORK_WIFI

    /**
     * The type of the active network: WIFI, mobile, other, or none.
     */
    @JvmStatic
    fun getNetworkType(context: Context): NetworkType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.NETWORK_NO
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the active network's capabilities decide; with no active network they
            // are null, which gives NETWORK_NO.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetworkType.NETWORK_NO
            return typeOf(caps)
        }
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        return when {
            // Below API 23 the deprecated NetworkInfo is read; a network that exists but is not
            // connected counts as none.
            info == null || !info.isConnected -> NetworkType.NETWORK_NO
            info.type == ConnectivityManager.TYPE_WIFI -> NetworkType.NETWORK_WIFI
            info.type == ConnectivityManager.TYPE_MOBILE -> NetworkType.NETWORK
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }

    fun typeOf(caps: NetworkCapabilities): NetworkType = when {
        // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports reports
        // NETWORK_WIFI; any other transport gives NETWORK_UNKNOWN.
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.NETWORK
        else -> NetworkType.NETWORK_UNKNOWN
    }
}
