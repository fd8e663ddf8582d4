/*
 * Immutable holder that groups an AnchorList and a FansList into a single value.
 */
package com.galmeto.base.bean

data class RealLoveBean(
    val anchorList: AnchorList,
    val fansList: FansList
)
