/*
 * Binds each family member to an item_liver row with an avatar and, for members who are live, an
 * animated living badge.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.FamilyBean
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class FamilyLiverAdapter : BaseQuickAdapter<FamilyBean, BaseViewHolder>(
    R.layout.item_liver,
    arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: FamilyBean) {
        ImageLoader.withContext(mContext)
            .setUrl(item.avatar)
            .setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))

        // The badge is loaded and auto-played only for live members and set to GONE otherwise, so
        // a recycled row never keeps the badge of an earlier live member.
        if (item.is_live) {
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).visibility = View.VISIBLE
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).loadRes(R.drawable.living)
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).setAutoPlay(true)
        } else {
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivState).visibility = View.GONE
        }

    }
}
