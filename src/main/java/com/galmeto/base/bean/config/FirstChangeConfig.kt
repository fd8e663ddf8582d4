package com.galmeto.base.bean.config

/**
 * The data of ConfigService.getFirstChangeConfig (app/oldCashConten). The app reads none of its
 * fields.
 */
class FirstChangeConfig
