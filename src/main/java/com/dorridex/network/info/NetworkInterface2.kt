package com.dorridex.network.info

import com.dorridex.network.NetworkType

/**
 * Like NetworkInterface, but observers are NetworkController instances, so no method scanning is
 * needed.
 */
interface NetworkInterface2 {

    /**
     * 取消所有订阅
     */
    fun unregisterAll()

    /**
     * 通知网络改变
     * @param networkType
     */
    fun notifyNetworkChanged(networkType: NetworkType)

    /**
     * 取消单个订阅
     * @param observer [NetworkController]
     */
    fun unregister(observer: NetworkController)

    /**
     * 绑定订阅
     * @param observer [NetworkController]
     */
    fun register(observer: NetworkController)
}
