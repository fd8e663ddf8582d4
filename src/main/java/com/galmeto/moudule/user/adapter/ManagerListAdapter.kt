/*
 * Binds room manager rows with avatar and nickname. The row whose uid equals the logged-in user's
 * uid is labelled as owner and every other row as manager. Three action buttons are exposed as
 * child clicks, and only the owner's row shows the set-manager action.
 */
package com.galmeto.moudule.user.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList

/**
 * 房管列表
 */
class ManagerListAdapter : BaseQuickAdapter<ManagerModel, BaseViewHolder>(R.layout.item_manager_list, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: ManagerModel) {
        ImageLoader.withContext(mContext)
            .setUrl(item.avatar)
            .setLoadingRes(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<CircleImageView>(R.id.headImg))
        helper.itemView.findViewById<TextView>(R.id.tvRoomName).text = item.nickname
        //区别显示房主和房管
        if (UserInfoManager.getUserInfo()!!.uid == item.uid) {
            // Reached when the current user's uid matches this item; getUserInfo() must return
            // non-null here, since !! throws otherwise.
            helper.itemView.findViewById<TextView>(R.id.tvMyStatus).text = "房主"
            helper.itemView.findViewById<TextView>(R.id.tvSetManager).visibility = View.VISIBLE//只有房主才显示设置管理员
        } else {
            helper.itemView.findViewById<TextView>(R.id.tvMyStatus).text = "房管"
            // The button is hidden explicitly so that a recycled owner row does not keep it
            // visible for a manager item.
            helper.itemView.findViewById<TextView>(R.id.tvSetManager).visibility = View.GONE
        }
        // Listeners are registered for all three buttons even when tvSetManager is GONE; a GONE
        // view receives no taps, so its click only arrives from the owner row.
        helper.addOnClickListener(R.id.tvSetManager)
        helper.addOnClickListener(R.id.tvDumbManage)
        helper.addOnClickListener(R.id.tvBlacklistManage)

    }

}
