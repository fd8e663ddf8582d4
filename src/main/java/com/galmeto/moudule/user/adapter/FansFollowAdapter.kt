/*
 * Binds each fan or followed user to an item_fans_follow row with an avatar, nickname, sign text
 * and level. The follow button's text, colour and background show whether that user is already
 * followed. Taps on the avatar and on the follow button go to the adapter's item-child click
 * listener.
 */
package com.galmeto.moudule.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.widget.SmallUserLevelView
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class FansFollowAdapter :
    BaseQuickAdapter<CpncernModel, BaseViewHolder>(
        R.layout.item_fans_follow,
        arrayListOf()
    ) {
    override fun convert(helper: BaseViewHolder, item: CpncernModel) {
        ImageLoader.withContext(mContext)
            .setUrl(item.avatar)
            .setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivCover))
        helper.setText(R.id.tvNickName, item.nickname)
        helper.setText(R.id.tvUserID, item.sign)
        helper.addOnClickListener(R.id.ivCover)
        // tvFollow is registered for every row, so rows already followed still report taps. The
        // click handler has to check isIs_concern to tell a follow from an unfollow.
        helper.addOnClickListener(R.id.tvFollow)
        // setLevel is given a String, so the level is converted with toString.
        helper.itemView.findViewById<SmallUserLevelView>(R.id.ivUserLevel).setLevel(item.level.toString())

        if (item.isIs_concern) {
            helper.setText(R.id.tvFollow, R.string.str_followed)
            helper.setTextColor(R.id.tvFollow, mContext.resources.getColor(R.color.color_BCBCBC))
            helper.setBackgroundRes(R.id.tvFollow, R.drawable.shape_search_unfollow)
        } else {
            helper.addOnClickListener(R.id.tvFollow)
            helper.setText(R.id.tvFollow, R.string.str_follow)
            helper.setTextColor(R.id.tvFollow, mContext.resources.getColor(R.color.color_ffff4444))
            helper.setBackgroundRes(R.id.tvFollow, R.drawable.shape_search_follow)
        }
    }
}
