package com.quararen.lib_multi_share.content

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * What is shared; each platform reads the fields it uses.
 */
abstract class BaseShareContent {
    var type: MediaType? = null
    var title: String? = null
    var summary: String? = null
    var text: String? = null
    var imagePath: String? = null
    var imageLocalPath: String? = null
    var url: String? = null
    var targetUrl: String? = null
    var imageUrl: String? = null
    /** A small JPEG preview, as WeChat wants it (at most 32 KB). */
    var thumbData: ByteArray? = null

    protected fun thumbnail(bitmap: Bitmap): ByteArray {
        val scaled = Bitmap.createScaledBitmap(bitmap, THUMB_SIDE, THUMB_SIDE * bitmap.height / bitmap.width.coerceAtLeast(1), true)
        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }

    private companion object {
        const val THUMB_SIDE = 120
    }
}
