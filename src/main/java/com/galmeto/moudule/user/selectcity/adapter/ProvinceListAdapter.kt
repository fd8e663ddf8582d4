/*
 * A multi-type list whose rows are a header, an embedded hot-city grid, an embedded index grid and
 * one row per province, chosen by each item's view type. The two grids are built on their first
 * bind from lists that setHotCityAndIndex stored earlier. setLayoutManager must be called before
 * any index cell is tapped. Taps on a hot city or a province row go to selectProvinceCallback.
 */
package com.galmeto.moudule.user.selectcity.adapter

import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.adapter.decoration.GridItemDecoration

/**
 * <省市 list 添加 header 头和 索引的适配器
 */
class ProvinceListAdapter: BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder>(arrayListOf()) {
    /**
     * lateinit, so scrollToSection throws UninitializedPropertyAccessException if setLayoutManager
     * was never called.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    private var mHotCityList: List<String> = arrayListOf()
    private var mIndexList: List<String> = arrayListOf()
    private var mCityList: List<AreaBean>? = null
    fun setLayoutManager(manager: LinearLayoutManager) {
        this.mLayoutManager = manager
    }

    /**
     * Must run before the hot-city and index rows are first bound, because each grid reads its
     * list only when it is created.
     */
    fun setHotCityAndIndex(hotCityList: List<String>, indexList: List<String>) {
        this.mHotCityList = hotCityList
        this.mIndexList = indexList
    }

    /**
     * Scans the data in order and compares only first characters; for "B", the first item whose
     * section starts with "B" is scrolled to the top (offset 0). With no match nothing scrolls,
     * and an empty label or section makes substring throw.
     */
    private fun scrollToSection(index: String) {
        mData?.let {
            val size = it.size
            if (size > 0) {
                for (i in 0 until size) {
                    if (TextUtils.equals(index.substring(0, 1),it[i].getSection().substring(0, 1))) {
                        mLayoutManager.scrollToPositionWithOffset(i, 0)
                        break
                    }
                }
            }
        }
    }

    /**
     * Defaults to a no-op. The second argument is the tapped city name for hot-city taps and an
     * empty string for province-row taps.
     */
    var selectProvinceCallback: (item: ProvinceBean, city: String) -> Unit = {_, _ -> }
    private var hotCityAdapter: GridHotListAdapter? = null
    private var indexAdapter: GridIndexListAdapter? = null


    /**
     * These ids must match the itemType values of the AreaBean items. The header type has a layout
     * but no branch in convert, so it is never bound with data.
     */
    companion object {
        var VIEW_HEADER_LAYOUT = 9
        var VIEW_TYPE_HOT_CITY = 10
        var VIEW_TYPE_SPIDE_INDEX = 11
        var VIEW_TYPE_CITY_DEFAULT = 12
    }

    init {
        addItemType(VIEW_HEADER_LAYOUT, R.layout.item_head_city_layout) // 头部
        addItemType(VIEW_TYPE_HOT_CITY, R.layout.item_hot_city_layout) // 热门列表
        addItemType(VIEW_TYPE_SPIDE_INDEX, R.layout.item_hot_city_layout) // 索引列表
        addItemType(VIEW_TYPE_CITY_DEFAULT, R.layout.item_city_default_layout) // 默认列表
    }

    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        // Keeps the current data for the hot-city click search.
        mCityList = data
        val itemViewType = helper.itemViewType
        if (itemViewType == VIEW_TYPE_HOT_CITY) { // 热门城市
            // The null check builds the grid only once, so later binds of this row do not refresh
            // the hot list.
            if (hotCityAdapter == null) {
                hotCityAdapter = GridHotListAdapter()
                val rv = helper.itemView.findViewById<RecyclerView>(R.id.rvHotList)
                rv.setHasFixedSize(true)
                rv.layoutManager = GridLayoutManager(mContext, GridHotListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                val divider = ScreenUtils.dip2px(mContext, 12f)
                rv.addItemDecoration(GridItemDecoration(GridHotListAdapter.SPAN_COUNT, divider))
                rv.adapter = hotCityAdapter
                hotCityAdapter!!.setOnItemClickListener { adapter, view, position ->
                    val cityName = adapter.getItem(position) as String
                    var provinceBean: ProvinceBean? = null
                    // A fixed name literal gets a new ProvinceBean with no cities and -1 as its
                    // last argument, without searching the data.
                    if (cityName == "\u706b\u661f") { // 写死火星
                        provinceBean = ProvinceBean(emptyList(), "\u706b\u661f", "\u706b\u661f", -1)
                    } else {
                        // Casts the whole data list to ProvinceBean. The break leaves only the
                        // inner loop, so if several provinces hold the same name, the last one
                        // wins.
                        for (bean in mCityList as MutableList<ProvinceBean>) {
                            for (cityBean in bean.citys) {
                                if (cityName == cityBean.name) {
                                    provinceBean = bean
                                    break
                                }
                            }
                        }
                    }
                    // If no province holds the name, no callback is made.
                    provinceBean?.let {
                        selectProvinceCallback(it, cityName)
                    }
                }
                hotCityAdapter!!.setNewData(mHotCityList)
            }
        } else if (itemViewType == VIEW_TYPE_SPIDE_INDEX) {
            // Built once like the hot-city grid, so later binds do not refresh the index list.
            if (indexAdapter == null) {
                indexAdapter = GridIndexListAdapter()
                val rv = helper.itemView.findViewById<RecyclerView>(R.id.rvHotList)
                rv.setHasFixedSize(true)
                rv.layoutManager = GridLayoutManager(mContext, GridIndexListAdapter.SPAN_COUNT, GridLayoutManager.VERTICAL, false)
                val divider = ScreenUtils.dip2px(mContext, 12f)
                rv.addItemDecoration(GridItemDecoration(GridIndexListAdapter.SPAN_COUNT, divider))
                rv.adapter = indexAdapter
                indexAdapter!!.setOnItemClickListener { adapter, view, position
                    ->
                    val cityName = adapter.getItem(position) as String
                    scrollToSection(cityName)
                }
                indexAdapter!!.replaceData(mIndexList)
            }
        } else if (itemViewType == VIEW_TYPE_CITY_DEFAULT) {
            helper.itemView.findViewById<TextView>(R.id.tvListItemName).text = item.name
            helper.itemView.setOnClickListener {
                // The item is cast to ProvinceBean, so province rows must hold that type.
                selectProvinceCallback(item as ProvinceBean, "")
            }
        }

    }
}
