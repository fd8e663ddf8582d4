package com.galmeto.base.bean

/**
 * The data of MomentService.getUnreadInfo (/v5/qiyu520/getUnreadInfo). The app reads none of its fields.
 */
class UnReadMomentMsg
