/*
 * Group record with its members; memNum is an Int while groupNum is a String.
 */
package com.galmeto.base.bean

data class FanMemberBean(
    val groupId: String,
    val groupName: String,
    val groupNum: String,
    val memList: List<Mem>,
    val memNum: Int
)
