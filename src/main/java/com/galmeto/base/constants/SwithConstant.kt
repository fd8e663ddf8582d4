/*
 * Top-level string constants that name feature switches; each value is the key text, which often
 * differs from the constant's name.
 */
package com.galmeto.base.constants

//phonePermiss
const val PHONE_PERMISSION = "phonePermiss"

//apppay
const val LIVING_APPPAY = "apppay"


//登录页面游客登录
//touristlogin
const val LOFIN_TOURIST_SWITCH = "touristlogin"

//privacyPolicy
const val AUTO_AGREE = "privacyPolicy"

//grabsocket
const val GRAB_SOCKET = "grabsocket"

//shopSwitch
const val SHOP_SWITCH = "shopSwitch"

//sylogin
const val LOGIN_SANYAN_SWITCH = "sylogin"

//三国杀2
const val SAN_GUO2 = "sanguo2"

//进入app是否显示广告
const val SHOW_AD_TOTAL = "spIsShowAdv"

//首次充值引导
const val FIRST_RECHARGE_GUIDE = "firstRechargeGuide"

//reviewAnchor
const val REVIEW_ANCHOR = "reviewAnchor"

const val TOURIST_LOGIN_TIPS = "touristLoginTips"

/**
 * The key text is imShowLast, not a form of SHOW_MESSAGE, so trace its use by that string.
 */
const val SHOW_MESSAGE = "imShowLast"

//后台切换是否展示前两名的排行榜
const val HOT_TOP_TWO_SWITCH = "xbChargeShow"
