package com.galmeto.base.bean

// Talking 聊天
data class ChatRoomListBean(
    var list: List<ChatRoomBean>,
    var cpi: Int,
    var limit: Int
)
