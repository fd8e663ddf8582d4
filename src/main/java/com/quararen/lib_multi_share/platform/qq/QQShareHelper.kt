/*
 * Builds the Bundles that the QQ SDK share calls take. buildShareBundle serves friend shares,
 * handling webpage or image content and adding title and summary. buildQzoneWebPageBundle and
 * buildImageListBundle serve QZone. isSupportedType limits callers to WEBPAGE and IMAGE, and
 * isImageSizeValid rejects local images of 5 MB or more.
 */
package com.quararen.lib_multi_share.platform.qq

import android.os.Bundle
import com.quararen.lib_multi_share.ShareListener
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType
import com.quararen.lib_multi_share.content.ShareContentWebPage
import com.quararen.lib_multi_share.content.ShareContextPic
import java.io.File

object QQShareHelper {



    fun buildShareBundle(
        shareContent: BaseShareContent,
        listener: ShareListener
    ): Bundle? {
        var bundle: Bundle? = null
        // Any other type leaves the bundle null, so null is returned without notifying the
        // listener.
        when (shareContent.type) {
            MediaType.WEBPAGE -> {
                // Throws ClassCastException if the content's class does not match its declared
                // type.
                bundle = buildWebPageBundle(shareContent as ShareContentWebPage)
            }
            MediaType.IMAGE -> {
                if (!isImageSizeValid(
                        shareContent.imageLocalPath,
                        listener
                    )
                ) {
                    return null
                }
                bundle = buildImageBundle(shareContent as ShareContextPic)
            }
            else -> {
            }
        }

        // Title and summary are added to both webpage and image bundles here, not in the builders.
        bundle?.run {

            this.putString("title", shareContent.title)
            this.putString("summary", shareContent.summary)

            return this
        }

        return null
    }

    fun buildImageBundle(shareContent: ShareContextPic): Bundle {
        val params = Bundle()
        params.putInt("req_type", 5)
        params.putString(
            "imageLocalUrl",
            shareContent.imageLocalPath
        )
        return params
    }

    fun buildWebPageBundle(shareContent: ShareContentWebPage): Bundle {

        val params = Bundle()
        params.putInt("req_type", 1)

        params.putString("targetUrl", shareContent.targetUrl)

        params.putString("imageUrl", shareContent.imageUrl)
        return params
    }

    fun isSupportedType(type: MediaType): Boolean {
        return type == MediaType.WEBPAGE || type == MediaType.IMAGE
    }

    fun isImageSizeValid(imageLocalPath: String?, listener: ShareListener): Boolean {
        // 5 MB
        if (imageLocalPath != null && File(imageLocalPath).length() >= 5242880) {
            listener.onError("MSG_SHARE_IMAGE_TOO_LARGE_ERROR")
            return false
        }
        return true
    }

    fun buildImageListBundle(shareContent: BaseShareContent): Bundle? {
        val arrayList: ArrayList<String>?
        val params = Bundle()
        params.putInt(
            "req_type",
            3
        )
        params.putString("summary", shareContent.summary)
        // Throws when the image path is null.
        val localUrl: String = shareContent.imageLocalPath as String
        arrayList = arrayListOf<String>(localUrl)
        // The list always holds exactly one local path.
        params.putStringArrayList("imageUrl", arrayList)
        return params
    }

    /**
     * Unlike the friend-share path, this builder writes title and summary itself.
     */
    fun buildQzoneWebPageBundle(shareContent: BaseShareContent): Bundle? {
        var postListData: java.util.ArrayList<String?>? = null

        val params = Bundle()
        params.putInt(
            "req_type",
            1
        )
        params.putString("title", shareContent.title)
        params.putString("summary", shareContent.summary)

        params.putString(
            "targetUrl",
            shareContent.targetUrl
        )
        // The list holds null when the content has no imageUrl.
        postListData = arrayListOf<String?>(shareContent.imageUrl)
        params.putStringArrayList(
            "imageUrl",
            postListData
        )
        return params
    }
}
