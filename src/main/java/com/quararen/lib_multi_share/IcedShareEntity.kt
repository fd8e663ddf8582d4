/*
 * Mutable share request: platformType picks the platform, and which optional fields are set
 * decides whether IcedShare sends a web page, a picture or text.
 */
package com.quararen.lib_multi_share

import android.graphics.Bitmap

class IcedShareEntity(var platformType: PlatformType) {

    var title: String? = null
    var text: String? = null
    var description: String? = null
    var iconResId: Int? = null
    var localPath: String? = null
    var thumbUrl: String? = null
    var thumbBitmap: Bitmap? = null
    var imageBitmap: Bitmap? = null
    var imageUrl: String? = null
    var webUrl: String? = null
}
