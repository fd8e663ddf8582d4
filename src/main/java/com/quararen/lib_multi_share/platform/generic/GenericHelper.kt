/*
 * Turns BaseShareContent into an ACTION_SEND chooser. An image is put into the media store and
 * sent as a stream Uri, and a web page or text is sent as plain text. The title, when set, becomes
 * both the subject and the chooser title.
 */
package com.quararen.lib_multi_share.platform.generic

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.quararen.ut.AppCache
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType

/**
 * Builds the system share sheet intent.
 */
internal object GenericHelper {

    /**
     * Covers every MediaType value.
     */
    fun isSupportedType(type: MediaType): Boolean =
        type == MediaType.TEXT || type == MediaType.IMAGE || type == MediaType.WEBPAGE

    /**
     * Text (a web page as its text and link) or an image put into the media store; null when
     * there is nothing to send.
     */
    fun createShareIntent(content: BaseShareContent): Intent? {
        val send = Intent(Intent.ACTION_SEND)
        when (content.type) {
            MediaType.IMAGE -> {
                // Only imageLocalPath is read; with no path, or when insertImage returns null, no
                // intent is made.
                val path = content.imageLocalPath ?: return null
                // Adds a new copy to the gallery each time this runs.
                val uri = MediaStore.Images.Media.insertImage(
                    AppCache.getContext().contentResolver, path, content.title, content.summary
                ) ?: return null
                send.type = "image/*"
                send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
            }
            MediaType.WEBPAGE -> {
                send.type = "text/plain"
                // A null text or url is skipped; with both set, the text comes first, then a
                // newline, then the url, and with neither an empty string is sent.
                send.putExtra(Intent.EXTRA_TEXT, listOfNotNull(content.text, content.url).joinToString("\n"))
            }
            else -> {
                send.type = "text/plain"
                // Covers TEXT and a null type; with no text the method returns null.
                send.putExtra(Intent.EXTRA_TEXT, content.text ?: return null)
            }
        }
        content.title?.let { send.putExtra(Intent.EXTRA_SUBJECT, it) }
        return Intent.createChooser(send, content.title)
    }
}
