/*
 * Binds each Song to an item_music_layout row, showing its title and its duration formatted by
 * TimeUtil as mm:ss.
 */
package com.zennera.module_videoedit.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zennera.module_videoedit.R
import com.zennera.module_videoedit.model.Song
import com.quararen.ut.TimeUtil

class MusicInfoAdapter : BaseQuickAdapter<Song, BaseViewHolder>(R.layout.item_music_layout) {

    override fun convert(helper: BaseViewHolder, item: Song) {
        helper.itemView.findViewById<TextView>(R.id.tv_title).setText(item.song)
        helper.itemView.findViewById<TextView>(R.id.tv_time).setText(
            TimeUtil.formatTime(item.duration.toLong(), "mm:ss")
        )
        // Taps on tv_use_music go to the adapter's item child click listener, not to the row click
        // listener.
        helper.addOnClickListener(R.id.tv_use_music)
    }
}
