/*
 * Mutable pair of an integer type code and a user name.
 */
package com.galmeto.base.bean

data class FanDanMuBean(
    var type: Int,
    var useername: String
)
