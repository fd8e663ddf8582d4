/*
 * Mutable holder for a picked media item's paths, size, duration and MIME type; numeric fields
 * default to -1.
 */
package com.fenrinor.mediapicker

class MediaParams(
        // 资源存储路径
        var path: String? = null,

        // 缩略图存储的路径
        var thumbPath: String? = null,

        // media大小，如果是文件，则是文件大小，如果是视频，则是视频大小
        var size: Long = -1,

        // 视频时长
        var duration: Long = -1,

        // mimeType
        var mimeType: String? = null
)
