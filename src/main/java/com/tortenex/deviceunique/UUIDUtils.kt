package com.tortenex.deviceunique

import android.content.Context
import com.tortenex.deviceunique.utils.Encryption
import com.tortenex.deviceunique.utils.FileUtil
import java.util.UUID

object UUIDUtils {

    /**
     * The stored device id; when there is none, a new one (MD5 of a random UUID and the salt) is
     * stored and returned. Without a context the new id is not stored.
     */
    fun getUniqueID(context: Context?, salt: String): String {
        if (context != null) {
            val stored = FileUtil.getUUID(context, salt)
            if (stored.isNotEmpty()) return stored
        }
        // A new id is 32 hex characters. With a null context nothing is stored, so each such call
        // gives a different id.
        val uuid = Encryption.md5(UUID.randomUUID().toString() + salt)
        FileUtil.saveUUID(context, uuid)
        return uuid
    }
}
