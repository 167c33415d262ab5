/*
 * Loads, saves and vets a local cache of R; the availability check defaults to true.
 */
package com.quararen.datasource.cache

interface LocalCacheProvide<R> {

    /**
     * 读取本地东西
     */
    fun loadFromLocal(): R?

    /**
     * 把数据保存到本地
     */
    fun saveToLocal(data: R)

    /**
     * 是否还能够用这个缓存
     */
    fun checkLocalAvailable(): Boolean = true
}
