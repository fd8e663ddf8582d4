/*
 * Collects per-platform credentials into one IcedSharePlatformConfig and hands it to a new
 * IcedShareConfiguration. Each setter replaces that platform's whole map and returns the builder
 * for chaining.
 */
package com.quararen.lib_multi_share

class Builder {
    private var platformConfig = IcedSharePlatformConfig()

    fun setWeixinAppIdAndSecret(appId: String, appSecret: String): Builder {
        val map = hashMapOf<String, String>()
        map[IcedSharePlatformConfig.appIdKey] = appId
        map[IcedSharePlatformConfig.appSecretKey] = appSecret

        platformConfig.putConfig(PlatformType.WEIXIN, map)
        return this
    }

    fun setQqAppId(appId: String): Builder {
        val map = hashMapOf<String, String>()
        map[IcedSharePlatformConfig.appIdKey] = appId
        platformConfig.putConfig(PlatformType.QQ, map)
        return this
    }

    /**
     * The configuration receives this builder's config object itself, so setters called after
     * build() still change it.
     */
    fun build(): IcedShareConfiguration {
        val configuration = IcedShareConfiguration()
        configuration.platformConfig = platformConfig
        return configuration
    }
}
