package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.app.Activity

/**
 * 省列表的分割线
 */
class DividerProvinceItemDecoration(activity: Activity?) : DividerItemDecoration(activity)
