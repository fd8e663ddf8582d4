package com.galmeto.base.bean

/**
 * The data of MomentService.momentLike: addHeat is a numeric string added to the moment's heat.
 */
data class MomontLike(
    val addHeat: String
)
