/*
 * Serializable chat-line record with public fields, built by three factory methods. Each factory
 * copies the same identity, member and fan fields from a UserInfo and from static FanData state,
 * then stamps its own userAction code. The factories are instance methods but never touch this;
 * each returns a fresh model. Only the enter-room variant packs a MsgModel into msg as JSON.
 */
package com.galmeto.base.bean;

import com.quararen.json.JsonUtil;
import com.galmeto.base.helper.UserInfoManager;

import java.io.Serializable;

public class ChatLineModel implements Serializable {
    /*
     * 用户操作
     * 站位
     */
    public int userAction;

    public String effectChoose;

    /**
     * userId, nickName, msg and msgBodyContent start as empty strings rather than null; the other
     * String fields start null.
     */
    public String userId ="";//用户id
    public String headPic;//用户头像地址
    public String normal_Msg;//常规弹幕消息
    public String vipLevel;//vip等级
    public String nickName ="";//用户名
    public String msg ="";//文本信息
    public String honuorImg;//荣耀图片的地址
    public String memberImg;

    public String msgBodyContent = "";//备用信息，可沿用该信息

    /**
     * This is a boxed Boolean defaulting to false; unboxing it would throw if null were ever
     * assigned.
     */
    public Boolean isFans = false;//是否是粉丝
    public String fansName = "";//粉丝名称
    public int fansLevel =1;//粉丝等级

    public boolean is_good_number;//是否是靓号

    public boolean isMember;


    /**
     * Builds an enter-room line with userAction 261. The image passed to MsgMode after the vip one
     * comes from UserInfoManager's current user, not from userInfo, while every other value comes
     * from userInfo. userInfo.getVip() must return an object, since getOnimg() is called on it
     * directly.
     */
    public ChatLineModel setEnterRoomMedel(UserInfo userInfo) {
        ChatLineModel model = new ChatLineModel();
        model.userAction = 261;
        model.nickName = userInfo.getNickname();
        model.userId = userInfo.getUid();
        model.headPic = userInfo.getAvatar();
        model.normal_Msg = "进入了直播间";
        model.isMember = userInfo.isMember();

        model.isFans = FanData.Companion.isFans();
        model.fansLevel = FanData.Companion.getFansLevel();
        model.fansName = FanData.Companion.getFansName();

        model.is_good_number = userInfo.isIs_good_number();
        model.memberImg = userInfo.getMemberImg();
        MsgModel msgModel = new MsgModel();
        msgModel.MsgMode
                (
                        String.valueOf(userInfo.getLevel()),// 1 等级
                        "进入了直播间", //2 欢迎语
                        userInfo.getNickname(),// 3用户名
                        userInfo.getUid(),// 4 用户id
                        userInfo.getVip().getOnimg(),// 5 vip
                        UserInfoManager.INSTANCE.getUserInfo().getMedals().getOnimg(),// 7 头衔
                        userInfo.getAdorable(),//8 座驾
                        userInfo.getNickname(), //9 粉丝名字
                        userInfo.getGuard_tag(),//守护等级
                        userInfo.isMember());
        // msg holds the whole MsgModel serialised to JSON by JsonUtil, whereas the other two
        // factories store the VIP level string there.
        model.msg = JsonUtil.toJson(msgModel);
        return model;
    }

    /**
     * Tagged userAction 282; copies the same fields as setVVipModel and also takes effectChoose
     * from FanData, and msg is the level from userInfo.getVip().
     */
    public ChatLineModel setNewFanVipModel(UserInfo userInfo) {
        ChatLineModel model = new ChatLineModel();
        model.userAction = 282;
        model.nickName = userInfo.getNickname();
        model.userId = userInfo.getUid();
        model.headPic = userInfo.getAvatar();
        model.msg = userInfo.getVip().getLevel();
        model.isMember = userInfo.isMember();

        model.isMember = userInfo.isMember();
        model.isFans = FanData.Companion.isFans();
        model.fansLevel = FanData.Companion.getFansLevel();
        model.fansName = FanData.Companion.getFansName();

        model.is_good_number = userInfo.isIs_good_number();
        model.memberImg = userInfo.getMemberImg();
        model.effectChoose = FanData.Companion.getEffectChoose();
        return model;
    }

    /**
     * Tagged userAction 268; effectChoose and normal_Msg stay null.
     */
    public ChatLineModel setVVipModel(UserInfo userInfo) {
        ChatLineModel model = new ChatLineModel();
        model.userAction = 268;
        model.nickName = userInfo.getNickname();
        model.userId = userInfo.getUid();
        model.headPic = userInfo.getAvatar();

        model.msg = userInfo.getVip().getLevel();
        model.isMember = userInfo.isMember();
        model.isMember = userInfo.isMember();
        model.isFans = FanData.Companion.isFans();
        model.fansLevel = FanData.Companion.getFansLevel();
        model.fansName = FanData.Companion.getFansName();

        model.is_good_number = userInfo.isIs_good_number();
        model.memberImg = userInfo.getMemberImg();

        return model;
    }

    /**
     * Prints only part of the state; isFans, fansName, fansLevel, is_good_number, isMember,
     * effectChoose and msgBodyContent are left out.
     */
    @Override
    public String toString() {
        return "ChatLineModel{" +
                "userAction=" + userAction +
                ", userId='" + userId + '\'' +
                ", headPic='" + headPic + '\'' +
                ", normal_Msg='" + normal_Msg + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", nickName='" + nickName + '\'' +
                ", msg='" + msg + '\'' +
                ", honuorImg='" + honuorImg + '\'' +
                ", memberImg='" + memberImg + '\'' +
                '}';
    }
}
