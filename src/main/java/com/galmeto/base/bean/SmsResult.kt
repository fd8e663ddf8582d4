package com.galmeto.base.bean

/**
 * The data of UserService.sendSms: smsid goes back with the code the user types.
 */
data class SmsResult(
    val smsid: String
)
