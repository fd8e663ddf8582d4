/*
 * Header values: award, count and period as integers, open_num as string.
 */
package com.galmeto.base.bean

data class MaotaiHeadBean(
    val myAward: Int,
    val num: Int,
    val open_num: String,
    val periodical: Int)
