package com.galmeto.base.bean

/**
 * The data of MomentService.comment (/v5/qiyu520/comment). The app reads none of its fields.
 */
class CommentBean
