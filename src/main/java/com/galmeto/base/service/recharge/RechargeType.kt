/*
 * Lists recharge entry points as enum constants, each carrying the short code string sent as the
 * statistics type.
 */
package com.galmeto.base.service.recharge

enum class RechargeType(var type: String) {
    Unkwon(""),
    MainPageIcon("sc"),
    Gift("lwl"),
    GiftCoinLack("lwlyebz"),
    Game("yx"),
    MePage("grzx"),
    NobleUpgrade("gzsj"),
    Page("ym"), AnchorProtect("sh"), BeautyAccount("lh"), LackCoin("yebz"),
    SANGUO("sg")
}
