/*
 * Immutable message-sender record; fansTalk is its only numeric value, the rest are strings.
 */
package com.galmeto.base.bean

data class Msg(
        val fansTalk: Int,
        val fans_level: String,
        val fans_name: String,
        val nickname: String,
        val uid: String,
        val userid: String
)
