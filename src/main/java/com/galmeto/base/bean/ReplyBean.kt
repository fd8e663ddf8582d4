package com.galmeto.base.bean

/**
 * The data of MomentService.reply, and one entry of MomentService.replyList. The app reads none of its fields.
 */
class ReplyBean
