package com.tortenex.deviceunique

import android.text.TextUtils

/**
 * Returns 0 when either string is empty; matching is case-sensitive.
 */
fun String.countOccurrences(key: String): Int {
    var count = 0
    if (TextUtils.isEmpty(this) || TextUtils.isEmpty(key)) {
        return count
    }
    var index = this.indexOf(key, 0, false)
    while (index != -1) {
        count++
        // the next match is searched in the rest after this match and mapped back to a position in the whole string
        val rest = this.substring(index + key.length, this.length)
        val next = rest.indexOf(key, 0, false)
        index = if (next == -1) -1 else index + key.length + next
    }
    return count
}
