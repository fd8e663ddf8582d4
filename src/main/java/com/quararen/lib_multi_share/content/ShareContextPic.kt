package com.quararen.lib_multi_share.content

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * An image, given as a file or as a bitmap (written to the app cache as a JPEG).
 */
class ShareContextPic(bitmap: Bitmap?, localPath: String?, activity: Activity) : BaseShareContent() {
    init {
        type = MediaType.IMAGE
        val path = localPath ?: bitmap?.let { save(it, activity) }
        imagePath = path
        imageLocalPath = path
        val preview = bitmap ?: path?.let { BitmapFactory.decodeFile(it) }
        thumbData = preview?.let { thumbnail(it) }
    }

    private fun save(bitmap: Bitmap, activity: Activity): String {
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "share_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }
}
