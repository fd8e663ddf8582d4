package com.galmeto.base.bean

/**
 * The answer of a moment upload; code 200 means success, otherwise message says why.
 */
data class MomentUploadBean(
    val code: Int,
    val message: String
)
