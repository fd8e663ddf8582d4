package com.galmeto.base.bean

/**
 * The data of ConfigService.rechargeQuota (app/rechargeQuota). The app reads none of its fields.
 */
class RechargeBean
