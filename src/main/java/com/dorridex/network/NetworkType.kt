package com.dorridex.network

/**
 * Network states handed to the managers' observers.
 */
enum class NetworkType {
    /** Every change (only as an observer's filter). */
    AUTO,
    NETWORK_WIFI,
    /** Mobile data. */
    NETWORK,
    NETWORK_NO,
    /** A network is back after having been lost. */
    RECONNECTION,
    NETWORK_UNKNOWN
}
