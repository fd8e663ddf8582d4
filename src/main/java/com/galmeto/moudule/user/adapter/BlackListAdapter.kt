/*
 * Binds each blocked user to an item_black_list row with an avatar, a nickname and an unblock
 * button.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.BlackListModel
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class BlackListAdapter : BaseQuickAdapter<BlackListModel.ListBean, BaseViewHolder>(
    R.layout.item_black_list,
    arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: BlackListModel.ListBean) {
        ImageLoader.withContext(mContext)
            .setUrl(item.avatar)
            .setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))

        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.nickname
        // Taps on the unblock button reach the adapter's item-child click listener, which gets the
        // row position to find the user.
        helper.addOnClickListener(R.id.tvUnBlack)

    }
}
