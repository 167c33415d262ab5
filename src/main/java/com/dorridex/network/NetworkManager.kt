/*
 * Tracks network changes for a list of NetworkController observers and forwards each posted type
 * by calling their networkType method directly, without reflection. A single instance comes from
 * get(). The constructor picks a network callback on API 21 and above or a broadcast receiver
 * below it, and init(context) registers that listener once; a later call only logs and returns.
 * post notifies observers in registration order, and the unregister methods shrink the list and,
 * below API 21, remove the receiver.
 */
package com.dorridex.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import com.dorridex.network.info.NetworkController
import com.dorridex.network.info.NetworkInterface2
import com.dorridex.network.receiver.NetworkCallbackImpl
import com.dorridex.network.receiver.NetworkStateReceiver
import com.dorridex.network.utiles.DebugLogs

class NetworkManager : NetworkInterface2 {


    /**
     * Set only after registration in init and never cleared here, so init registers with the
     * system at most once per instance.
     */
    private var isInit = false

    private val observers = ArrayList<NetworkController>()

    private var networkCallbackImpl: NetworkCallbackImpl? = null

    private var networkStateReceiver: NetworkStateReceiver?=null


    private fun getNetworkCallBackImpl(): NetworkCallbackImpl {
        if (networkCallbackImpl == null) {
            networkCallbackImpl =
                NetworkCallbackImpl()
        }
        return networkCallbackImpl!!
    }


    companion object {

        private var instance: NetworkManager? = null

        @Synchronized
        fun get(): NetworkManager {
            if (instance == null) {
                instance =
                    NetworkManager()
            }
            return instance!!
        }

    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//实时更新网络状态
            networkCallbackImpl = NetworkCallbackImpl()
        } else {
            networkStateReceiver = NetworkStateReceiver()
        }
    }

    /**
     * @初始化各个版本
     */
    fun init(context: Context){
        if (isInit){
            DebugLogs.show("进行了多次初始化!")
            return
        }
        val connMgr = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Uses the same API split as the constructor: the default-network callback from API 26, an
        // all-networks request from 21, and the connectivity broadcast below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connMgr.registerDefaultNetworkCallback(getNetworkCallBackImpl())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connMgr.registerNetworkCallback(NetworkRequest.Builder().build(), getNetworkCallBackImpl())
        } else {

            val intentFilter = IntentFilter()
            intentFilter.addAction(Constants.ACTION_CONNECTIVITY_CHANGE)
            context.applicationContext.registerReceiver(networkStateReceiver, intentFilter)
        }
        isInit = true
    }


    override fun registerObserver(observer: NetworkController) {
        // contains uses equals, so the same controller registered twice is kept once and notified
        // once per post.
        if (!observers.contains(observer)){
            observers.add(observer)
        }
    }

    override fun unRegisterObserver(observer: NetworkController,context:Context) {
        // Removing an observer that was never registered leaves the list unchanged. The receiver is
        // shared, so it goes only with the last observer.
        val removed = observers.remove(observer)
        if (removed && observers.isEmpty() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.applicationContext.unregisterReceiver(networkStateReceiver)
        }
    }


    override fun unRegisterAllObserver(context: Context) {
        if(observers.isNotEmpty()){
            observers.clear()
        }
        // Unlike unRegisterObserver, this removes the receiver below API 21 whether or not any
        // observers were registered.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.applicationContext.unregisterReceiver(networkStateReceiver)
        }
    }

    override fun post(networkType: NetworkType) {
        for (observer in observers){
            // Runs on whatever thread calls post, and a controller that throws stops delivery to
            // the ones after it.
            observer.networkType(networkType)
        }
    }


}
