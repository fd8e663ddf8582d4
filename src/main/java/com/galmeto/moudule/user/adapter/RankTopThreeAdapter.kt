/*
 * Binds each investor entry to a single circular avatar loaded from item.avatar. No loading or
 * empty image is set here, unlike the other adapters, and no text or click targets are bound.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * 排行榜
 */
class RankTopThreeAdapter : BaseQuickAdapter<UserHomePageModel.InvesterBean, BaseViewHolder>(R.layout.item_rank_top, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: UserHomePageModel.InvesterBean) {
        ImageLoader.withContext(mContext)
            .setUrl((item.avatar))
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))
    }

}
