/*
 * Holds the WeChat profile and the token and openid used to fetch it, passed to a listener's
 * onUserInfo.
 */
package com.quararen.lib_multi_share.platform.wx

data class AuthUserInfo(
    var nickName: String = "",
    var sex: String = "",
    var headImgUrl: String = "",
    var UserId: String = "",
    var accessToken: String = "",
    var openid: String = ""
)
