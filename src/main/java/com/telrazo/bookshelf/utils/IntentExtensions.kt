/*
 * Stores values in Intent extras as JSON strings through GSON and reads them back by reified type,
 * as one object or a list; parse failures yield null.
 */
package com.telrazo.bookshelf.utils

import android.content.Intent
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.attempt

fun Intent.putJson(key: String, any: Any?) {
    // A null value adds nothing, so any earlier extra under the key stays.
    any?.let {
        putExtra(key, GSON.toJson(it))
    }
}

inline fun <reified T> Intent.getJsonObject(key: String): T? {
    val value: String? = this.getStringExtra(key)
    return attempt {
        val type = object : TypeToken<T>() {}.type
        GSON.fromJson<T>(value, type)
    }.value
}

inline fun <reified T> Intent.getJsonArray(key: String): List<T>? {
    val value: String? = this.getStringExtra(key)
    return attempt {
        val type = ParameterizedTypeImpl(T::class.java)
        GSON.fromJson<List<T>>(value, type)
    }.value
}
