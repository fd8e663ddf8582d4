package com.galmeto.base.bean

/**
 * The data of MomentService.shareConfirm: num is a numeric string added to the moment's heat.
 */
data class ShareConfirm(
    val num: String
)
