/*
 * Shows each item, an Int drawable resource id, as the image of an item_select_pic row;
 * SelectTiezhiDialog supplies these ids.
 */
package com.zennera.module_videoedit.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zennera.module_videoedit.R

class SelectPicAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_select_pic) {

    override fun convert(holder: BaseViewHolder, i: Int) {
         holder.itemView.findViewById<ImageView>(R.id.iv_tiezhi).setImageResource(i)
    }
}
