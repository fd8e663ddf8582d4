package com.galmeto.base.bean

/**
 * One photo or video of UserHomePageModel. status "1" means the content is hidden.
 */
data class PhotoOrVideoBeen(
    val path: String,
    val cover_path: String,
    val status: String
)
