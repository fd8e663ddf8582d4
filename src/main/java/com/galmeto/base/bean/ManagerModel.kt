package com.galmeto.base.bean

/**
 * A room manager. join_time is in seconds. The no-argument form is built by the room manage
 * screen for the current user.
 */
data class ManagerModel(
    var uid: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var join_time: String = ""
)
