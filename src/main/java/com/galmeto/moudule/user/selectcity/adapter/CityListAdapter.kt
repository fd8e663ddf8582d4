/*
 * Binds each AreaBean to one row of item_city_default_layout by writing its name into
 * tvListItemName; the adapter starts empty and callers fill it.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean

/**
 * <到对应城市后的列表 list 适配器
 */
class CityListAdapter: BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_city_default_layout, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        helper.itemView.findViewById<TextView>(R.id.tvListItemName).text = item.name
    }
}
