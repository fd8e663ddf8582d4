/*
 * Defines integer event-type codes for tracking user actions such as registration, login,
 * live-room clicks, purchases and recharges. Each is a const val, so its number is inlined into
 * callers at compile time, and changing a value needs every user recompiled. Most values are hex
 * literals while some groups are decimal; the decimal numbers in the comments match the hex values
 * (0x11 is 17). No two constants here share a value, so a new code needs an unused number.
 */
package com.galmeto.base.constants

/**
 * 埋点事件类型
 */
object BuryTypeConstant {
    /**
     * 注册成功
     */
    const val CODE_REGISTER = 0x05
    /**
     * Registration codes run WEIXIN 0x02, QQ 0x03, SHANYAN 0x04, CODE 0x05, TOURIST 0x06, and the
     * success and login-click groups below keep this channel order.
     */
    const val QQ_REGISTER = 0x03

    const val SHANYAN_REGISTER = 0x04
    const val WEIXIN_REGISTER = 0x02
    const val TOURIST_REGISTER = 0x06

    /**
     * Success codes keep that channel order, from WEIXIN 0x36 to TOURIST 0x3a, with AUTO_SUCC
     * after them at 0x3b.
     */
    const val CODE_SUCC = 0x39
    const val QQ_SUCC = 0x37
    const val WEIXIN_SUCC = 0x36
    const val SHANYAN_SUCC = 0x38

    const val AUTO_SUCC = 0x3b
    const val TOURIST_SUCC = 0x3a

    /**
     * 登录用户协议
     */
    const val LOGIN_PRO_AGREE = 0x08

    /**
     * Cancel directly follows agree (0x08, 0x09), so the two protocol outcomes form a pair.
     */
    const val LOGIN_PRO_CANCEL = 0x09

    /**
     * Login clicks also follow the channel order, WX 0x0c to TOURIST 0x10, so CODE's 0x0f is below
     * TOURIST even though it is written after it.
     */
    const val LOGIN_WX_LOGIN = 0x0c
    const val LOGIN_QQ_LOGIN = 0x0d
    const val LOGIN_SY_LOGIN = 0x0e
    const val LOGIN_TOURIST_LOGIN = 0x10
    const val LOGIN_CODE_LOGIN = 0x0f

    /**
     * Account login click and its success take 0x3c and 0x3d, right after AUTO_SUCC's 0x3b.
     */
    const val LOGIN_ACCOUNT = 0x3c
    const val LOGIN_ACCOUNT_SUCC = 0x3d

    /**
     * 直播间数据布点
     * 17 首页推荐直播间点击
     * 18 手机号打开App领取
     * 19  直播间福利礼包（每日礼包）点击
     * 23 看直播，进入直播间
     * 24 直播间点击关注主播
     * 25 直播间主播粉丝团icon点击（主播端）
     * 26 主播粉丝团级别升级后弹窗点击 -- (对象自身)加入／升级粉丝团成功
     * 27 直播间转盘点击
     */

    /**首页推荐直播间点击17 */
    const val HOME_RECOM_LIVEROOM = 0x11
    /**手机号打开App领取*/
    const val HOME_DAILY_GIFT = 0x12
    /**(直播间内的礼包的点击)直播间福利礼包（每日礼包）点击 -> 19*/
    const val LIVE_DAILY_GIFT = 0x13
    /**进入直播间 -> 23*/
    const val LIVE_ROOM = 0x17
    /**直播间点击关注主播 -> 24*/
    const val LIVE_FOLLOW_LIVER = 0x18
    /**直播间主播粉丝团icon点击（主播端） -> 25*/
    const val LIVE_FANSGROUP = 0x19
    /**主播粉丝团级别升级后弹窗点击 -- (对象自身)加入/升级粉丝团成功 -> 26*/
    const val LIVE_FANSGROUP_JOIN_SUCCESS = 0x1a
    /**直播间转盘点击 -> 27*/
    const val LIVE_TURNTABLE = 0x1b
    /**主播草稿弹窗 -> 28*/
    const val LIVE_DRAFT = 0x1c

    /** 成长基金-金额 -> 0x1d **/
    const val LIVE_GROWTH_FUND = 0x1d
    /** 成长基金-充值成功(礼物) -> 0x1e **/
    const val LIVE_GROWTH_FUND_PAY_SUCCESS = 0x1e
    /** 直播间内礼包-活动礼包id-购买点击(排骨的点击) -> 31 **/
    const val LIVE_GIFT = 0x1f
    /** 直播间礼包-赠送礼物 -> 0x20 **/
    const val LIVE_GIFT_SEND_GIFT = 0x20
    /** 直播间成长基金点击 -> 0x21 **/
    const val LIVE_GIFT_GROWTH_FUND = 0x21
    /** 开通成长基金购买 -> 0x22 **/
    const val LIVE_GIFT_GROWTH_FUND_PAY_SUCCESS = 0x22
    /** 开通普通会员 -> 0x23 **/
    const val LIVE_GIFT_MEMBER_OPEN = 0x23
    /** 开通普通会员成功 -> 0x24 **/
    const val LIVE_GIFT_MEMBER_PAY_SUCCESS = 0x24
    /** 开通貴族购买点击 -> 0x25 **/
    const val LIVE_GIFT_OPEN_MEMBER = 0x25
    /** 开通貴族購買成功 -> 0x26 **/
    const val LIVE_GIT_OPEN_MEMBER_PAYSUCCESS = 0x26
    /** 直播间礼包-草稿弹窗 -> 0x27 **/
    const val LIVE_GIFT_DRAFT = 0x27
    /** 购买星币-支付-我的背包中点击购买面板(礼物) -> 0x28 **/
    const val LIVE_GIFT_COIN = 0x28
    /** 购买星币支付成功 -> 0x29 **/
    const val LIVE_GIFT_COIN_PAY_SUCCESS = 0x29
    /** 直播间更多红包点击 -> 0x2a **/
    const val LIVE_MORE_REDPACKET = 0x2a
    /**
     * 直播间点击麦序 -> 0x2b
     */
    const val LIVE_UP_MIC = 0x2b


    /**
     * These decimal literals 46 to 48 are 0x2e to 0x30, continuing past LIVE_UP_MIC's 0x2b;
     * MAIN_DYNAMIC's 44 (0x2c) sits below.
     */
    const val DYNAMIC_HOT_GIFT = 46
    const val DYNAMIC_SHORT_VIDRO_GIFT = 47
    const val DYNAMIC_NEW_GIFT = 48

    /**
     * MINE codes 49 to 53 are 0x31 to 0x35, which ends just below WEIXIN_SUCC at 0x36.
     */
    const val MINE_NOBLE = 49
    const val MINE_NOBLE_PAY_MEMBER = 50
    const val MINE_NOBLE_PAY_NOBLE = 51
    const val MINE_BALANCE = 52
    const val MINE_BALANCE_PAY = 53
    /**
     * 主页动态点击
     */
    const val MAIN_DYNAMIC = 44

    /**
     * 配置转换之前的第一次
     */

    const val FIRST_CLICK = 0x58
    /**
     * 配置转换之后的第一次
     */
    const val FIRST_CHARGE = 0x59

    /**
     * 直播间弹幕 点击
     */
    const val BIXIN_CLICK = 0x5a
    /**
     * 直播间弹幕 直充成功
     */
    const val BIXIN_CHARGE = 0x5b


    /**
     * 62 and 63 are 0x3e and 0x3f, a click-then-charge pair just below GIFT_CHARGE_LESS at 0x40.
     */
    const val BANNER_LIANG_CLICK = 62

    const val BANNER_LIANG_CHARGE = 63
    /**
     * 直播间直充余额不足
     */
    const val GIFT_CHARGE_LESS = 0x40
    /**
     * 直播间直充充值成功
     */
    const val GIFT_CHARFE_SUCC = 0x41
    /**
     * 走马灯点击
     */
    const val LUNBO_GUIZ = 0x42
    /**
     * 走马灯直充
     */
    const val LUNBO_CHARGE = 0x43
    const val VIDEO_GIFT_LEFF = 0x44
    const val VIDEO_GIFT_SUCC = 0x45

    //数据布点新增

    //70. 任务点击已完成去完成的btn（浮标里面的）
    const val TASK_COMPLETE = 0x46
    //71. 任务充值成功（标记是哪个充值面板）
    const val TASK_CHARGE_SUCC = 0x47
    //72. 完成任务点击
    const val TASK_NORMAL = 0x48
    //73. 充值成功（标记是哪个充值面板）
    const val TASK_NORMAL_SUCC = 0x49
    //74. 点击用户信息
    const val USETINFO_CLICK = 0x4a
    //75. 主播端推流设置-确认充值
    const val USERINFO_CHARGE = 0x4b
    //76. 幸运房页面 点击获取价格
    const val ROOM_LUCK_CLICK = 0x4c
    //77. 幸运房页面直充充值成功
    const val ROOM_LUCK_CHARGE = 0x4d
    //78. 幸运房页面-直充余额不足 点击
    const val ROOM_LUCK_LESS_CLICK = 0x4e
    //79. 幸运房页面-直充余额不足-充值成功
    const val ROOM_LUCK_LESS_CHARGE = 0x4f
    //80. 幸运房页面,折扣获取
    const val ROOM_LUCK_FOC_CLICK = 0x50
    //81. 幸运房页面,折扣直充成功
    const val ROOM_LUCK_FOC_CHARGE = 0x51
    //82. 昵称修复 点击
    const val NICKNAME_CLICK = 0x52
    //83. 记住昵称充值成功
    const val NICKNAME_CHARGE = 0x53
    //84. 星秀页面-房主游戏等其它未准备好点击
    const val XUANXIU_LESS = 0x54
    //85. 星秀页面直充充值
    const val XUANXIU_CHARGE = 0x55
    //86. 星秀页面-余额不足 点击
    const val XUANXIU_GIFT_LESS = 0x56
    //87. 星秀页面启动直接充值成功
    const val XUANXIU_GIFT_CHARGE = 0x57
    //92. 幸运房页面,余额不足,去充值点击
    const val ROOM_LUCK_FOC_LESS = 0x5c
    //93. 幸运房页面,余额不足,去充值充值成功
    const val ROOM_LUCK_FOC_LESS_CHARGE = 0x5d
    //94. 礼物赠送签名界面点击发送时判断用户是否点击了两次发送按钮
    const val SEND_DOUBLE_CLICK = 0x5e
    //99. 充值成功
    const val RECHARGE_SUCC = 0x63

}
