package com.galmeto.base.bean

/**
 * No-argument class with zero and empty-string defaults, so it can be built before any values are
 * set.
 */
class ConfigStepBean {
    var countdown = 0//为当前大中实际倍数
    var num = 0//垫底倍数
    var cover = ""
    var step = 0//要到的下一档
}
