/*
 * Binds rows of a manager-settings list: avatar with a circular placeholder, nickname, join date
 * formatted with the Y_M_D_CN pattern, and a delete button whose taps go to the adapter's child
 * click listener.
 */
package com.galmeto.moudule.user.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.ut.TimeUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * 设置管理列表
 */
class ManagerSettingListAdapter : BaseQuickAdapter<ManagerModel, BaseViewHolder>(R.layout.item_setting_manage_list, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: ManagerModel) {
        ImageLoader.withContext(mContext)
            .setUrl(item.avatar)
            .setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
        // In the join-time line below, join_time is converted to Long before the multiply by 1000,
        // so for example 1,600,000,000 seconds becomes 1.6e12 ms without exceeding Int's maximum.
        helper.itemView.findViewById<TextView>(R.id.tvNickname).text = item.nickname
        // join_time 为秒，转为毫秒后格式化
        helper.itemView.findViewById<TextView>(R.id.tvAddTime).text = TimeUtil.formatTime(item.join_time.toLong()*1000, TimeUtil.Format.Y_M_D_CN.getFormat())
        helper.addOnClickListener(R.id.tvDellete)
    }

}
