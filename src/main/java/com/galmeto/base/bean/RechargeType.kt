package com.galmeto.base.bean

/**
 * 统计充值类型
 */
enum class RechargeType(var type:String) {
    /**
     * Unkwon has an empty code; every other entry carries a short source tag.
     */
    Unkwon(""),
    MainPageIcon("sc"),//首页图标
    Gift("lwl"),//礼物栏，主播和会员普通资料页
    GiftCoinLack("lwlyebz"),//礼物栏,余币不足
    Game("yx"),//游戏内快速充值
    MePage("grzx"),//个人中心，右侧列表行
    NobleUpgrade("gzsj"),//贵族升级
    Page("ym"),//充值页面
    AnchorProtect("sh"),//守护弹窗
    BeautyAccount("lh"),//靓号
    LackCoin("yebz"),//余币不足弹窗
    SANGUO("sg")//幻想三国悬浮窗
}
