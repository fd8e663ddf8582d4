/*
 * Holds signed payment request strings; `package` needs backticks because it is a Kotlin keyword.
 */
package com.galmeto.base.bean

data class WeiPayResultBean(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
