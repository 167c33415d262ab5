/*
 * Single callback through which a listener is handed a NetworkType.
 */
package com.dorridex.network.info

import com.dorridex.network.NetworkType

interface NetworkController {

    fun networkType(networkType: NetworkType)

}
