/*
 * Binds video grid cells. Glide loads item.cover_path, not the video path, into the cover with 6dp
 * rounded corners and a square placeholder. Status then chooses between showing a mask overlay and
 * showing a play icon.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.PhotoOrVideoBeen
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import java.util.ArrayList

/**
 * 我的视频
 */
class VideoAdapter : BaseQuickAdapter<PhotoOrVideoBeen, BaseViewHolder>(R.layout.item_video, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PhotoOrVideoBeen) {


        Glide.with(mContext)
                .load(item.cover_path)
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext, 6f)))
                        .placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
                .into(helper.itemView.findViewById<ImageView>(R.id.ivCover))

        val rl_mask = helper.itemView.findViewById<RelativeLayout>(R.id.rl_mask)
        val ivPlay = helper.itemView.findViewById<ImageView>(R.id.ivPlay)

        //内容是否可见 1 不可见 其他 可见
        if(item.status.equals("1")){
            // Status "1" shows the mask and hides the play icon. Any other value does the reverse,
            // so exactly one of the two is visible.
            rl_mask.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
        }else{
            rl_mask.visibility = View.GONE
            // Unlike MomentAdapter, the play icon here does not depend on a media type field;
            // every visible item gets it.
            ivPlay.visibility = View.VISIBLE
        }
    }

}
