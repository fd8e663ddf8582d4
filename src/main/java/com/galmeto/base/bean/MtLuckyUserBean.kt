/*
 * Immutable lucky-user record whose values, including init_time, are all kept as strings.
 */
package com.galmeto.base.bean

data class MtLuckyUserBean(
    val desc: String,
    val flag: String,
    val init_time: String,
    val nickname: String,
    val uid: String
)
