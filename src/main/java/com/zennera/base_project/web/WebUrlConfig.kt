package com.zennera.base_project.web

import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager

/**
 * Each lazy value is built on first read and then kept for the life of the process, so a later
 * change to an EnvironmentConfig host is not reflected in a value already read. LIVE_COVER_RULE
 * and XUANXIU are the exceptions: they are computed as soon as this object is first touched, and
 * XUANXIU is a var, so it can be reassigned. newUserShare is not kept: it is read on each use.
 */
object WebUrlConfig {
    //商城
    val WEB_MALL: String by lazy {
        // The default lazy is synchronized, so threads racing on the first read still build the
        // string only once.
        EnvironmentConfig.HOST_WEB_URL + "/mall/index"
    }

    //直播封面规则
    val LIVE_COVER_RULE = "${EnvironmentConfig.STATIC}/201904/1548317084c90855.jpg"

    //充值记录
    val PAY_PAL: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/wxpay"
    }

    //小额付充值记录
    val PAY_SMALL: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/cmpaytoast"
    }

    //小额付
    val PAY_SMALL_NEW: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/smallfirstpay"
    }

    //壹元购 底部去充值
    val YIYUAN_PAY: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/letterRecharge"
    }

    //厅主Vip
    val ROOM_PAY: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/roompay"
    }

    //购买粉丝团VIP
    val buyFanGroupVip: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/pay"
    }

    //粉丝团Vip规则
    val rcRules: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/rcRules"
    }

    //送花抽奖福册
    val FLOWER_DRAW by lazy {
        EnvironmentConfig.G_URL + "/qyTurnTable/index.html"
    }
    //选秀
    var XUANXIU = EnvironmentConfig.G_URL + "/com-tortenex-qi-yu-talent-show-v3.0/index.html"

    /**
     * 签到
     */
    val SIGN_IN by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/znq/signIn"
    }

    /**
     * 中秋卡片
     */
    val AUTUMN_CARD by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/autumnCard2021"
    }

    /**
     * 2021年周年卡片
     */
    val STAR_CARD by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/znq/anniversaryCard2021"
    }

    /**
     * 爆礼物榜
     */
    val BOOM_LIST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/boomList"
    }

    val logout: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/logout"
    }

    /**
     * 用户等级
     */
    val DEVOTE_LIST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/devoteList"
    }

    /**
     * 魅力等级
     */
    val FANS_LIST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/fansList"
    }

    /**
     * 美鉄列表
     */
    val BEAUTI_FULLIST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/beautifulList"
    }

    /**
     * 守护列表
     */
    val SAFENESS_LIST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/safenessList"
    }

    /**
     * 开通VIP
     */
    val VIP_MEMBER: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/memberpage"
    }

    /**
     * 贵族专区
     */
    val NOBLE_MEMBER: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/vippage"
    }

    /**
     * 新用户 幸运toast
     */
    val LUCKY_TOAST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/newuser/luckyToast"
    }

    /**
     * 兑换
     */
    val CASH_OUT: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/changeCoin"
    }

    /**
     * 充会员
     */
    val CHARGE_MEMBER: String by lazy {
        // This uses HOST_URL, not HOST_WEB_URL, so it follows a different host setting from most
        // entries here.
        EnvironmentConfig.HOST_URL + "/qymember"
    }

    /**
     * PK规则
     */
    val PK_RULE: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/pkcode"
    }

    /**
     * 分享
     */
    val shareURL: String by lazy {
        // Ends in a slash, so a segment appended to this needs no leading slash of its own.
        EnvironmentConfig.HOST_URL + "/share/"
    }

    val shareMaoTai: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/wxshare"
    }

    /**
     * 公会 排行界面
     */
    val RANK_GUILD: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/ghList"
    }

    /**
     * 新用户分享
     */
    val newUserShare
        // Read on each use, so it is the signed-in user's link (null while nobody is signed in).
        get() = UserInfoManager.getUserInfo()?.inviteUrl

    /**
     * 邀请管家
     */
    val inviteButlersIndex: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/inviteButlersIndex"
    }

    /**
     * 挖boss
     */
    val GET_COIN by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/mjt/gz"
    }

    /**
     * 公会禁言
     */
    val GuildSilentTalk by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/gh/forbiddenTalk"
    }

    /**
     * 公会等级
     */
    val GuildLevel by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/presentStep"
    }
    /**
     * 静业已婚专属
     */
    val jybuy by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/jybuy"
    }

    /**
     * 静业已婚规则
     */
    val jyintroduce by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/introduce"
    }
    /**
     * 静业特性
     */
    val txzz by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/txzz"
    }
    /**
     * 粉丝团规则
     */
    val fanGroupRule by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/fanGroupRule"
    }
    /**
     * 鲜花规则
     */
    val FLOWER_RULE by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/flowerExp"
    }
    /**
     * 鲜花分享
     */
    val FLOWER_INVITE by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/inviteDetails"
    }
    /**
     * 送花 礼物
     */
    val FLOWER_GIFT by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/flowerGift"
    }
    /**
     * 鲜花榜单
     */
    val FLOWER_LIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/flowerList"
    }
    //用户服务协议
    val lanprotocolscCh by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc"
    }
    //港用户服务协议tc
    val lanprotocolscHk by lazy {
        // Only the lang query differs from lanprotocolscCh, so both must keep the same path.
        EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc?lang=tc"
    }
    //隐私政策
    val privacyscCh by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/privacysc?lang=sc"
    }
    //港隐私政策tc
    val privacyscHk by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/privacysc?lang=tc"
    }
    /**
     * 更新
     */
    val Introduced by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/updateList"
    }
    /**
     * 邮箱
     */
    val MailDesc by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/emailDesc"
    }

    val GoldCharge: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/rechargeUnlock"
    }
    /**
     * 排行榜
     */
    val RANKINGLIST: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/rankingList"
    }
    /**
     * 送茅台抽奖
     */
    val MAOTAI_AWARD: String by lazy {
        // HOST_NEW_WEB_URL is a separate host setting from HOST_WEB_URL. Only MAOTAI_AWARD,
        // MAOTAI_EXPLAIN and YUANBAOSTORE use it.
        EnvironmentConfig.HOST_NEW_WEB_URL + "/moutaiActive/"
    }
    /**
     * 送茅台说明
     */
    val MAOTAI_EXPLAIN: String by lazy {
        EnvironmentConfig.HOST_NEW_WEB_URL + "/moutaiActiveExplain"
    }
    /**
     * 茅台介绍
     */
    val MAOTAI_PRODUCE: String by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/moutaiIntroduce"
    }

    //开箱奖励
    val MAGIC_BOX by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/magicBox"
    }
    //用户钻石充值
    val userdiamond by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/gh/userdiamond"
    }
    //厅主ios钻石兑换元宝 到新域名
    val YUANBAOSTORE by lazy {
        EnvironmentConfig.HOST_NEW_WEB_URL + "/yuanbaoStore"
    }
}
