/*
 * Binds a user's moment thumbnails. The cover is loaded from item.path with rounded corners and a
 * square placeholder for the loading and error states. Two string flags then set overlays in
 * order: mine_type decides the play icon, then status decides the hidden-content mask.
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
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import java.util.ArrayList

/**
 * 我的动态
 */
class MomentAdapter : BaseQuickAdapter<UserHomePageModel.MomentBean.ListBean, BaseViewHolder>(R.layout.item_moment, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: UserHomePageModel.MomentBean.ListBean) {


        // dip2px turns 6dp into pixels for the current screen density, because RoundedCorners
        // takes its radius in pixels.
        Glide.with(mContext)
            .load(item.path)
            .apply(RequestOptions().transform(RoundedCorners(ScreenUtils.dip2px(mContext, 6f)))
                .placeholder(R.drawable.default_square_small).error(R.drawable.default_square_small))
            .into(helper.itemView.findViewById<ImageView>(R.id.ivCover))

        val rl_mask = helper.itemView.findViewById<RelativeLayout>(R.id.rl_mask)
        val ivPlay = helper.itemView.findViewById<ImageView>(R.id.ivPlay)

        //类型为 2 时显示播放图标
        if(item.mine_type == "2"){
            ivPlay.visibility = View.VISIBLE
        }else{
            ivPlay.visibility = View.GONE
        }

        //内容是否可见 1 不可见 其他 可见
        if(item.status.equals("1")){
            // The status check runs after the type check so it can override it: an item with
            // mine_type "2" and status "1" ends with the mask shown and the play icon gone.
            rl_mask.visibility = View.VISIBLE
            ivPlay.visibility = View.GONE
        }else{
            // Visibility is set in both branches so a recycled holder does not keep the mask from
            // an earlier item.
            rl_mask.visibility = View.GONE
        }
    }

}
