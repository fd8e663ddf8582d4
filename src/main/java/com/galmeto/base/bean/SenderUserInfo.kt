package com.galmeto.base.bean

/**
 * vipLevel is a String while level and fansLevel are Ints, so convert it before comparing
 * numerically.
 */
data class SenderUserInfo(
    val avatar: String,    //头像
    val fansEffect: Int,
    val fansLevel: Int,    //粉丝灯排列: 1,2,3...
    val fansName: String,  //粉丝名字
    val fansTalk: Boolean,      //true-说话效果, false-不显示
    val isAdorable: Boolean,    //可爱值
    val isFans: Boolean,        //是否有粉丝
    val isFocus: Boolean,   //是否关注
    val isManager: Boolean, //是否房管
    val isMember: Boolean,
    val is_good_number: Boolean,  //靓号|true-是|false-不是
    val level: Int, //新用户等级
    val memberImg: String,
    val nickName: String,
    val userId: String,
    val vipLevel: String    //真爱等级
)
