/*
 * Turns each NetworkType passed to networkType into calls on overridable hooks, and every hook
 * does nothing unless a subclass overrides it. It remembers the last WIFI or NETWORK type it saw.
 * When the type switches between those two, it first fires mobile2wifi or wifi2mobile and then
 * currentNetwork reports the new type.
 */
package com.dorridex.network.info

import com.dorridex.network.NetworkType

abstract class CommonNetworkStateController:NetworkController {

    /**
     * Only the WIFI and NETWORK branches set this; NETWORK_NO does not clear it, so the sequence
     * NETWORK, NETWORK_NO, NETWORK_WIFI still calls mobile2wifi.
     */
    private var oldNetworkType : NetworkType? = null

    override fun networkType(networkType: NetworkType) {
        when (networkType) {
            NetworkType.NETWORK_UNKNOWN -> currentNetwork(networkType)
            NetworkType.NETWORK_NO -> lostNet()
            NetworkType.NETWORK_WIFI -> {
                if (oldNetworkType == NetworkType.NETWORK) {
                    mobile2wifi()
                }
                currentNetwork(networkType)
                oldNetworkType = networkType
            }
            NetworkType.NETWORK -> {
                if (oldNetworkType == NetworkType.NETWORK_WIFI) {
                    wifi2mobile()
                }
                currentNetwork(networkType)
                oldNetworkType = networkType
            }
            NetworkType.RECONNECTION -> netReconnecting()
            else -> {}
        }
    }

    /**
     * 当前网络类型
     *  NETWORK_WIFI  连接wifi 状态
     *  NETWORK 连接移动网络
     *  NETWORK_UNKNOWN 网络状态未知
     */
    open fun currentNetwork(networkType: NetworkType) {
    }

    /**
     * 移动网络连接到wifi 网络，从NETWORK -> NETWORK_WIFI
     */
    open fun mobile2wifi() {

    }

    /**
     * wifi 网络连接移动网络，从NETWORK_WIFI -> NETWORK
     */
    open fun wifi2mobile() {

    }

    /**
     * 网络在连接中
     */
    open fun netReconnecting(){

    }

    /**
     * 网络断开
     * NETWORK_NO
     */
    open fun lostNet(){

    }
}
