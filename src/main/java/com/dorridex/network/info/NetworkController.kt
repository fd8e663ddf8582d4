/*
 * Single-method listener that receives each network type change.
 */
package com.dorridex.network.info

import com.dorridex.network.NetworkType

fun interface NetworkController {
    fun onNetworkChanged(networkType: NetworkType)
}
