/*
 * Read-only pairing of a Msg with an integer userAction code.
 */
package com.galmeto.base.bean

data class FanJoinGroup(
    val msg: Msg,
    val userAction: Int
)
