package com.galmeto.base.bean

/**
 * One row of the fans rank (UserService.getFansRankList). numval is the pearl count shown.
 */
data class GuardianModel(
    val uid: String,
    val nickname: String,
    val avatar: String,
    val level: Int,
    val numval: String
)
