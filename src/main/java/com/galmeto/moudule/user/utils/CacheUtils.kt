/*
 * Deletes and measures three directories from FileConstants: cache, temp and log. clearCache
 * removes them, calculateSize adds up their byte sizes, and getFormattedSize turns that total into
 * a KB or MB label.
 */
package com.galmeto.moudule.user.utils

import com.quararen.ut.FileUtil
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.ext.floatFormat
import java.io.File

class CacheUtils {
    fun clearCache() {
        FileUtil.deleteDir(File(FileConstants.CACHE_DIR))
        FileUtil.deleteDir(File(FileConstants.TEMP_DIR))
        FileUtil.deleteDir(File(FileConstants.LOG_DIR))
    }

    fun calculateSize(): Long {

        return FileUtil.getDirSize(FileConstants.CACHE_DIR) +
                FileUtil.getDirSize(FileConstants.TEMP_DIR) +
                FileUtil.getDirSize(FileConstants.LOG_DIR)

    }

    fun getFormattedSize(): String {
        // Integer division drops the remainder. For example, 3,145,728 bytes gives 3072 KB, which
        // is over 1024, so 3.0 is formatted with two decimals and "MB" is added. 1023 bytes shows
        // as "0KB".
        val size = calculateSize() / 1024
        return if (size > 1024) {
            "${(size / 1024.0).floatFormat(2)}MB"
        } else "${size}KB"
    }
}
