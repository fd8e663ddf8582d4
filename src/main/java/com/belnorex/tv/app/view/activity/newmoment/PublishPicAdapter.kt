package com.belnorex.tv.app.view.activity.newmoment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.PublishPicBean
import com.belnorex.tv.app.R

/**
 * The pictures or the video picked for a new moment. A video shows its first frame under a play
 * mark; ivClose reaches the child-click listener to remove the entry.
 */
class PublishPicAdapter(layoutRes: Int, data: MutableList<PublishPicBean>) :
    BaseQuickAdapter<PublishPicBean, BaseViewHolder>(layoutRes, data) {

    override fun convert(helper: BaseViewHolder, item: PublishPicBean) {
        helper.setGone(R.id.rlVideo, item.isVideo)
        helper.setGone(R.id.ivPic, !item.isVideo)
        helper.addOnClickListener(R.id.ivClose)
        val target = if (item.isVideo) R.id.ivVideo else R.id.ivPic
        Glide.with(mContext).load(item.picPath).into(helper.getView<ImageView>(target))
    }
}
