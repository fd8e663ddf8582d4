/*
 * An immutable record of twelve values, whose generated equals and hashCode compare all twelve.
 */
package com.galmeto.base.bean

data class AnchorList(
    val auid: String,
    val avatar: String,
    val fansRankNum: String,
    val fans_name: String,
    val fans_title: String,
    val level: Int,
    val next_intimacy: Int,
    val nickname: String,
    val progress: Int,
    val title_style: Int,
    val total_intimacy: String,
    val week_intimacy: String
)
