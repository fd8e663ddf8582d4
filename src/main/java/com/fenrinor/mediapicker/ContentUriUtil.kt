package com.fenrinor.mediapicker

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Turns a picked content:// or file:// uri into a file path.
 */
object ContentUriUtil {

    enum class ContentType {
        image
    }

    /**
     * The file path of [uri]: the media store's own path when it has one, else a copy of the
     * content in the app cache. Null when nothing can be read.
     */
    fun getPath2(context: Context, uri: Uri?, type: ContentType): String? {
        if (uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        val column = MediaStore.MediaColumns.DATA
        try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(column))
                    if (path != null && File(path).canRead()) return path
                }
            }
        } catch (e: Exception) {
            // no data column: copied below
        }
        val input = runCatching { context.contentResolver.openInputStream(uri) }.getOrNull() ?: return null
        val copy = File(context.cacheDir, "${type.name}_${System.currentTimeMillis()}.jpg")
        input.use { i -> copy.outputStream().use { i.copyTo(it) } }
        return copy.path
    }
}
