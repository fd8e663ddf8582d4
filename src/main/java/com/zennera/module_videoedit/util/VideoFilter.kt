/*
 * A picker filter limited to MP4 items. It logs each candidate's uri, size and duration, then
 * rejects the item with an IncapableCause if it falls outside the size or length bounds. Otherwise
 * it returns null so the item can be selected.
 */
package com.zennera.module_videoedit.util

import android.content.Context
import com.quararen.logger.LogUtil
import com.quararen.matisse.MimeType
import com.quararen.matisse.filter.Filter
import com.quararen.matisse.internal.entity.IncapableCause
import com.quararen.matisse.internal.entity.Item

class VideoFilter : Filter() {
    protected override fun constraintTypes(): Set<MimeType> {
        return HashSet<MimeType>().apply {
            add(MimeType.MP4)
        }
    }

    override fun filter(context: Context, item: Item): IncapableCause? {
        item.contentUri
        LogUtil.debug("选择器----->${item.contentUri}")
        LogUtil.debug("选择器----->${item.size}")
        LogUtil.debug("选择器----->${item.duration}")
        val size = item.size
        val duration = item.duration
        // Passes sizes up to 209715200 bytes and durations from 5000 to 180000 inclusive; both
        // limits themselves pass.
        if (size > 200 * 1024 * 1024 || duration < 5 * 1000 || duration > 180 * 1000) {

            return IncapableCause("视频不要超过200M或不要超过3分钟")
        }
        return null
    }
}
