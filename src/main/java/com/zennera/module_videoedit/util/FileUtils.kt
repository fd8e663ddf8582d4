package com.zennera.module_videoedit.util

import android.content.Context
import com.quararen.ut.constans.FileConstants
import java.io.File
import java.io.IOException

/**
 * Files of the reverse, speed and separation tools.
 */
object FileUtils {

    /** Creates the tools' output folder and returns it with a trailing separator. */
    fun ensureBaseDir(): String {
        val dir = FileConstants.rootDir + "videoedit" + File.separator
        File(dir).mkdirs()
        return dir
    }

    fun getOutputDir(): String = ensureBaseDir()

    fun fileExists(path: String): Boolean = File(path).exists()

    fun isFileExists(path: String): Boolean = fileExists(path)

    /** Copies the asset [name] into [dir] (which ends with a separator). */
    fun copyAssetToDir(context: Context, name: String, dir: String) {
        try {
            context.assets.open(name).use { input ->
                File(dir + name).outputStream().use { input.copyTo(it) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun copyToDir(context: Context, name: String, dir: String) = copyAssetToDir(context, name, dir)

    fun deleteFile(path: String) {
        File(path).delete()
    }
}
