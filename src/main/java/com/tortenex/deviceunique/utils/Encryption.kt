package com.tortenex.deviceunique.utils

import java.security.MessageDigest

object Encryption {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        // Masking with 0xff keeps negative bytes to two hex digits.
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
