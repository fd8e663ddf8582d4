/*
 * Carries a message body, its sender's info and an integer action code.
 */
package com.galmeto.base.bean

data class ThrankUserBean (
        val msgBodyContent:String,
        val senderUserInfo: SenderUserInfo,
        val userAction:Int
)
