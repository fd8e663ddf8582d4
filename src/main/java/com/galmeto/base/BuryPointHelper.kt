/*
 * Keeps a per-user, once-a-day marker in shared preferences. Each config prefix is joined to two
 * suffix keys, one holding the time of the last save and one holding the uid that saved it.
 * saveBuryTimeByUesrId writes both keys. isBuryTimeByOneUserId reports whether that save happened
 * today and was made by the user now logged in.
 */
package com.galmeto.base

import android.annotation.SuppressLint
import com.quararen.ut.SpUtil
import com.quararen.ut.TimeUtil
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.helper.UserInfoManager
import java.util.Date

/**
 * 埋点
 */

object BuryPointHelper {

    /**
     * Prefixes passed as config; each gets its own pair of time and uid keys.
     */
    private const val CONFIG_LIVE_GIFT = "isBuryGift_"
    private const val CONFIG_LIVE_GIFT_SEND_GIFT = "isBuryGiftSend_"

    // 检查对应用户唯一的key是否达标
    private fun isBuryTimeByOneUserId(config: String): Boolean {
        var isToday = false
        // A missing timestamp reads as 0, the epoch, which is never today, so a fresh install
        // reports false.
        val go = Date(
            SpUtil.getInstance(SPConstant.AppConfig.spName).getLong(
                "$config${SPConstant.AppConfig.KEY_BURY_GIFT_SEND_IS_TODAY}", 0
            )
        )
        val now = Date(System.currentTimeMillis())
        isToday = TimeUtil.isSameDay(go, now)
        // Both conditions must hold. Example: saved today at 09:00 by uid "42" and checked at
        // 21:00 with uid "42" gives true. The same check the next day, or with uid "7", gives
        // false. With no logged-in user both sides fall back to "".
        return if (isToday && SpUtil.getInstance(SPConstant.AppConfig.spName).getString(
                "$config${SPConstant.AppConfig.KEY_BURY_GIFT_SEND_USERID}",
                ""
            ) == (UserInfoManager.getUserInfo()?.uid ?: "")
        ) true else false
    }

    private fun saveBuryTimeByUesrId(config: String) {
        SpUtil.getInstance(SPConstant.AppConfig.spName).putLong(
            "$config${SPConstant.AppConfig.KEY_BURY_GIFT_SEND_IS_TODAY}",
            System.currentTimeMillis()
        )
        SpUtil.getInstance(SPConstant.AppConfig.spName).putString(
            "$config${SPConstant.AppConfig.KEY_BURY_GIFT_SEND_USERID}",
            UserInfoManager.getUserInfo()?.uid ?: ""
        )
    }


    @SuppressLint("CheckResult")
    fun buryStatistic(type: Int) {
    }
}
