package com.galmeto.base.bean

/**
 * 分享猫咪返回的结果。
 */
data class ShareMaoBean(
    val content: String,
    val cover: String,
    val title: String
)
