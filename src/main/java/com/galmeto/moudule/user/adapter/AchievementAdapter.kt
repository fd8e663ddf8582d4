/*
 * Binds each medal to an item_achievement_list row: an optional animated mask, the name,
 * how-to-get text, a percent and a progress bar, then a status button. The button's look depends
 * only on the percent. A full 100 makes it a clickable wear or remove control, and any other value
 * shows it in grey as not yet obtained. A worn medal also shows the current user's avatar. Every
 * view is set in both branches because rows are recycled.
 */
package com.galmeto.moudule.user.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AchievementModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView

class AchievementAdapter : BaseQuickAdapter<AchievementModel.MedalsItemsBean.ItemsBean, BaseViewHolder>(
    R.layout.item_achievement_list,
    arrayListOf()
) {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: AchievementModel.MedalsItemsBean.ItemsBean) {
        val maskView = helper.itemView.findViewById<SimpleWebpView>(R.id.webp_mask)
        // The mask is shown only when img is non-empty, and hidden otherwise because rows are
        // recycled.
        if (!TextUtils.isEmpty(item.img)) {
            maskView.visibility = View.VISIBLE
            maskView.loadNet(item.img)
            maskView.setAutoPlay(true)
        } else {
            maskView.visibility = View.GONE
        }

        helper.itemView.findViewById<TextView>(R.id.tvAchieveName).text = item.medals
        helper.itemView.findViewById<TextView>(R.id.tvAchieveContent).text =
            "获取方式：${item.desctxt}"
        val processValue: Double = item.process.toDouble()
        // process is read as a fraction and truncated: 0.456 gives 45, and 0.999 gives 99, which
        // still counts as not obtained.
        val progress = (processValue * 100).toInt()
        helper.itemView.findViewById<TextView>(R.id.tvProgressNum).text = progress.toString() + "%"
        helper.itemView.findViewById<ProgressBar>(R.id.achieveProgressBar).progress = progress
        // Only exactly 100 unlocks the button, so a value above 1.0 also lands in the not-obtained
        // branch. For example, 1.2 gives 120.
        if (progress == 100) {
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setTextColor(mContext.resources.getColor(R.color.white))
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setBackgroundResource(R.drawable.bg_rectangle_efd56a_6)
            // Taps on the status button go to the adapter's item-child click listener, where the
            // row position identifies the medal.
            helper.addOnClickListener(R.id.tvStatusTip)
            if (item.isOnWeared) {
                helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.VISIBLE
                // The avatar comes from the signed-in user, not from the medal. getUserInfo() may
                // be null, and in that case a null URL is passed.
                ImageLoader.withContext(mContext).setUrl(UserInfoManager.getUserInfo()?.avatar)
                    .setLoadingRes(R.drawable.default_circle_small)
                    .setEmptyRes(R.drawable.default_circle_small)
                    .into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
                helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "取下"
            } else {
                helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "佩戴"
            }
        } else {
            helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "未获得"
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setTextColor(mContext.resources.getColor(R.color.color_bcbcbc))
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setBackgroundResource(R.drawable.bg_rectangle_fff9f9f9_6)
        }

    }
}
