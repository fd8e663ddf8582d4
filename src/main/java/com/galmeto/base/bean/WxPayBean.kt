package com.galmeto.base.bean

/**
 * The data of ConfigService.wxpaytradeapi (wxpay/wxpaytradeapi). The app reads none of its fields.
 */
class WxPayBean
