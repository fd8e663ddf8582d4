/*
 * Holds an integer purchase flag and a boolean tune flag.
 */
package com.galmeto.base.bean

data class MaoTaiGuideBean(
    val isBuy: Int,
    val isMaotaiTune: Boolean)
