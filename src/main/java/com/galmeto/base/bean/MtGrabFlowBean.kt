/*
 * Immutable grab record; grab_num and init_time are kept as strings, not numbers.
 */
package com.galmeto.base.bean

data class MtGrabFlowBean(
    val flag: String,
    val grab_desc: String,
    val grab_num: String,
    val init_time: String,
    val nickname: String,
    val uid: String
)
