package com.galmeto.base.bean

/**
 * A page of UserService.getBlacklist. inx and seq are the cursor sent with the next page request.
 */
data class BlackListModel(
    val inx: Int,
    val seq: Long,
    val list: List<ListBean>?
) {
    data class ListBean(
        val avatar: String,
        val nickname: String,
        val uid: String
    )
}
