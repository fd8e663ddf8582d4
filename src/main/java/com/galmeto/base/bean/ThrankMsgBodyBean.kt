/*
 * Immutable message body carrying sender name and id, recipient id, HTML text and a numeric type
 * code.
 */
package com.galmeto.base.bean

data class ThrankMsgBodyBean(
    val fromName: String,
    val fromUid: String,
    val html_msg: String,   //公屏显示给自己的
    val toUid: String,
    val type: Int   //8-亲密度到账
)
