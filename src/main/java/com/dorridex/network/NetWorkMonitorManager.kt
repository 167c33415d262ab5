/*
 * Dispatches connectivity changes to observer objects through their public methods marked with the
 * Network annotation, which it calls by reflection. One shared instance comes from get().
 * init(context) must then register the listener the constructor created with the system: a network
 * callback on API 21 and above, or a broadcast receiver below that. registerObserver scans an
 * observer once and caches its annotated methods, keyed by the observer. post filters each cached
 * method by parameter type and annotated type before invoking it.
 */
package com.dorridex.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import com.dorridex.network.annotation.Network
import com.dorridex.network.info.MethodManager
import com.dorridex.network.info.NetworkInterface
import com.dorridex.network.receiver.NetworkCallbackImpl
import com.dorridex.network.receiver.NetworkStateReceiver
import com.dorridex.network.utiles.DebugLogs

class NetWorkMonitorManager : NetworkInterface {

    private var networkCallbackImpl: NetworkCallbackImpl? = null

    private var networkStateReceiver: NetworkStateReceiver? = null


    private fun getNetworkCallBackImpl(): NetworkCallbackImpl {
        if (networkCallbackImpl == null) {
            networkCallbackImpl =
                NetworkCallbackImpl()
        }
        return networkCallbackImpl!!
    }


    /**
     * Each observer maps to the methods found by getAnnotationMethod, and keys follow the
     * observer's equals and hashCode.
     */
    private val observerMethods: HashMap<Any, List<MethodManager>> = HashMap()

    companion object {

        private var instance: NetWorkMonitorManager? = null

        @Synchronized
        fun get(): NetWorkMonitorManager {
            if (instance == null) {
                instance =
                    NetWorkMonitorManager()
            }
            return instance!!
        }

    }

    fun init(context: Context) {
        val connMgr = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 26 and above the callback follows only the system default network. From API 21 to
        // 25, an empty NetworkRequest registers it for all networks, and below 21 the connectivity
        // broadcast is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connMgr.registerDefaultNetworkCallback(getNetworkCallBackImpl())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connMgr.registerNetworkCallback(NetworkRequest.Builder().build(), getNetworkCallBackImpl())
        } else {

            val intentFilter = IntentFilter()
            intentFilter.addAction(Constants.ACTION_CONNECTIVITY_CHANGE)
            context.applicationContext.registerReceiver(networkStateReceiver, intentFilter)
        }
    }

    /**
     * @删除源
     */

    override fun unRegisterObserver(observer: Any, context: Context) {
        var removed = false
        if (observerMethods.isNotEmpty()) {
            removed = observerMethods.remove(observer) != null
        }
        // The receiver is shared, so it goes only with the last observer.
        if (removed && observerMethods.isEmpty() && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.applicationContext.unregisterReceiver(networkStateReceiver)
        }
    }

    override fun unRegisterAllObserver(context: Context) {
        if (observerMethods.isNotEmpty()) {
            observerMethods.clear()
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.applicationContext.unregisterReceiver(networkStateReceiver)
        }
    }
    /**
     * @添加源
     */
    override fun registerObserver(observer: Any) {
        // An observer already in the map is not rescanned, so registering it twice keeps one entry
        // and one set of callbacks.
        if (observerMethods[observer] == null) {
            observerMethods[observer] = getAnnotationMethod(observer)
        }
    }
    /**
     * @获取observer内的Network注解
     */
    override fun getAnnotationMethod(observer: Any): List<MethodManager> {
        val methodManagers = ArrayList<MethodManager>()
        // javaClass.methods returns public methods, inherited ones included, so a private or
        // protected annotated method is never found.
        val methods = observer.javaClass.methods
        for (method in methods) {
            val annotation = method.getAnnotation(Network::class.java)
            if (annotation != null) {
                val genericReturnType = method.genericReturnType
                // A Java void return type prints as "void", so any other return type throws and
                // rejects the whole observer before it is stored.
                if ("void" != genericReturnType.toString()) {
                    throw RuntimeException(method.name + " return type should be null ")
                }
                val parameterTypes = method.parameterTypes
                if (parameterTypes.size != 1) {
                    throw (RuntimeException(method.name + " arguments should be one "))
                }
                val type = parameterTypes[0]
                methodManagers.add(MethodManager(type, annotation.netType, method))
            }
        }
        return methodManagers
    }


    override fun post(networkType: NetworkType) {
        for (observer in observerMethods.keys) {
            val methodManagers = observerMethods[observer]
            DebugLogs.show("网络事件开始发送$methodManagers")
            methodManagers!!.forEach {
                DebugLogs.show("网络事件开始发送${methodManagers.size}")
                // Skips methods whose parameter cannot accept the event's class, which keeps the
                // reflective call from failing on argument type.
                if (it.type.isAssignableFrom(networkType.javaClass)) {
                    // A method runs when its annotated type equals the event, when the event is
                    // NETWORK_NO, or when it is annotated AUTO. For example, a method annotated
                    // with some other specific type hears NETWORK_NO but not a change to a third
                    // type.
                    if (it.networkType == networkType || networkType == NetworkType.NETWORK_NO|| it.networkType == NetworkType.AUTO) {
                        invoke(it, observer, networkType)
                    }
                }
            }
        }
    }

    /**
     * @反射执行
     */
    private fun invoke(methodManager: MethodManager, observer: Any, networkType: NetworkType) {
        // Only IllegalAccessException is caught and printed, and any other exception from the
        // reflective call propagates out of post.
        try {
            // 用observer去执行method  改变UI的方法
            methodManager.method.invoke(observer, networkType)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//实时更新网络状态
            networkCallbackImpl = NetworkCallbackImpl()
        } else {
            networkStateReceiver = NetworkStateReceiver()
        }
    }

}
