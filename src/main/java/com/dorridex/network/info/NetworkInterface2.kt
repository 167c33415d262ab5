/*
 * Same registry contract as NetworkInterface, except observers must implement NetworkController,
 * so no method lookup is declared.
 */
package com.dorridex.network.info

import android.content.Context

import com.dorridex.network.NetworkType

interface NetworkInterface2 {
    /**
     * 注册观察者
     */
    fun registerObserver(observer: NetworkController)

    /**
     * 取消注册观察者
     */
    fun unRegisterObserver(observer: NetworkController,context: Context)

    fun unRegisterAllObserver(context: Context)

    /**
     * 通知观察者
     */
    fun post(networkType: NetworkType)


}
