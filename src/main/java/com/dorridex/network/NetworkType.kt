package com.dorridex.network

/**
 * Network state posted to observers. AUTO is only used in the Network annotation, to receive
 * every state.
 */
enum class NetworkType {
    /**
     * Observers annotated with any other netType also receive NETWORK_NO, according to the Network
     * annotation.
     */
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK,
    NETWORK_UNKNOWN,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    ONLOSTING,
    RECONNECTION,
    AUTO
}
