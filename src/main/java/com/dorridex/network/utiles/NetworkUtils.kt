/*
 * Groups stateless helpers that query or change device connectivity through Android system
 * services, plus a shell-based reachability check and one piece of shared state. Type detection
 * reads the NetworkInfo of the active network and maps Wi-Fi and mobile subtypes onto NetworkType
 * values. Several helpers reach TelephonyManager methods by reflection and swallow every failure.
 * hasIntervalPassed keeps a single timestamp for all callers, which the Wi-Fi path in
 * NetworkCallbackImpl uses to throttle repeated reports.
 */
package com.dorridex.network.utiles

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.dorridex.network.NetworkType
import com.quararen.ut.AppCache
import com.telrazo.bookshelf.R

import java.lang.reflect.Method
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException

object NetworkUtils {

        /**
         * Pings the default target taken from the ping_target string resource.
         */
        fun isAvailableByPing(): Boolean {
            return isAvailableByPing(null)
        }

        /**
         * ping 指定地址，为空时 ping 设置 ping_target
         *
         * @return true:可用 false:不可用
         */
        fun isAvailableByPing(ip: String?): Boolean {
            // ping的地址，可以换成任意一种可靠的外网
            var ip = ip
            // TextUtils.isEmpty treats null and "" alike, so both fall back to the target read
            // through the AppCache context.
            if (TextUtils.isEmpty(ip)) {
                ip = AppCache.getContext().getString(R.string.ping_target)
            }
            // ping的状态
            var result1: ShellUtil.CommandResult? = null
            // Sends a single echo request; the command's exit code decides the answer.
            result1 = ShellUtil.execCmd(String.format("ping -c 1 %s", ip), false)
            // True only for exit code 0; a null CommandResult turns the comparison into null == 0,
            // which is false.
            val result = result1?.result == 0
            if (result1?.successMsg != null) {
                Log.d("NetUtil", "isAvailableByPing() called" + result1?.successMsg)
            }
            if (result1?.errorMsg != null) {
                Log.d("NetUtil", "isAvailableByPing() called" + result1?.errorMsg)
            }
            return result
        }


        /**
         * 判断wifi是否打开
         * @param context 上下文
         * @return true：已打开，false：未打开
         */
        fun isWifiEnabled(context: Context): Boolean {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wm.isWifiEnabled
        }

        /**
         * 打开或关闭wifi
         * <p>需添加权限 `<uses-permission android:name="android.permission.CHANGE_WIFI_STATE"/>`</p>
         *
         * @param enabled true:打开false:关闭
         * @param context 上下文
         */
        fun setWifiEnabled(enabled: Boolean, context: Context) {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Writes only when the requested state differs from the current one, so a request that
            // matches the current state makes no call.
            if (enabled) {
                if (!wm.isWifiEnabled) {
                    wm.isWifiEnabled = true
                }
            } else {
                if (wm.isWifiEnabled) {
                    wm.isWifiEnabled = false
                }
            }
        }

        /**
         * 判断WIFI是否连接
         * <p>需添加权限 `<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>`</p>
         * `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE"/>`</p>
         *
         * @param context 上下文
         * @return true:已连接，false:未连接
         */
        fun isWifiConnected(context: Context): Boolean {
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val ni = cm.activeNetworkInfo
            // Looks only at the active network, so Wi-Fi that is connected but is not the default
            // network reads as false.
            return ni != null && cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        }

        /**
         * 判断WIFI是否可用
         *
         * @param context 上下文
         * @return
         */
        fun isWifiAvailable(context: Context): Boolean {
            // Short-circuits, so the ping runs only when Wi-Fi is switched on. The ping goes over
            // whatever network is active, so the result reflects Wi-Fi being enabled plus general
            // reachability, not a Wi-Fi connection.
            return isWifiEnabled(context) && isAvailableByPing()
        }
    
        /**
         * 判断移动数据是否打开
         *
         * @return true：已打开，false：未打开
         */
        fun isMobileDataEnabled(context: Context): Boolean {
            try {
                val tm = context.applicationContext
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var getDataEnabledMethod: Method? = null
 
                    // getDeclaredMethod searches only the manager's runtime class, not its
                    // superclasses, and throws when nothing matches. That exception, like a failed
                    // invoke or cast, lands in the catch and yields false.
                    getDataEnabledMethod = tm.javaClass.getDeclaredMethod("getDataEnabled")

                if (null != getDataEnabledMethod) {
                    return getDataEnabledMethod.invoke(tm) as Boolean
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
 
        /**
         * 打开或关闭移动数据
         * <p>需系统应用 需添加权限`<uses-permission android:name="android.permission.MODIFY_PHONE_STATE"/>`</p>
         *
         * @param enabled true:打开，false:关闭
         * @param context 上下文
         */
        fun setMobileDataEnabled(enabled: Boolean, context: Context) {
            try {
                val tm = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var setDataEnabledMethod: Method? = null
 
                    // Looks up setDataEnabled(boolean) on the runtime class by reflection; lookup
                    // or invocation failures are printed and ignored, so the caller gets no
                    // signal.
                    setDataEnabledMethod = tm.javaClass.getDeclaredMethod("setDataEnabled",
                            java.lang.Boolean.TYPE)
 
                if (null != setDataEnabledMethod)
                    setDataEnabledMethod.invoke(tm, enabled)
            } catch (e: Exception) {
                e.printStackTrace()
            }
 
        }
        /**
         * 获取活动网络信息
         *
         * @param context 上下文
         * @return NetworkInfo
         */
        fun getActiveNetworkInfo(context: Context): NetworkInfo? {
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
            return cm.activeNetworkInfo
        }
    
        /**
         * 判断网络是否连接
         *
         * @param context 上下文
         * @return true:连接 false:未连接
         */
        fun isConnected(context: Context): Boolean {
            // A null active NetworkInfo, meaning there is no default network, counts as not
            // connected.
            val info = getActiveNetworkInfo(context)
            return info != null && info.isConnected
        }
    
        /**
         * Starts from NETWORK_NO and keeps it when there is no active network or the network is
         * not available; this checks isAvailable, not isConnected as isConnected does.
         */
        fun getNetworkType(context: Context): NetworkType { //无网
            var type = NetworkType.NETWORK_NO
            val info = getActiveNetworkInfo(context)
            if (info != null && info.isAvailable) { //网络已连接
    
                // Only TYPE_WIFI and TYPE_MOBILE are inspected further; any other active type,
                // such as ethernet, returns NETWORK_UNKNOWN.
                if (info.type == ConnectivityManager.TYPE_WIFI) { // WIFI
    
                    type = NetworkType.NETWORK_WIFI
    
                } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
    
                    // The subtype decides the generation: NETWORK_TYPE_LTE gives NETWORK_4G,
                    // NETWORK_TYPE_HSPA gives NETWORK_3G and NETWORK_TYPE_EDGE gives NETWORK_2G,
                    // while IWLAN is counted as 4G.
                    when (info.subtype) {
    
                        TelephonyManager.NETWORK_TYPE_GPRS,
                        TelephonyManager.NETWORK_TYPE_CDMA,
                        TelephonyManager.NETWORK_TYPE_EDGE,
                        TelephonyManager.NETWORK_TYPE_1xRTT,
                        TelephonyManager.NETWORK_TYPE_IDEN,
                        TelephonyManager.NETWORK_TYPE_GSM -> type = NetworkType.NETWORK_2G
    
                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                        TelephonyManager.NETWORK_TYPE_UMTS,
                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA,
                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                        TelephonyManager.NETWORK_TYPE_EHRPD,
                        TelephonyManager.NETWORK_TYPE_HSPAP,
                        TelephonyManager.NETWORK_TYPE_TD_SCDMA -> type = NetworkType.NETWORK_3G
    
                        TelephonyManager.NETWORK_TYPE_LTE,
                        TelephonyManager.NETWORK_TYPE_IWLAN -> type = NetworkType.NETWORK_4G
    
                        else -> {
                            // 中国移动 联通 电信 三种3G制式
                            val subtypeName = info.subtypeName
                            // Subtypes not listed above fall back to the subtype name: "wcdma" in
                            // any case gives NETWORK_3G, and any other name, including unlisted
                            // newer generations, gives NETWORK_UNKNOWN.
                            type = if (subtypeName.equals("TD-SCDMA", ignoreCase = true) //中国移动3G
                                    || subtypeName.equals("WCDMA", ignoreCase = true) //中国联通3G
                                    || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                                NetworkType.NETWORK_3G
                            } else {
                                NetworkType.NETWORK_UNKNOWN
                            }
    
                        }
    
                    }
    
                } else {
                    type = NetworkType.NETWORK_UNKNOWN
                }
    
            }
    
    
            return type
    
        }
    
        /**
         * 获取当前手机卡运营商名称
         *
         * `<uses-permission android:name="android.permission.READ_PHONE_STATE"/>`
         *
         * @param context 上下文
         * @return 当前手机卡运营商名称
         */
        fun getNetworkOperatorName(context: Context): String? {
            val tm = context.applicationContext
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkOperatorName
        }
    
    
        /**
         * 根据wifi信息获取本地IP
         * <p>需添加权限 `<uses-permission android:name="android.permission.ACCESS_WIFI_STATE"/>`</p>
         *
         * @param context 上下文
         * @return 本地IP
         */
        fun getIpAddressByWifi(context: Context): String {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wm.isWifiEnabled) {
                wm.isWifiEnabled = true
            }
            val wi = wm.connectionInfo
            return intToIp(wi.ipAddress)
        }
    
        /**
         * 将得到的int类型的IP转换为String类型
         *
         * @param ip int
         * @return IP字符串
         */
        private fun intToIp(ip: Int): String {
            return (ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (ip shr 16 and 0xFF) + "." + (ip shr 24 and 0xFF)
        }
    
        /**
         * 获取IP地址
         *
         * @param useIPv4 是否用IPv4
         * @return
         */
        fun getIPAddress(useIPv4: Boolean): String? {
            try {
                val nis = NetworkInterface.getNetworkInterfaces()
    
                // Walks the interfaces in enumeration order and returns the first non-loopback
                // address of the requested family on an interface that is up, so enumeration order
                // alone decides which address wins.
                while (nis.hasMoreElements()) {
                    val ni = nis.nextElement()
    
                    if (!ni.isUp) {
                        continue
                    }
    
                    val addresses = ni.inetAddresses
    
                    while (addresses.hasMoreElements()) {
                        val ad = addresses.nextElement()
                        if (!ad.isLoopbackAddress) {
                            var hostAddress = ad.hostAddress
                            // An address counts as IPv4 when its text has no colon, since IPv6
                            // text always contains one.
                            val isIPv4 = hostAddress.indexOf(':') < 0
    
                            if (useIPv4 && isIPv4)
                                return hostAddress
                            if (!useIPv4 && !isIPv4) {
                                // 去掉IPv6地址中的作用域标识
                                val index = hostAddress.indexOf('%')
                                // Drops the zone suffix and uppercases the hex digits:
                                // "fe80::1%wlan0" becomes "FE80::1".
                                return if (index < 0) hostAddress.uppercase() else hostAddress.substring(0, index).uppercase()
                            }
    
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }
    
            // Also returned when no interface has a matching address, so null does not by itself
            // indicate a socket error.
            return null
        }
    
        /**
         * 根据域名获取IP地址
         *
         * @param domain 域名
         * @return
         */
        fun getDomainAddress(domain: String?): String? {
    
            // InetAddress.getByName resolves the name as a blocking lookup and returns one address
            // as text; an unknown host gives null.
            try {
                //由域名得到IP地址
                val inetAddress = InetAddress.getByName(domain)
                return inetAddress.hostAddress
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }
    
            return null
        }
        /**
         * 打开网络设置界面
         *
         * @param context 必须是activity的context
         * @param requestCode requestCode
         */
        fun openSetting(context: Activity, requestCode: Int) {
            // The "/" action is replaced below; the explicit component alone selects which
            // Settings screen opens.
            val intent = Intent("/")
            val cm = ComponentName("com.android.settings", "com.android.settings.WirelessSettings")
            intent.component = cm
            intent.action = Intent.ACTION_VIEW
            // The outcome comes back through this activity's onActivityResult, carrying
            // requestCode.
            context.startActivityForResult(intent, requestCode)
        }
 
    /**
     * 距上次调用是否已超过 minInterval 毫秒
     */
    private var  lastCallTime:Long = 0
    /**
     * True means at least minInterval ms passed since the previous call. The timestamp updates on
     * every call and is shared by all callers. With 200: calls at 0, 150 and 300 ms give true,
     * false, false, because 300 is only 150 after 150.
     */
    fun hasIntervalPassed(minInterval: Long):Boolean{
        var passed=true
        val time = System.currentTimeMillis()
        // Because lastCallTime starts at 0, the first call sees the whole epoch time as elapsed
        // and returns true for any realistic minInterval.
        val elapsed = time - lastCallTime
        // Equality counts as passed: with a minInterval of 200, two calls exactly 200 ms apart
        // both return true.
        if (elapsed >= minInterval ) {
            passed= true
        } else {
            passed= false
        }
        lastCallTime = time
        return passed
    }
    
 
}
