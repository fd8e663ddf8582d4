package com.zennera.module_videoedit.util

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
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

    /** Has the media scanner add the file (a finished video already in place) to MediaStore. */
    fun insertVideoToMediaStore(path: String, context: Context) {
        MediaScannerConnection.scanFile(context, arrayOf(path), arrayOf("video/mp4"), null)
    }
}
