package com.dorridex.network.annotation

import com.dorridex.network.NetworkType

/**
 * Marks a public one-argument method of an observer registered with NetWorkMonitorManager.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Network(val netType: NetworkType = NetworkType.AUTO)
