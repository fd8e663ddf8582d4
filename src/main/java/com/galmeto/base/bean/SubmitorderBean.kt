package com.galmeto.base.bean

/**
 * The data of ConfigService.submitorder (alipay/submitorder). The app reads none of its fields.
 */
class SubmitorderBean
