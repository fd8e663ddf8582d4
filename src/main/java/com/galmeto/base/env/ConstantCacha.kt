package com.galmeto.base.env

/**
 * Values kept for the running process: server switches read at start, report reasons, new-user
 * progress in live rooms.
 */
object ConstantCacha {

    /** Ads may show (switch spIsShowAdv). */
    var isAdShowTotal = false

    /** The anchor review switch (reviewAnchor). */
    var IS_REVIEW_ANCHOR = false

    /** Tourist-login tips switch (touristLoginTips). */
    var isTouristLoginTips = false

    /** First-recharge guide switch (firstRechargeGuide). */
    var isFirstRechargeGuide = false

    /** The user has recharged before. */
    var isReCharge = false

    var newPersonClaimPhase = 0
    var newPersonIsFirstInRoom = 1
    var watchLiveCountTime = -1L
    var watchLiveTouchXuanXiu = false

    /** Reasons offered when reporting a user. */
    val repostList = arrayListOf("色情低俗", "政治敏感", "广告骚扰", "人身攻击", "诈骗信息", "其他")

    /** Reasons offered when reporting a moment or video. */
    val chatRepost = arrayListOf("色情低俗", "政治敏感", "广告营销", "侮辱谩骂", "侵权抄袭", "其他")
}
