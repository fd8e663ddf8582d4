/*
 * Marks the content as TEXT and uses the text as its summary too.
 */
package com.quararen.lib_multi_share.content

/**
 * Plain text.
 */
class ShareContentText(text: String) : BaseShareContent() {
    init {
        type = MediaType.TEXT
        this.text = text
        summary = text
    }
}
