package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.app.Activity
import com.galmeto.moudule.user.selectcity.CityBean

/**
 * 市列表的字母分组头
 */
class SectionCityItemDecoration(activity: Activity?, dataList: List<CityBean>) : SectionItemDecoration(activity, dataList)
