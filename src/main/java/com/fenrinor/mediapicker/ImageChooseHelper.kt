package com.fenrinor.mediapicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.quararen.ut.AppCache
import java.io.File

/**
 * Settings of the photo picker: compression, the crop output file, the FileProvider authority and
 * the crop intent.
 */
object ImageChooseHelper {

    fun compressionConfig() = ImageCompression.Config()

    /**
     * A new file path in the app's picture cache for the cropped image.
     */
    fun defaultPickType(): String {
        val dir = File(AppCache.getContext().externalCacheDir ?: AppCache.getContext().cacheDir, "crop")
        dir.mkdirs()
        return File(dir, "crop_${System.currentTimeMillis()}.jpg").path
    }

    fun authority() = AppCache.getContext().packageName + ".fileProvider"

    /**
     * The system crop screen for [uri] at the [size] aspect, writing the result to the path
     * [pickType].
     */
    fun buildIntent(activity: Activity, uri: Uri, size: Size, pickType: String): Intent {
        val output = FileProvider.getUriForFile(activity, authority(), File(pickType))
        return Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .putExtra("crop", "true")
            .putExtra("aspectX", size.aspectX)
            .putExtra("aspectY", size.aspectY)
            .putExtra("scale", true)
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .putExtra("outputFormat", "JPEG")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
}
