package com.galmeto.base.bean

/**
 * The data of MomentService.delcomment (/v5/qiyu520/delcomment). The app reads none of its fields.
 */
class DeleteBean
