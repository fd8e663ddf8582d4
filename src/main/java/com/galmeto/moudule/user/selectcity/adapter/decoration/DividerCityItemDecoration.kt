package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.app.Activity

/**
 * 市列表的分割线
 */
class DividerCityItemDecoration(activity: Activity?) : DividerItemDecoration(activity)
