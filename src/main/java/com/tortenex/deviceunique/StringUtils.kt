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
        // the next match is searched in the rest after this match, starting one past the previous position
        val rest = this.substring(index + key.length, this.length)
        index = rest.indexOf(key, index + 1, false)
    }
    return count
}
