/*
 * A list adapter whose items are image URLs, each loaded into the circular avatar of one
 * item_rank_top row. It starts with an empty list.
 */
package com.galmeto.moudule.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class MyRankTopAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rank_top,ArrayList<String>()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        ImageLoader.withContext(mContext).setUrl(item).into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))
    }
}
