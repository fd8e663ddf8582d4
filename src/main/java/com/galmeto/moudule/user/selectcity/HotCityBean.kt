package com.galmeto.moudule.user.selectcity

/**
 * 所有热门的城市
 *
 * @constructor
 */
class HotCityBean constructor(letter: String, name: String) : AreaBean(letter, name)
