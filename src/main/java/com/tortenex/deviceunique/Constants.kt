/*
 * Holds shared constants: the delayed-fallback message code and a preferences key.
 */
package com.tortenex.deviceunique

object Constants {

    const val MSG_UUID_FALLBACK = 10000
    //保存UUID的SP key
    const val spKey = "com.tortenex.deviceuniquedata0721"

}
