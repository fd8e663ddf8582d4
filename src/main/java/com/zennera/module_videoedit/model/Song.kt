package com.zennera.module_videoedit.model

/**
 * One audio file from MediaStore: display name, artist, file path, length in ms and size in bytes.
 */
class Song {
    var song: String = ""
    var singer: String? = null
    var path: String? = null
    var duration: Int = 0
    var size: Long = 0
}
