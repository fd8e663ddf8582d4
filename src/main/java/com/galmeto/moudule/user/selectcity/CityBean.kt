package com.galmeto.moudule.user.selectcity

/**
 * 市
 *
 * @property areas List<String> 县
 * @constructor
 */
class CityBean constructor(val areas:List<String>,cityLetter: String,cityName: String,cityItemViewType: Int):
    AreaBean(cityLetter,cityName,cityItemViewType)
