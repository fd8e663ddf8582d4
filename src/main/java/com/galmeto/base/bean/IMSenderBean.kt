/*
 * Captures the current user's profile as message-sender data when constructed. The init block
 * copies fields from UserInfoManager, using empty, false or 0 when there is no user info, and
 * copies follow and fan-club state from FanData. Later changes in either source are not picked up.
 * The one exception is vipLevel, which re-reads UserInfoManager on every access.
 */
package com.galmeto.base.bean

import android.text.TextUtils

import com.galmeto.base.helper.UserInfoManager

class IMSenderBean {
    // 本地获取到vip值
    var vipLevel = 0
        get() {
            // A missing user or VIP becomes "0". A non-numeric level such as "V3" keeps the last
            // parsed value, which starts at 0.
            val temp = UserInfoManager.getUserInfo()?.vip?.level ?: "0"
            if (isNumeric(temp)) {
                field = Integer.parseInt(temp)
            }
            return field
        }
    var nickName = ""
    var userId = ""
    var avatar = ""
    var isIs_good_number = false
    var isMember = false
    var memberImg = ""
    var level = 0
    var isAdorable = false
    var isManager = false

    // 自己关注过对方
    var isFocus = false

    // 对方关注了自己
    var isFans = false
    var fansLevel = 0
    var fansName = ""
    var isFansTalk = false

    /**
     * 是不是数字
     */
    fun isNumeric(str: String): Boolean {
        // Empty input is not numeric. Otherwise every character must be a digit, so "12" passes
        // while "-1" and "1.5" fail.
        if (TextUtils.isEmpty(str)) {
            return false
        }
        var i = 0
        val len = str.length
        if (len > 0) {
            do {
                System.out.println(str[i])
                if (!Character.isDigit(str[i++])) {
                    return false
                }
            } while (i < len)
        }
        return true
    }

    init {
        nickName = UserInfoManager.getUserName()
        userId = "" + UserInfoManager.getUserId()
        avatar = UserInfoManager.getUserInfo()?.avatar ?: ""
        isIs_good_number = UserInfoManager.getUserInfo()?.isIs_good_number ?:false
        isMember = UserInfoManager.getUserInfo()?.isMember ?:false
        memberImg = UserInfoManager.getUserInfo()?.memberImg ?:""
        level = UserInfoManager.getUserInfo()?.level ?:0
        // adorable is a string, so only the exact text "true" sets this flag.
        isAdorable = UserInfoManager.getUserInfo()?.adorable == "true"
        isManager = UserInfoManager.getUserInfo()?.isManager ?: false
        isFocus = FanData.isFlowed
        isFans = FanData.isFans
        fansLevel = FanData.fansLevel
        fansName = FanData.fansName
        isFansTalk = FanData.fansTalk
    }
}
