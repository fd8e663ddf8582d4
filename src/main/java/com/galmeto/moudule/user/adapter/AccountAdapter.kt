/*
 * Binds each switchable account to an item_account row, showing its nickname, id and avatar, and
 * marks the active one.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AccountSwitchBean
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class AccountAdapter : BaseQuickAdapter<AccountSwitchBean.ListBean, BaseViewHolder>(
    R.layout.item_account,
    arrayListOf()
) {
    override fun convert(helper: BaseViewHolder, item: AccountSwitchBean.ListBean) {
        helper.itemView.findViewById<TextView>(R.id.tvName).text = item.nickname
        helper.itemView.findViewById<TextView>(R.id.tvId).text = item.id

        // The same default drawable is passed to both setLoadingRes and setEmptyRes.
        ImageLoader.withContext(mContext).setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .setUrl(item.avatar)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.civAvatar))

        // Only is_current equal to 1 shows the marker. Any other value, such as 0, hides it, which
        // also clears the marker on recycled rows.
        helper.setVisible(R.id.ivCurrent, item.is_current == 1)

    }
}
