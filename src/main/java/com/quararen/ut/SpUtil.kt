package com.quararen.ut

import com.quararen.cache.CacheInterface
import com.quararen.cache.SpCache

/**
 * Named key-value stores, each one a SharedPreferences file of the application:
 * SpUtil["name"] from Kotlin, SpUtil.get("name") from Java.
 */
object SpUtil {

    @JvmStatic
    operator fun get(name: String): CacheInterface = SpCache(AppCache.getContext(), name)
}
