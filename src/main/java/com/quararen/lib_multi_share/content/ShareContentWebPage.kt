package com.quararen.lib_multi_share.content

import android.graphics.Bitmap

/**
 * A link to a web page with its description and preview image.
 */
class ShareContentWebPage(
    thumbUrl: String?,
    webUrl: String?,
    description: String?,
    thumbBitmap: Bitmap?,
    imageUrl: String?
) : BaseShareContent() {
    init {
        type = MediaType.WEBPAGE
        url = webUrl
        targetUrl = webUrl
        text = description
        summary = description
        this.imageUrl = imageUrl ?: thumbUrl
        thumbData = thumbBitmap?.let { thumbnail(it) }
    }
}
