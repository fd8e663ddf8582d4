package com.galmeto.base.bean

/**
 * One anchor of UserService.familyAnchorList.
 */
data class FamilyBean(
    val avatar: String,
    val is_live: Boolean
)
