/*
 * Immutable pair of integer grabId and num, compared by value as a data class.
 */
package com.galmeto.base.bean

data class NewWxUserGetGiftBean(
    val grabId: Int,
    val num: Int
)
