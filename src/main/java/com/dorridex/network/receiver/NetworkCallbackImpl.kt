/*
 * Maps ConnectivityManager callbacks onto NetworkType values and posts each one to both the
 * NetWorkMonitorManager and the NetworkManager singletons. A capability change reports a type only
 * once the network is validated. onAvailable, onLosing and onLost post RECONNECTION, ONLOSTING and
 * NETWORK_NO without that check. The blocked-status, link-property and unavailable callbacks only
 * call the base class.
 */
package com.dorridex.network.receiver

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import com.dorridex.network.NetWorkMonitorManager
import com.dorridex.network.NetworkManager
import com.dorridex.network.NetworkType
import com.dorridex.network.utiles.NetworkUtils

/**
 * 用于监听网络变化(LOLLIPOP 以上回调网络)
 */
class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {


    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
        //  当网络被阻止或解除阻止时调用
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Capability updates for a network that is not yet validated post nothing, whatever the
        // transport.
        if(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            //网络已通过验证
            //WIFI网络
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ) {
                // 200ms 内重复回调时不再通知
                if (NetworkUtils.hasIntervalPassed(200L)){
                    // Reached only when at least 200 ms passed since the previous hasIntervalPassed call
                    // from any caller. Every call resets that clock, so callbacks arriving less
                    // than 200 ms apart keep being skipped.
                    NetWorkMonitorManager.get().post(NetworkType.NETWORK_WIFI)
                    NetworkManager.get().post(NetworkType.NETWORK_WIFI)
                }
                //移动网络
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                // Cellular and ethernet both map to NETWORK and, unlike Wi-Fi, are posted on every
                // validated capability update with no 200 ms throttle.
                NetWorkMonitorManager.get().post(NetworkType.NETWORK)
                NetworkManager.get().post(NetworkType.NETWORK)
            }else{
                // A validated network on any other transport is reported as NETWORK_UNKNOWN.
                NetWorkMonitorManager.get().post(NetworkType.NETWORK_UNKNOWN)
                NetworkManager.get().post(NetworkType.NETWORK_UNKNOWN)
            }
        }
    }
    
    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        //当网络连接属性变化时调用
    }
    
    /**
     * Posts ONLOSTING as soon as the system warns that the network may drop; maxMsToLive and the
     * Network are not passed on, so listeners learn neither the deadline nor which network it is.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        //当网络在断开前，maxMsToLive毫秒内会调用
        NetWorkMonitorManager.get().post(NetworkType.ONLOSTING)
        NetworkManager.get().post(NetworkType.ONLOSTING)
    }
    
    /**
     * Reports NETWORK_NO for any lost network, even if another network is still up, because the
     * Network argument is not checked.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        //网络断开
        NetWorkMonitorManager.get().post(NetworkType.NETWORK_NO)
        NetworkManager.get().post(NetworkType.NETWORK_NO)
    }
    
    override fun onUnavailable() {
        super.onUnavailable()
        //请求的网络未连入
    }
    
    /**
     * Posts RECONNECTION before any capability is known, so within this class the transport type
     * is only reported later by a validated onCapabilitiesChanged.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        //网络已连接
        NetWorkMonitorManager.get().post(NetworkType.RECONNECTION)
        NetworkManager.get().post(NetworkType.RECONNECTION)
    }
    
    
    
}
