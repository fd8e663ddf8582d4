/*
 * Binds each entry effect to a row with its image, name and how-to-get text. The status button is
 * set to one of three states: not obtained when process is 0, wearable when owned but not worn,
 * and removable when worn. The image and the status button both report taps to the adapter's
 * item-child click listener.
 */
package com.galmeto.moudule.user.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AchievementModel
import com.galmeto.moudule.user.R

class AchievementEnterAdapter :
    BaseQuickAdapter<AchievementModel.EntryEffectItem, BaseViewHolder>(
        R.layout.item_achievement_enter_layout,
        emptyList()
    ) {
    override fun convert(helper: BaseViewHolder, item: AchievementModel.EntryEffectItem) {
        ImageLoader.withContext(mContext).setUrl(item.img)
            .setLoadingRes(R.drawable.default_icon_gift_pic)
            .into(helper.getView(R.id.iv_achi_enter))
        helper.itemView.findViewById<TextView>(R.id.tv_achi_enter_title).text = item.effects_name
        helper.itemView.findViewById<TextView>(R.id.tv_achi_enter_des).text =
            "获取方式：${item.get_type}"
        // Only 0 means not obtained, and any other process value counts as owned. The button is
        // disabled here, so it gives no click even though a listener is added below.
        if (item.process == 0) {
            val statusTV = helper.itemView.findViewById<TextView>(R.id.tv_achienter_status)
            statusTV.setBackgroundResource(R.drawable.user_selector_choose)
            statusTV.isSelected = false
            statusTV.text = "未获得"
            statusTV.isEnabled = false
            statusTV.setTextColor(Color.parseColor("#B9B9B9"))
        } else {
            if (!item.isWear) {
                val statusTV = helper.itemView.findViewById<TextView>(R.id.tv_achienter_status)
                statusTV.setBackgroundResource(R.drawable.user_selector_choose)
                // isSelected true gives the selector's active look, as opposed to the false set
                // for the not-obtained state.
                statusTV.isSelected = true
                statusTV.text = "佩戴"
                statusTV.isEnabled = true
                statusTV.setTextColor(Color.parseColor("#191919"))
            } else {
                val statusTV = helper.itemView.findViewById<TextView>(R.id.tv_achienter_status)
                // The worn state sets its own background; the other two states put back the
                // layout's selector, since rows are recycled.
                statusTV.setBackgroundResource(R.drawable.shape_ebc491_15rad)

                statusTV.text = "取下"
                statusTV.isEnabled = true
                statusTV.setTextColor(Color.parseColor("#FD9A9A"))
            }
        }

        helper.addOnClickListener(R.id.tv_achienter_status)
        helper.addOnClickListener(R.id.iv_achi_enter)
    }
}
