/*
 * Pairs an integer type with a canGet flag, and both can be reassigned.
 */
package com.galmeto.base.bean

data class AllGameItemBean(
    var type: Int,
    var canGet: Boolean
)
