/*
 * Read-only title and description texts plus ticket and VIP image URLs.
 */
package com.galmeto.base.bean

data class MaoTaiBagInformation(
    val desc: String,
    val descTitle: String,
    val ticketImageUrl: String,//茅台券图片
    val title: String,
    val vipImageUrl: String)//VIP图片
