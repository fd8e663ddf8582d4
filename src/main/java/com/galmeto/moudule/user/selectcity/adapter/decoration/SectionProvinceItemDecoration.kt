package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.app.Activity
import com.galmeto.moudule.user.selectcity.ProvinceBean

/**
 * 省列表的分组头（热门城市、字母索引、各字母）
 */
class SectionProvinceItemDecoration(activity: Activity?, dataList: List<ProvinceBean>) : SectionItemDecoration(activity, dataList)
