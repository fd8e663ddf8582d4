package com.galmeto.base.bean

/**
 * A picture or video picked for a new moment.
 */
data class PublishPicBean(
    var picPath: String = "",
    var isVideo: Boolean = false
)
