/*
 * Defines route path strings grouped by feature in nested objects. Each object puts its own
 * private rootPath in front of its names, so MAIN becomes "/main/main" and LOGIN_BY_PHONE becomes
 * "/login/loginbyphone". The nested objects are static members, reached as
 * RouterConstant.Main.MAIN without an instance of the outer class. Every value is a const val, so
 * it is inlined into the code that reads it, and changing a path needs those callers recompiled
 * before they see the new value.
 */
package com.zennera.base_project.constant

import com.galmeto.base.constants.BaseRouterConstant

class RouterConstant : BaseRouterConstant(){


    object Main{
        /**
         * Private, so only full paths leave the object; editing it shifts every value in Main at
         * once.
         */
        private const val rootPath = "/main"


        const val MAIN = "$rootPath/main"

        const val CustomarActivity ="$rootPath/CustomarActivity"

        const val MomentPublicActivity = "$rootPath/MomentPublicActivity"

        const val MomentVideoActivity = "$rootPath/MomentVideoActivity"

        const val DynamicVideoActivity = "$rootPath/DynamicVideoActivity"


        /**
         * These use the same prefix as the routes, so KEY_IMGS resolves to "/main/img_lists" and
         * KEY_POSITION to "/main/position".
         */
        const val KEY_IMGS = "$rootPath/img_lists"
        const val KEY_VIDEO = "$rootPath/video_lists"
        const val KEY_POSITION = "$rootPath/position"
        const val ImgList = "$rootPath/ImgList"
        const val VideoList = "$rootPath/VideoList"
        const val DynamicActivity =  "$rootPath/DynamicActivity"

    }


    object VideoEdit{
        /**
         * The prefix for the single video editing route, which gives
         * "/videoedit/VideoEditInfoActivity".
         */
        private const val rootPath = "/videoedit"


        const val VideoEditInfoActivity = "$rootPath/VideoEditInfoActivity"

    }


    object Video{
        /**
         * Each value here adds a video_ segment, so reverse is "/video/video_reverse".
         */
        private const val rootPath = "/video"


        const val transmission = "$rootPath/video_transmission"  //转码

        const val reverse = "$rootPath/video_reverse"   //倒序

        const val separation = "$rootPath/video_separation"   //分离

    }

    object Youth{
        /**
         * Capitalized unlike the other prefixes; strings compare case-sensitively, so lookups must
         * use "/Youth/YouthModeActivity" exactly.
         */
        private const val rootPath = "/Youth"


        const val CloseYouthActivity = "$rootPath/CloseYouthActivity"
        const val YouthForgetPsdActivity = "$rootPath/YouthForgetPsdActivity"
        const val YouthModeActivity = "$rootPath/YouthModeActivity"
        const val YouthSetPasswordOneActivity = "$rootPath/YouthSetPasswordOneActivity"
        const val YouthSetpasswordAgainActivity = "$rootPath/YouthSetpasswordAgainActivity"
        const val YouthStartActivity = "$rootPath/YouthStartActivity"
    }

    object Login{
        private const val rootPath = "/login"


        const val LOGIN_BY_PHONE = "$rootPath/loginbyphone"

        /**
         * The last segments differ in case: LOGIN_BY_CODE is "/login/LOGIN_BY_CODE" while LOGIN is
         * "/login/login".
         */
        const val LOGIN_BY_CODE = "$rootPath/LOGIN_BY_CODE"

        const val USER_AGREEMENT = "$rootPath/UserAgreement"

        const val USER_PRIVATE = "$rootPath/USER_PRIVATE"

        const val LOGIN = "$rootPath/login"
    }


    object User{
        /**
         * Every User value starts with "/userCenter", including the manager paths that add a
         * manage/ segment, such as "/userCenter/manage/setManager".
         */
        private const val rootPath = "/userCenter"

        const val WealthModifyPwdActivity = "$rootPath/WealthModifyPwdActivity"

        const val WealthBoxMainActivity = "$rootPath/WealthBoxMainActivity"

        const val WealthBoxPasswordActivity = "$rootPath/WealthBoxPasswordActivity"

        const val WealthBoxPasswordAgainActivity = "$rootPath/WealthBoxPasswordAgainActivity"

        const val blackList = "$rootPath/BlackListActivity"

        /**
         * Built like the activity routes despite its name, so its path is
         * "/userCenter/WxChatBindDialog".
         */
        const val WxChatBindDialog = "$rootPath/WxChatBindDialog"

        /**
         * 亲情家族
         */
        const val joinFamily = "$rootPath/MyFamily"
        /**
         * 我的vip, 贵族
         */
        const val nobVip = "$rootPath/nobVip"

        const val fansRankActivity = "$rootPath/MyFansRankActivity"//我的排行榜


        /**
         * 我的成就
         */
        const val myAchievement = "$rootPath/myAchievement"


        /**
         * 设置管理员
         */
        const val setManager = "$rootPath/manage/setManager"

        /**
         * 设置哑麦管理员
         */
        const val setDumbeManage = "$rootPath/manage/dumbManager"

        /**
         * 设置黑名单管理员
         */
        const val setBlacklistManage = "$rootPath/manage/blacklistManager"

        const val userInfoEdit = "$rootPath/UserInfoEditActivity"

        /**
         * 账号切换
         */
        const val AccountSwitchActivity = "$rootPath/AccountSwitchActivity"

        /**
         * 账号安全
         */
        const val AccountSafeActivity = "$rootPath/AccountSafeActivity"

        const val myWallet = "$rootPath/myWallet"

        /**
         * 用户主页
         */
        const val userHome = "$rootPath/userHome"

        /**
         * 设置
         */
        const val setting = "$rootPath/setting"

        /**
         * 我的房管
         */
        const val roomManager = "$rootPath/roomManbeauty_thumbger"

        /**
         * 我的关注
         */
        const val FansFollow = "$rootPath/FansFollow"


        /**
         * 修改密码
         */
        const val modifyPwd = "$rootPath/modifyPwd"

        /**
         * 注销账号
         */
        const val deleteAccount = "$rootPath/deleteAccount"

        /**
         * 个人等级说明
         */
        const val userLevel = "$rootPath/userLevel"


        /**
         * Distinct from modifyPwd: this one resolves to "/userCenter/modifyPwdByPhone" and the
         * other to "/userCenter/modifyPwd".
         */
        const val modifyPwdByPhone = "$rootPath/modifyPwdByPhone"

        /**
         * 绑定手机号
         */
        const val bindPhone = "$rootPath/bindPhone"

        /**
         * 绑定手机号2
         */
        const val bindPhoneNew = "$rootPath/bindPhoneNew"

        /**
         * 关于我们
         */
        const val aboutMe = "$rootPath/aboutMe"

        /**
         * 意见反馈
         */
        const val feedBack = "$rootPath/feedBack"

        /**
         * 实名认证
         */
        const val identityAuth = "$rootPath/identityAuth"

        /**
         * Separate from nobVip, because "/userCenter/VipNobleActivity" and "/userCenter/nobVip"
         * are different paths.
         */
        const val vipNoble = "$rootPath/VipNobleActivity"  //贵族页
    }


}
