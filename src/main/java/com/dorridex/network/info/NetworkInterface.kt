/*
 * Contract for a registry that holds arbitrary observer objects, looks up their handler methods as
 * MethodManager entries and posts NetworkType values to them.
 */
package com.dorridex.network.info

import android.content.Context

import com.dorridex.network.NetworkType

interface NetworkInterface {
    /**
     * 注册观察者
     */
    fun registerObserver(observer: Any)

    /**
     * 取消注册观察者
     */
    fun unRegisterObserver(observer: Any,context: Context)

    fun unRegisterAllObserver(context: Context)

    /**
     * 通知观察者
     */
    fun post(networkType: NetworkType)

    /**
     * 获取观察者的方法接口
     */
    fun getAnnotationMethod(observer: Any)
            : List<MethodManager>
}
