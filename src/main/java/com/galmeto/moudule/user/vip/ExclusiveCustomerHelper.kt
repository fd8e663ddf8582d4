/*
 * Stores the official account under one fixed key in the app-config preferences; null is saved as
 * an empty string.
 */
package com.galmeto.moudule.user.vip

import com.quararen.ut.SpUtil
import com.galmeto.base.constants.SPConstant

/**
 * 专属客服：保存服务端下发的官方公众号
 */
class ExclusiveCustomerHelper {

    companion object {
        private const val KEY_OFFICIAL_ACCOUNT = "KEY_OFFICIAL_ACCOUNT"
    }

    fun saveOfficialAccount(officialAccount: String?) {
        SpUtil.getInstance(SPConstant.AppConfig.spName).putString(KEY_OFFICIAL_ACCOUNT, officialAccount ?: "")
    }
}
