/*
 * Holds the platform credentials read by IcedShare. createBuilder returns a fresh Builder that
 * fills them in.
 */
package com.quararen.lib_multi_share

/**
 *  desc   : 总配置文件
 */
class IcedShareConfiguration {
    var platformConfig: IcedSharePlatformConfig? = null


    companion object {
        @JvmStatic
        fun createBuilder(): Builder {
            return Builder()
        }
    }
}
