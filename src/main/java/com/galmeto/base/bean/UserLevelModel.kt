package com.galmeto.base.bean

/**
 * The data of UserService.getUserLevel: lev is the level, exp the points so far, nextexp the
 * points still needed for the next level.
 */
data class UserLevelModel(
    val lev: Int,
    val exp: Int,
    val nextexp: Int
)
