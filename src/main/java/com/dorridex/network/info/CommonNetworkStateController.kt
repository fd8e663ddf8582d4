/*
 * Turns raw NetworkType events into hook calls. Wifi and mobile events record the current state
 * and call onStateChanged, and a move between those two also calls onSwitchedToWifi or
 * onSwitchedToMobile first. Disconnect, reconnect and unknown events leave the stored state alone.
 */
package com.dorridex.network.info

import com.dorridex.network.NetworkType

abstract class CommonNetworkStateController : NetworkController {

    private var currentState: NetworkType? = null

    override fun onNetworkChanged(networkType: NetworkType) {
        when (networkType) {
            NetworkType.NETWORK_WIFI -> {
                // Example: NETWORK followed by NETWORK_WIFI calls onSwitchedToWifi and then
                // onStateChanged, while a first NETWORK_WIFI with no earlier state only calls
                // onStateChanged.
                if (currentState == NetworkType.NETWORK) {
                    onSwitchedToWifi()
                }
                currentState = networkType
                onStateChanged(networkType)
            }

            NetworkType.NETWORK -> {
                if (currentState == NetworkType.NETWORK_WIFI) {
                    onSwitchedToMobile()
                }
                currentState = networkType
                onStateChanged(networkType)
            }

            NetworkType.NETWORK_NO -> {
                onDisconnected()
            }

            NetworkType.RECONNECTION -> {
                onReconnected()
            }

            NetworkType.NETWORK_UNKNOWN -> {
                onStateChanged(networkType)
            }

            else -> {}
        }
    }

    open fun onDisconnected() {

    }

    open fun onReconnected() {

    }

    open fun onStateChanged(networkType: NetworkType){

    }

    open fun onSwitchedToMobile(){

    }

    open fun onSwitchedToWifi(){

    }
}
