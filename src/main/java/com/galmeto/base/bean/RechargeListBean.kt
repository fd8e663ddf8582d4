package com.galmeto.base.bean

/**
 * The data of one entry of ConfigService.getRechargeList (activity/getRechargeList). The app reads none of its fields.
 */
class RechargeListBean
