package com.quararen.lib_multi_share.content

/**
 * Kind of share content.
 */
enum class MediaType {
    TEXT,
    IMAGE,
    WEBPAGE
}
