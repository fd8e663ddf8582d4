/*
 * Keeps a list of NetworkController listeners and forwards each notifyNetworkChanged type to all
 * of them in registration order. init registers a NetworkCallbackImpl with ConnectivityManager
 * once per instance and chooses the registration call by SDK level. register, unregister and
 * unregisterAll change the list under a lock on the list itself. One shared instance is created
 * lazily through getInstance.
 */
package com.dorridex.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.dorridex.network.info.NetworkController
import com.dorridex.network.info.NetworkInterface2
import com.dorridex.network.receiver.NetworkCallbackImpl
import com.dorridex.network.utiles.DebugLogs

class NetworkManager : NetworkInterface2 {

    private val controllers = ArrayList<NetworkController>()

    private var initialized = false

    private var networkCallback: NetworkCallbackImpl? = NetworkCallbackImpl()

    private lateinit var context: Context

    /**
     * Returns the stored callback, and if the field is null, creates a new one and keeps it.
     */
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private val networkCallbackM: NetworkCallbackImpl
        get() = networkCallback ?: NetworkCallbackImpl().also { networkCallback = it }


    fun init(application: Context) {
        if (initialized) {
            DebugLogs.log("进行了多次初始化!")
            return
        }

        this.context = application.applicationContext
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        when {
            // 8.0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // API 26+ tracks the default network, API 21–25 uses a default-built request, and
                // below 21 no callback is registered, but initialized is still set.
                connectivityManager.registerDefaultNetworkCallback(networkCallbackM)
            }
            // 5.0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallbackM
                )
            }
        }
        initialized = true
    }

    override fun unregisterAll() {
        synchronized(controllers) {
            if (controllers.isNotEmpty()) {
                controllers.clear()
            }
        }
    }

    override fun notifyNetworkChanged(networkType: NetworkType) {
        // Notifies a copy of the list taken under the lock, so a controller can register or
        // unregister from inside its own callback without breaking the loop.
        synchronized(controllers) { controllers.toList() }.forEach {
            it.onNetworkChanged(networkType)
        }
    }

    override fun unregister(observer: NetworkController) {
        synchronized(controllers) {
            if (controllers.isNotEmpty()) {
                controllers.remove(observer)
            }
        }
    }

    override fun register(observer: NetworkController) {
        synchronized(controllers) {
            // Duplicates are ignored, so a controller is called once per event however often it
            // registers.
            if (!controllers.contains(observer)) {
                controllers.add(observer)
            }
        }
    }

    companion object {
        private var instance: NetworkManager? = null
            private set
            get() {
                if (field == null) {
                    field = NetworkManager()
                }
                return field
            }

        val getInstance: NetworkManager
            @Synchronized get() {
                return instance!!
            }
    }
}
