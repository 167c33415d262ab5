/*
 * Logs messages at error level, under a fixed tag unless the caller supplies one.
 */
package com.dorridex.network.utiles

import android.util.Log

object DebugLogs {

    fun show(string: String) {
        show("x.j",string)
    }

    fun show(TAG: String,string: String) {
        Log.e(TAG,string)
    }


}
