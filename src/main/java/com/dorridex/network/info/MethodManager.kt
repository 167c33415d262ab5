package com.dorridex.network.info

import com.dorridex.network.NetworkType

import java.lang.reflect.Method

/**
 * 方法管理类，包含类信息，网络类型和方法
 */
class MethodManager(
        var type: Class<*>,
        var networkType: NetworkType,
        var method: Method)
