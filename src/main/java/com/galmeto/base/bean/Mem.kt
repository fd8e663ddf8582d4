/*
 * Holds one member record as an immutable data class; only keepdays is numeric, and every other
 * value stays a string.
 */
package com.galmeto.base.bean

data class Mem(
        val auid: String,
        val avatar: String,
        val change_time: String,
        val fans_level: String,
        val fans_name: String,
        val keepdays: Int,
        val nickname: String,
        val total_intimacy: String,
        val uid: String,
        val week_intimacy: String
)
