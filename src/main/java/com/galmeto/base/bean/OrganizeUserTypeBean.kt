package com.galmeto.base.bean

/**
 * The guild role held in LoginModel. organize_user_type is a UserType code.
 */
data class OrganizeUserTypeBean(
    val group_id: String?,
    val organize_id: String,
    val organize_user_type: Int
)
