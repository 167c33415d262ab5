/*
 * Wraps one MMKV store so each supported type is written through an overloaded saveData and read
 * through a typed read method. The companion initializes MMKV, which must run before get or
 * getDefault open stores. It also caches one wrapper per mmap id behind weak references, so
 * repeated lookups share an instance while something else still holds it.
 */
package com.telrazo.bookshelf.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

class KVUtils(val mmkv: MMKV) {

    /**
     * Each saveData overload passes on encode's Boolean, which reports whether the write
     * succeeded.
     */
    fun saveData(key: String, value: Parcelable?): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: Boolean): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: ByteArray?): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: Double): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: Float): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: Int): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: Long): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: String?): Boolean = mmkv.encode(key, value)

    fun saveData(key: String, value: Set<String>?): Boolean = mmkv.encode(key, value)

    fun readParcelable(key: String, tClass: Class<out Parcelable>): Parcelable? {
        return mmkv.decodeParcelable(key, tClass)
    }

    /**
     * A one-argument call such as readBoolean("k") resolves to this overload, not to the one
     * below, because Kotlin prefers the candidate that needs no default value.
     */
    fun readBoolean(key: String): Boolean {
        return mmkv.decodeBool(key)
    }

    fun readBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    fun readByteArray(key: String): ByteArray? {
        return mmkv.decodeBytes(key)
    }

    fun readDouble(key: String): Double {
        return mmkv.decodeDouble(key)
    }

    fun readDouble(key: String, defaultValue: Double): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    fun readFloat(key: String): Float {
        return mmkv.decodeFloat(key)
    }

    fun readFloat(key: String, defaultValue: Float): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    fun readInt(key: String): Int {
        return mmkv.decodeInt(key)
    }

    fun readInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    fun readLong(key: String): Long {
        return mmkv.decodeLong(key)
    }

    fun readLong(key: String, defaultValue: Long): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    fun readString(key: String): String? {
        return mmkv.decodeString(key)
    }

    /**
     * The result stays nullable even when a non-null default is supplied.
     */
    fun readString(key: String, defaultValue: String): String? {
        return mmkv.decodeString(key, defaultValue)
    }

    fun readStringSet(key: String): Set<String>? {
        return mmkv.decodeStringSet(key)
    }

    fun clear() = mmkv.clearAll()

    /**
     * Returns the MMKV store itself as a SharedPreferences.Editor, so further edits can be
     * chained.
     */
    fun remove(key: String): SharedPreferences.Editor = mmkv.remove(key)

    companion object {
        // Instances per mmap id, held weakly
        private val map by lazy {
            hashMapOf<String, WeakReference<KVUtils>>()
        }

        @JvmStatic
        fun init(context: Context) {
            MMKV.initialize(context)
        }

        @JvmStatic
        operator fun get(mmapId: String): KVUtils {
            // A cached wrapper that has been garbage-collected yields null here, so a fresh one is
            // built and replaces the stale entry.
            map[mmapId]?.get()?.let { return it }
            val kv = KVUtils(MMKV.mmkvWithID(mmapId))
            map.put(mmapId, WeakReference(kv))
            return kv
        }

        @JvmStatic
        fun getDefault(): KVUtils {
            val mmkv = MMKV.defaultMMKV()
            return KVUtils(mmkv)
        }
    }
}
