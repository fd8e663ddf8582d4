/*
 * A picker filter limited to MP4 items. It returns an IncapableCause carrying a user message when
 * a video is outside the size or length bounds, and null when the item may be picked.
 */
package com.zennera.module_videoedit.util

import android.content.Context
import com.quararen.matisse.MimeType
import com.quararen.matisse.filter.Filter
import com.quararen.matisse.internal.entity.IncapableCause
import com.quararen.matisse.internal.entity.Item

class ReverseVideoFilter : Filter() {
    protected override fun constraintTypes(): Set<MimeType> {
        return HashSet<MimeType>().apply {
            add(MimeType.MP4)
        }
    }

    override fun filter(context: Context, item: Item): IncapableCause? {
        val fileName = item.contentUri
        val size = item.size
        val duration = item.duration
        // Passes sizes up to 31457280 bytes and durations from 5000 to 18000 inclusive; a duration
        // of 4999 or 18001 is rejected.
        if (size > 30 * 1024 * 1024 || duration < 5 * 1000 || duration > 18 * 1000) {

            return IncapableCause("视频不要超过30M或不要超过18秒")
        }
        return null
    }
}
