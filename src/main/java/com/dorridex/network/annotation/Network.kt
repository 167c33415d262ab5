package com.dorridex.network.annotation

import com.dorridex.network.NetworkType

/**
 * Marks a public observer method taking one NetworkType: NetWorkMonitorManager calls it for
 * netType (every type with AUTO) and for NETWORK_NO.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Network(val netType: NetworkType = NetworkType.AUTO)
