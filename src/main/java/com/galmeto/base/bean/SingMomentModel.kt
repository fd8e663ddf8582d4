package com.galmeto.base.bean

/**
 * The data of MomentService.singmoment: the asked-for moment is the first of list.
 */
data class SingMomentModel(
    val list: List<MomentModel>
)
