/*
 * Four read-only values, with is_anchor, nowords and online held as integers, not Booleans.
 */
package com.galmeto.base.bean

data class ChatInforMationBean(
    val fans_level: String,
    val is_anchor: Int,
    val nowords: Int,
    val online: Int
)
