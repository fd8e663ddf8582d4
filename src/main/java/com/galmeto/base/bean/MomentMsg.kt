package com.galmeto.base.bean

/**
 * The data of one entry of MomentService.momentActivity (/v5/qiyu520/momentActivity). The app reads none of its fields.
 */
class MomentMsg
