/*
 * Holds one credential map per platform, for example app id and secret for WEIXIN, looked up by
 * the same PlatformType used to store it.
 */
package com.quararen.lib_multi_share

import android.util.SparseArray

/**
 *  desc   :各分享平台的配置，包括appid，appkey 等参数
 */
class IcedSharePlatformConfig {

    /**
     * Keyed by enum ordinal, so putting the same type twice replaces its earlier map.
     */
    private val platformConfigs = SparseArray<Map<String, String>>()

    companion object {

        var appIdKey = "app_id"
        var appSecretKey = "app_secret"
    }

    fun putConfig(platform: PlatformType, value: HashMap<String, String>) {
        platformConfigs.put(platform.ordinal, value)

    }

    fun getConfig(platform: PlatformType): Map<String, String> {
        return platformConfigs.get(platform.ordinal)
    }
}
