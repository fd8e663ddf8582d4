/*
 * Holds a package name and the message code for OAIDHelper's fallback timeout.
 */
package com.tortenex.deviceunique

object Constants {
    const val dataPackageName = "com.tortenex.deviceuniquedata1207"
    const val UUID_MESSAGE_WHAT = 10000
}
