package com.tortenex.spider

/** A fetched page: its address and its text. */
class SpiderDoc(val url: String, val text: String) {

    /** The trimmed text between the first two occurrences of [mark], or null. */
    fun between(mark: String): String? {
        if (mark.isEmpty()) return null
        val start = text.indexOf(mark)
        if (start < 0) return null
        val end = text.indexOf(mark, start + mark.length)
        if (end < 0) return null
        return text.substring(start + mark.length, end).trim()
    }
}
