package com.zennera.module_videoedit.util

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/**
 * Work files of the edit screen live under [baseDir]; finished videos are copied to the camera
 * folder and registered with MediaStore so the gallery shows them.
 */
object FileHelper {

    /** Ends with a separator, so file names are appended directly. */
    @JvmField
    var baseDir: String = ""

    fun setBaseDir(dir: String) {
        baseDir = dir
        File(dir).mkdirs()
    }

    /** Creates [name] under [baseDir] and returns its path, without a trailing separator. */
    fun createDir(name: String): String {
        val dir = File(baseDir, name)
        dir.mkdirs()
        return dir.absolutePath
    }

    fun deleteDirectory(path: String) {
        File(path).deleteRecursively()
    }

    /** A new, time-stamped file name in DCIM/Camera ending in [suffix]. */
    fun getDcimVideoPath(suffix: String): String {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        dir.mkdirs()
        return File(dir, "VID_" + System.currentTimeMillis() + suffix).absolutePath
    }

    fun copyFile(src: String, dst: String) {
        File(src).copyTo(File(dst), true)
    }

    fun insertVideoToMediaStore(path: String, context: Context) {
        val file = File(path)
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DATA, file.absolutePath)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.SIZE, file.length())
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
    }
}
