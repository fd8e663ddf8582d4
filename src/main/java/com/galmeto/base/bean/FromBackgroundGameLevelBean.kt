/*
 * Both string fields are var, so callers can change them in place.
 */
package com.galmeto.base.bean

data class FromBackgroundGameLevelBean(
    var turnplateLevel: String,
    var uid: String
)
