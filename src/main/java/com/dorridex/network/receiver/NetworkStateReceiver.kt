/*
 * Broadcast path for connectivity changes: on a matching action it reads the current type from
 * NetworkUtils.getNetworkType and posts it to NetWorkMonitorManager only, not to NetworkManager.
 */
package com.dorridex.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dorridex.network.Constants
import com.dorridex.network.NetWorkMonitorManager
import com.dorridex.network.NetworkType
import com.dorridex.network.utiles.NetworkUtils

/**
 * 用于监听网络变化的广播
 */
class NetworkStateReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context?, intent: Intent?) {
        // The action comparison ignores case; a null intent or a null context makes the broadcast
        // a no-op.
        if(intent != null && Constants.ACTION_CONNECTIVITY_CHANGE.equals(intent.action,true)){

            if(context != null) {
                val networkType = NetworkUtils.getNetworkType(context)
                if (networkType != null){
                    NetWorkMonitorManager.get().post(networkType)
                }
            }
        }
    }
}
