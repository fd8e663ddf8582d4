/*
 * Immutable integer record of a gift send: counts, award values, period and sender uid.
 */
package com.galmeto.base.bean

data class MTSendGiftBean(val maotai_num: Int,
                          val need_award: Int,
                          val open_num: Int,
                          val periodical: Int,
                          val my_award: Int,
                          val send_uid: Int)
