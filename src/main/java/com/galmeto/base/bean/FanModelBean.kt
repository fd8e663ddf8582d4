/*
 * Immutable data class of string fields plus an Int onLive; equality compares every field.
 */
package com.galmeto.base.bean

data class FanModelBean(
    val auid: String,
    val avatar: String,
    val expire_time: String,
    val fansCnt:String,
    val fans_level: String,
    val fans_name: String,
    val groupID: String,
    val nickname: String,
    val onLive: Int
)
