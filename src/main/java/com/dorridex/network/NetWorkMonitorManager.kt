/*
 * Keeps a registry from observer objects to their public methods annotated with Network, found by
 * reflection, and calls those methods when notifyNetworkChanged reports a NetworkType. init
 * registers a NetworkCallbackImpl with ConnectivityManager once per instance. register scans an
 * observer once and caches its methods. notifyNetworkChanged walks a snapshot of the observers and
 * picks methods by parameter type and annotated type. The map is locked on itself for every change
 * and for the key snapshot, and the single shared instance comes from the companion's getInstance.
 */
package com.dorridex.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.dorridex.network.annotation.Network
import com.dorridex.network.info.MethodManager
import com.dorridex.network.info.NetworkInterface
import com.dorridex.network.receiver.NetworkCallbackImpl
import com.dorridex.network.utiles.DebugLogs

class NetWorkMonitorManager : NetworkInterface {

    // Used only on API >= 21
    @RequiresApi(21)
    private var networkCallback: NetworkCallbackImpl? = NetworkCallbackImpl()
        /**
         * Recreates the callback on read if the field is ever null, so the !! uses in init do not
         * fail.
         */
        private get() = field ?: NetworkCallbackImpl().also { field = it }

    private var context: Context? = null
    /**
     * Maps each observer to its annotated methods; it is filled by register and also serves as the
     * lock object.
     */
    private val methodsByObserver = HashMap<Any, List<MethodManager>>()
    private var initialized = false

    fun init(application: Context) {
        // A second call only logs and returns, so this instance never registers its callback
        // twice.
        if (initialized){
            DebugLogs.log("进行了多次初始化!")
            return
        }
        // Stores the application context rather than the passed one, so the caller's Context
        // itself is not retained here.
        this.context = application.applicationContext
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 26+ follows the system default network, API 21–25 uses a request built with default
        // settings, and below 21 nothing is registered, yet initialized still becomes true.
        when {
            // 8.0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
            }
            // 5.0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    networkCallback!!
                )
            }
        }
        initialized = true
    }

    override fun unregisterAll() {
        synchronized(methodsByObserver) {
            if (methodsByObserver.isNotEmpty()) {
                methodsByObserver.clear()
            }
        }
    }

    override fun notifyNetworkChanged(networkType: NetworkType) {

        // Copies the keys under the lock and dispatches outside it, so observers can register or
        // unregister during the loop without disturbing the key iteration.
        synchronized(methodsByObserver) { methodsByObserver.keys.toList() }.forEach {
            methodsByObserver[it]?.forEach { MethodManager ->
                if (MethodManager.type.isAssignableFrom(networkType.javaClass)) {
                    // Example: a method annotated NETWORK_WIFI runs for NETWORK_WIFI and
                    // NETWORK_NO but not for NETWORK, and one annotated AUTO runs for every type;
                    // the branches are exclusive, so each method runs at most once per event.
                    when {
                        MethodManager.networkType == networkType -> {
                            invokeNetworkMethod(MethodManager, it, networkType)
                        }
                        networkType == NetworkType.NETWORK_NO -> {
                            invokeNetworkMethod(MethodManager, it, networkType)
                        }
                        MethodManager.networkType == NetworkType.AUTO -> {
                            invokeNetworkMethod(MethodManager, it, networkType)
                        }
                    }
                }
            }
        }

    }

    override fun register(observer: Any) {
        synchronized(methodsByObserver) {
            // The reflection scan runs only on the first register of an observer, and later calls
            // keep the cached list, keyed by the observer's equals and hashCode.
            var methodManagerList = methodsByObserver[observer]
            if (methodManagerList == null) {
                methodManagerList = findAnnotatedMethods(observer)
                methodsByObserver[observer] = methodManagerList
            }
        }
    }

    override fun unregister(observer: Any) {
        synchronized(methodsByObserver) {
            if (methodsByObserver.isNotEmpty()) {
                methodsByObserver.remove(observer)
            }
        }
    }

    private fun invokeNetworkMethod(
        methodManager: MethodManager,
        observer: Any,
        networkType: NetworkType
    ) {
        try {
            // Passes the observer as receiver and the NetworkType as the one argument checked in
            // findAnnotatedMethods; only IllegalAccessException is caught and printed here.
            methodManager.method.invoke(observer, networkType)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    override fun findAnnotatedMethods(observer: Any): List<MethodManager> {
        val methodManagerList = mutableListOf<MethodManager>()
        val clazz = observer.javaClass
        // Class.methods lists public methods, inherited ones included, so non-public annotated
        // methods are not found.
        val methods = clazz.methods
        for (method in methods) {
            val annotatedMethod =
                method.getAnnotation(Network::class.java) ?: continue

            //返回值问题
            val returnType = method.genericReturnType
            // A non-void return type or a parameter count other than one throws during
            // registration, before the observer is stored in the map.
            if ("void" != returnType.toString()) {
                throw RuntimeException(method.name + " return type should be null ")
            }
            //参数问题
            val parameterTypes = method.parameterTypes
            if (parameterTypes.size != 1) {
                throw RuntimeException(method.name + " arguments should be one ")
            }
            // This parameter type becomes MethodManager.type, which notifyNetworkChanged later
            // uses for its assignability check.
            val eventType = parameterTypes[0]
            val methodManager =
                MethodManager(
                    eventType,
                    annotatedMethod.netType,
                    method
                )
            methodManagerList.add(methodManager)
        }
        return methodManagerList
    }

    companion object {
        private var instance: NetWorkMonitorManager? = null
            private set
            private get() {
                if (field == null) {
                    instance =
                        NetWorkMonitorManager()
                }
                return field
            }

        val getInstance: NetWorkMonitorManager
            /**
             * The synchronized getter makes the lazy first creation happen once, even when several
             * threads ask at the same time.
             */
            @Synchronized get() {
                return instance!!
            }
    }
}
