/*
 * Read-only profile of one chat-room user; most fields, including is_online and fan levels, are
 * strings.
 */
package com.galmeto.base.bean

data class ChatRoomBean(
    val avatar: String,
    val fans_level: String,
    val fans_name: String,
    val gnid: String,
    val intimacy: String,
    val is_online: String,
    val level: Int,
    val  nickname: String,
    val  noword: Int,
    val  uid: String,
    val vip_level: String
)
