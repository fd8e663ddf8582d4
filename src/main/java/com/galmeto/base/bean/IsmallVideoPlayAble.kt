package com.galmeto.base.bean

/**
 * Implementers must supply id, user id and audit status; title and nickname default empty.
 */
interface IsmallVideoPlayAble : PlayAble {
    // 返回 当前视频ID
    fun getVideoId(): String
    // 返回 当前视频标题
    fun getVideoTitte(): String {
        return ""
    }
    // 返回 当前视频作者昵称
    fun getUserNick(): String {
        return ""
    }
    // 返回 当前视频作者UserId
    fun getUserId(): String
    // 返回 视频审核状态
    fun getVideoAuthStatus(): String
}
