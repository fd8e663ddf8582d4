/*
 * Binds photo grid cells. Glide loads the image at item.path with 16dp rounded corners and a
 * square placeholder for the loading and error states. A mask overlay is then shown only when
 * status equals "1".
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
 * 我的照片
 */
class PhotoAdapter : BaseQuickAdapter<PhotoOrVideoBeen, BaseViewHolder>(R.layout.item_photo, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PhotoOrVideoBeen) {


        // The corner radius is converted from dp to pixels for the device, so at a density of 2
        // the 16dp radius corresponds to about 32px.
        Glide.with(mContext)
                .load(item.path)
                .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext, 16f)))
                        .placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
                .into(helper.itemView.findViewById<ImageView>(R.id.ivCover))
        val rl_mask = helper.itemView.findViewById<RelativeLayout>(R.id.rl_mask)


        //内容是否可见 1 不可见 其他 可见
        if(item.status.equals("1")){
            rl_mask.visibility = View.VISIBLE
        }else{
            // Both branches set visibility so that a recycled cell that showed a hidden item
            // clears its mask.
            rl_mask.visibility = View.GONE

        }


    }

}
