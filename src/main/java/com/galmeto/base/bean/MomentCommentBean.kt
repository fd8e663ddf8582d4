package com.galmeto.base.bean

/**
 * The data of MomentService.commentList (/v5/qiyu520/commentList). The app reads none of its fields.
 */
class MomentCommentBean
