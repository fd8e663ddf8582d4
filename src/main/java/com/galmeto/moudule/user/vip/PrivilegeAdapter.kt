/*
 * Binds a list of Privilege items to item_privilege rows, showing each name and icon. Both views
 * are marked selected when isGet is true, and taps on the icon go to the adapter's child click
 * listener.
 */
package com.galmeto.moudule.user.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.item_privilege.view.*

class PrivilegeAdapter : BaseQuickAdapter<PrivilegeAdapter.Privilege, BaseViewHolder>(
        R.layout.item_privilege,
        mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: Privilege) {
        helper.itemView.run {
            tvName.text = item.name
            ivIcon.setImageResource(item.icon)
            tvName.isSelected = item.isGet
            ivIcon.isSelected = item.isGet
            helper.addOnClickListener(ivIcon.id)
        }
    }

    // isGet is mutable, so a caller can flip it and rebind the row.
    class Privilege(val name: String, val icon: Int, var isGet: Boolean = false)
}
