package com.galmeto.base.bean

/**
 * The data of MomentService.singleShortVideo (/v5/qiyu500/singleShortVideo). The app reads none of its fields.
 */
class SingShortVideo
