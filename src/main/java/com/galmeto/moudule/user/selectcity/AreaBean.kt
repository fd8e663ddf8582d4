package com.galmeto.moudule.user.selectcity

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter
import java.io.Serializable

/**
 * 城市区域实体
 *
 * @property letter String 字母或热门
 * @property name String 名称
 * @property itemViewType Int
 * @constructor
 */
 open class AreaBean constructor(val letter: String, val name:String,var itemViewType:Int = ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT) : Serializable,
    MultiItemEntity{
    /**
     * The adapter picks a layout from this value, which defaults to VIEW_TYPE_CITY_DEFAULT unless
     * a subclass passes its own.
     */
    override fun getItemType(): Int {
        return itemViewType
    }
    fun getSection(): String {
        // TextUtils.isEmpty covers both null and "", so a bean with no letter is grouped under the
        // "#" section.
        return if (TextUtils.isEmpty(letter)) "#" else letter
    }

}
