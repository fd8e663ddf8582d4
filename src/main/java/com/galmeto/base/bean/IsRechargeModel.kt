package com.galmeto.base.bean

/**
 * The data of ConfigService.isRecharge (activity/isRecharge): whether the user has ever recharged.
 */
data class IsRechargeModel(
    val isRecharge: Boolean
)
