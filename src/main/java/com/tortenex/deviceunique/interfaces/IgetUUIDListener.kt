package com.tortenex.deviceunique.interfaces

/**
 * Receives the device id found by OAIDHelper.init.
 */
interface IgetUUIDListener {
    /**
     * The id arrives as a non-null String.
     */
    fun returnUUID(uuid: String)
}
