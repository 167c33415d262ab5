package com.telrazo.bookshelf.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jetbrains.anko.AttemptResult
import org.jetbrains.anko.attempt
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * One shared Gson instance, created on first use.
 */
val GSON: Gson by lazy { Gson() }

/**
 * Parses json as T; malformed json gives a result whose value is null.
 */
inline fun <reified T> Gson.fromJsonObject(json: String?): AttemptResult<T> {
    return attempt {
        // The reified T lets the TypeToken keep generic arguments such as List<Book>.
        val type = object : TypeToken<T>() {}.type
        // A null or empty json gives a null value as well.
        fromJson<T>(json, type) as T
    }
}

/**
 * The type List<clazz>.
 */
class ParameterizedTypeImpl(private val clazz: Class<*>) : ParameterizedType {
    /**
     * Gson builds an ArrayList for this raw type: ParameterizedTypeImpl(Book::class.java) stands
     * for List<Book>.
     */
    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
}
