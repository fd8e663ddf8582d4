package com.dorridex.network.info

import com.dorridex.network.NetworkType

interface NetworkInterface {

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
     * 绑定订阅
     * @param observer
     */
    fun register(observer: Any)

    /**
     * 解绑订阅
     * @param observer
     */
    fun unregister(observer: Any)

    fun findAnnotatedMethods(observer: Any): List<MethodManager>

}
