/*
 * Shows the province list for city picking, built from a bundled city.json asset, with three fixed
 * rows on top: a header, a hot-city row and a letter-index row. initData parses the asset, marks
 * every province as a default row, builds the letter index and inserts the fixed rows. initView
 * sets up the RecyclerView and forwards a chosen province to skipSelectCityFragment. setViewData
 * asks the view model for hot cities. When they arrive, the observer hands the hot cities, the
 * index and a copy of the list to the adapter.
 */
package com.galmeto.moudule.user.selectcity.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.quararen.json.JsonUtil
import com.galmeto.base.BaseFragment
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.SelectCityViewModel
import com.galmeto.moudule.user.selectcity.adapter.ProvinceListAdapter
import com.galmeto.moudule.user.selectcity.adapter.decoration.DividerProvinceItemDecoration
import com.galmeto.moudule.user.selectcity.adapter.decoration.SectionProvinceItemDecoration

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/***************************************************
 * describe: 选择省份的fragment
 */
class SelectProvinceFragment: BaseFragment<SelectCityViewModel>() {

    private lateinit var mAdapter: ProvinceListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private var cityList = mutableListOf<ProvinceBean>()
    private var hotCityList = listOf<String>()
    private var indexList = listOf<String>()
    //跳转到市的fragment的回调
    var skipSelectCityFragment: (item: ProvinceBean, cityItemJson:String)->Unit = {i, j ->  }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_selectcity_province
    }

    /**
     * 解析json文件为string数据
     */
    private fun getJson(fileName: String, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            BufferedReader(InputStreamReader(assetManager.open(fileName))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    override fun initData(argments: Bundle?) {
        //解析省市区json数据，转化为结构体列表
        cityList = JsonUtil.fromJsonType<List<ProvinceBean>>(
            getJson("city.json", mContext),
            object : TypeToken<List<ProvinceBean?>?>() {}.type
        ).toMutableList()

        //设置默认条目类型，并生成去重后的字母索引
        cityList.forEach {
            it.itemViewType = ProvinceListAdapter.VIEW_TYPE_CITY_DEFAULT
        }
        // Letters come only from the parsed provinces, since the fixed rows are not added yet.
        // distinct keeps the order of first appearance: letters A, A, B, C, C give [A, B, C].
        indexList = cityList.map { it.letter }.distinct()


        // The fixed rows go to positions 0, 1 and 2 in that order, so the first province moves to
        // position 3.
        cityList.add(0, ProvinceBean(ArrayList(), "", "", ProvinceListAdapter.VIEW_HEADER_LAYOUT))
        cityList.add(1, ProvinceBean(ArrayList(), "热门城市", "热门城市", ProvinceListAdapter.VIEW_TYPE_HOT_CITY))
        cityList.add(2, ProvinceBean(ArrayList(), "字母索引", "字母索引", ProvinceListAdapter.VIEW_TYPE_SPIDE_INDEX))
    }

    override fun initView(rootView: View?) {

        //初始化适配器的事件
        mLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.item_head_city_layout, null)

        mAdapter = ProvinceListAdapter()
        mAdapter.setLayoutManager(mLayoutManager)
        mAdapter.selectProvinceCallback = { item, cityItemJson ->
            this.skipSelectCityFragment(item, cityItemJson)
        }


        requireView().findViewById<RecyclerView>(R.id.ryProvince).let {
            it.layoutManager = mLayoutManager
            it.setHasFixedSize(true)
            // The decoration gets a copy of cityList as it is now, so later changes to the list do
            // not reach it. Indexes 0 and 1 make the section decoration come before the divider.
            it.addItemDecoration(SectionProvinceItemDecoration(activity, cityList.toList()), 0)
            it.addItemDecoration(DividerProvinceItemDecoration(activity), 1)
            it.adapter = mAdapter
        }
        requireView().findViewById<TextView>(R.id.tvCheckEdit).let {
            it.isEnabled = false
        }
    }

    override fun observeLiveData() {
        //热门城市数据
        viewModel.hotCityLiveData.observe(this){
            // A null emission is ignored, so the adapter gets no rows until non-null hot-city data
            // arrives.
            if(it!=null){
                hotCityList = it.hot
                //设置热门城市列表和字母索引列表
                mAdapter.setHotCityAndIndex(hotCityList,indexList)
                //刷新适配器，通知界面更新
                mAdapter.setNewData(cityList.toList())
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        viewModel.getHotCityData()
    }
}
