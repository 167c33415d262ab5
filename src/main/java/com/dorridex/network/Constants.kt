/*
 * Holds the broadcast action string used to listen for connectivity changes.
 */
package com.dorridex.network

object Constants {
    const val ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
}
