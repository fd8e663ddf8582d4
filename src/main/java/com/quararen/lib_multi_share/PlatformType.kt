package com.quararen.lib_multi_share

/**
 * Where to share, log in or pay: WeChat chat or moments, QQ or Qzone, or the system share sheet.
 */
enum class PlatformType {
    WEIXIN,
    WEIXIN_MONMENT,
    QQ,
    QZONE,
    GENERIC
}
