package com.galmeto.base.bean

/**
 * The data of MomentService.shareMoment: addHeat is a numeric string added to the moment's heat.
 */
data class MomentShare(
    val addHeat: String
)
