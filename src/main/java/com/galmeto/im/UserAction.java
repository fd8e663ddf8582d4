package com.galmeto.im;

/**
 * 用户行为类型
 */
public @interface UserAction {

    //粉红世界-粉丝禁言
    int FANGROUPUSER_BANNED_WORLD = 60002;
    //粉红世界-粉丝解除禁言
    int FANGROUPUSER_CAN_WORLD = 60003;

    /**
     * Members of an annotation type are implicitly public static final. These are userAction codes
     * compared against incoming group messages.
     */
    int TYPE_un_banned = 4000;//解除禁言
    int TYPE_Banned = 4001;// 禁言

    int TYPE_BROADCAST = 61;
    int TYPE_MOMENT = 67;
    int TYPE_FollowMomentMsg = 70;// 我的关注消息
    int TYPE_InteractionMomentMsg = 71;// 互动消息

    //红包
    int TYPE_RedEnvelopes = 65;
    //自己领取红包
    int TYPE_ACCEPT_RedEnvelopes = 3000;

    //礼物消息
    int TYPE_GIFT = 66;
    //申请上麦
    int TYPE_APPLY = 63;
    //接受邀请
    int TYPE_ACCEPT = 62;
    //离开群组
    int TYPE_LEAVE = 64;

    //新邮件消息
    int TYPE_NEW_MAIL = 60001;// 新邮件消息

    int TYPE_GONGHUI = 58;
    //轮播 其他人完成轮播
    int TYPE_LUNBO_OTHER_COMPLETE = 60008;

    //同意上麦
    int TYPE_AGREE = 59;
    // 拒绝上麦
    int TYPE_REFUSE = 60;



    //端午节
    int TYPE_DUANWU = 60006;
}
