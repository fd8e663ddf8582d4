/*
 * Receives the resolved device id once per OAIDHelper.init call.
 */
package com.tortenex.deviceunique.interfaces

interface IgetUUIDListener {
    fun onUuidReceived(uuid: String)
}
