package com.galmeto.moudule.user.selectcity

/**
 * 省
 *
 * @property citys List<CityBean> 市
 * @constructor
 */
class ProvinceBean constructor(val citys:List<CityBean>,provinceLetter:String,provinceName:String,provinceItemViewType: Int):
    AreaBean(provinceLetter,provinceName,provinceItemViewType)
