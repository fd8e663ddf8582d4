/*
 * Binds each guardian entry of a fans ranking list into a row showing nickname, rank badge, level,
 * pearl count and circular avatar. The rank comes from the item's position in the adapter's mData,
 * so the list must already be sorted in ranking order when it is set. Positions 0 to 2 get an
 * image badge and later positions get a numeric label.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.GuardianModel
import com.galmeto.base.widget.SmallUserLevelView
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * 粉丝排行
 */
class FansRankAdapter : BaseQuickAdapter<GuardianModel, BaseViewHolder>(
    R.layout.item_fans_ranking,
    ArrayList()
) {

    override fun convert(helper: BaseViewHolder, item: GuardianModel) {
        // Rank is the 0-based position in mData, found by indexOf using equals and taking the
        // first match, rather than the holder's position.
        val indexOf = mData.indexOf(item)
        helper.itemView.findViewById<TextView>(R.id.tvNickName).text = item.nickname

        // Both rankNumImg and tvRankNum get a visibility in each branch because recycled rows keep
        // whatever state the previous item left on them.
        if (indexOf < 3) {
            helper.itemView.findViewById<ImageView>(R.id.rankNumImg).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvRankNum).visibility = View.GONE //排名

            //头部次序图片
            when (indexOf) {
                0 -> helper.itemView.findViewById<ImageView>(R.id.rankNumImg).setImageResource(
                    R.drawable.ranking_icon_order_1
                )
                1 -> helper.itemView.findViewById<ImageView>(R.id.rankNumImg).setImageResource(
                    R.drawable.ranking_icon_order_2
                )
                2 -> helper.itemView.findViewById<ImageView>(R.id.rankNumImg).setImageResource(
                    R.drawable.ranking_icon_order_3
                )
            }
        } else {
            //其余次序文字
            helper.itemView.findViewById<ImageView>(R.id.rankNumImg).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvRankNum).visibility =
                View.VISIBLE
            // The 0-based index is shifted to a 1-based rank, so index 3 shows "4".
            helper.itemView.findViewById<TextView>(R.id.tvRankNum).text = (indexOf + 1).toString()
        }
        // 等级
        helper.itemView.findViewById<SmallUserLevelView>(R.id.ivUserLevel).setLevel(item.level.toString())
        // 珍珠显示
        helper.itemView.findViewById<TextView>(R.id.tvZhenZhuNum).text = "珍珠:" + item.numval

        //头像
        ImageLoader.withContext(mContext)
            .setUrl(item.avatar)
            .setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))

        // Taps on the follow button and on the whole row are reported through the adapter's item
        // child click listener, which the host screen must register to react to them.
        helper.addOnClickListener(R.id.tvFollow)
        helper.addOnClickListener(R.id.ll_fans_item)

    }

}
