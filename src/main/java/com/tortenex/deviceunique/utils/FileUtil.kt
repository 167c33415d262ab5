package com.tortenex.deviceunique.utils

import android.content.Context
import com.tortenex.deviceunique.Constants

/**
 * Keeps the device id in the app's private SharedPreferences file named Constants.spKey.
 */
object FileUtil {

    private const val KEY_UUID = "uuid"

    /**
     * The stored id, or "" when none has been stored. The salt only shapes newly generated ids
     * (UUIDUtils); a stored id is returned as it is.
     */
    fun getUUID(context: Context, salt: String): String {
        return read(context) ?: ""
    }

    /**
     * Stores a non-empty id, then returns the stored id (null when there is none); an empty id
     * only reads.
     */
    fun saveUUID(context: Context?, uuid: String?): String? {
        if (context == null) return null
        if (!uuid.isNullOrEmpty()) {
            // apply() writes to disk later, but the read below already sees the new value in
            // memory.
            context.getSharedPreferences(Constants.spKey, Context.MODE_PRIVATE).edit().putString(KEY_UUID, uuid).apply()
        }
        return read(context)
    }

    private fun read(context: Context): String? {
        val uuid = context.getSharedPreferences(Constants.spKey, Context.MODE_PRIVATE).getString(KEY_UUID, null)
        // A stored empty string counts as no id, so getUUID gives "" and UUIDUtils makes a new
        // one.
        return if (uuid.isNullOrEmpty()) null else uuid
    }
}
