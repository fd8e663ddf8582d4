/*
 * Models one chat message, with the sender's level, VIP data, message text and gift, whisper and
 * fan-group fields. The constructors copy their arguments and also read the current fan status,
 * fan name and fan level from FanData.Companion. The void method MsgMode fills an existing
 * instance and also reads the VIP level and init_time from UserInfoManager. Most String fields
 * start as "", but init_time, fansName and isFans start as null. The object is Serializable, so it
 * can travel as a whole.
 */
package com.galmeto.base.bean;

import com.galmeto.base.helper.UserInfoManager;

import java.io.Serializable;

public class MsgModel implements Serializable {
    /**
     * Starts as "" rather than null, and so do most String fields here, so reading one that was
     * never set gives empty text.
     */
    public String level = "";
    //VIP等级
    public String vipLevel = "";
    public String normal_Msg = "";
    public String n_loveMsg = "";
    public String diceNum = "";
    public String enterRoom = "";
    public String n_SendUid = "";
    public String n_Followuid = "";
    public String isManagerStr = "";
    public String giftName = "";
    public String giftUrl = "";
    public String uid = "";
    public String honuor = "";
    /**
     * Has no initializer, so it stays null unless setInit_time or MsgMode sets it.
     */
    public String init_time;

    public String vip_2 = "";
    public String onuse_2 = "";
    public String adorable = "";

    //守护团
    public String guardName = "";

    public String whisper_cmd = "";
    //发送给id
    public String whisperToId = "";
    public String sendToName = "";
    public String atString = "";

    //vip字段
    public boolean isMember = false;

    //粉丝团vip
    public Boolean isFans;

    /**
     * Leaves every field at its initializer: "" for most strings, null for init_time, fansName and
     * isFans, false for isMember and 0 for fansLevel.
     */
    public MsgModel() {
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public String getInit_time() {
        return init_time;
    }

    public boolean getIsMember() {
        return isMember;
    }

    public void setIsMember(boolean member) {
        isMember = member;
    }

    public String getAtString() {
        return atString;
    }

    public void setAtString(String atString) {
        this.atString = atString;
    }

    /**
     * A void method, not a constructor, so it must be called on an instance that already exists.
     * The argument level is stored in the level field, but vipLevel and init_time come from the
     * current user in UserInfoManager, and the fan fields come from FanData. It calls
     * getUserInfo().getVip().getLevel() with no null checks, so the user info and its vip object
     * must be present first.
     */
    public void MsgMode(String level, String normal_Msg, String enterRoom, String uid, String vip_2, String onuse_2, String adorable, String n_loveMsg, String guardName, boolean isMember) {
        this.level = level;
        this.vipLevel = UserInfoManager.INSTANCE.getUserInfo().getVip().getLevel();
        this.normal_Msg = normal_Msg;
        this.enterRoom = enterRoom;
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.n_loveMsg = n_loveMsg;
        this.guardName = guardName;
        this.isMember = isMember;
        this.isFans = FanData.Companion.isFans();
        this.fansName = FanData.Companion.getFansName();
        this.fansLevel = FanData.Companion.getFansLevel();
        this.init_time = UserInfoManager.INSTANCE.getUserInfo().getInit_time();
    }

    /**
     * Sets only level and normal_Msg. It does not query FanData, so isFans and fansName stay null
     * and fansLevel stays 0.
     */
    public MsgModel(String level, String normal_Msg) {
        this.level = level;
        this.normal_Msg = normal_Msg;
    }

    /**
     * Sets isManagerStr to one of two fixed strings, meaning "is super admin" or "is not super
     * admin", based on userInfo.isManager(). userInfo must therefore be non-null. isMember is left
     * false.
     */
    public MsgModel(String level, String vipLevel, String normal_Msg, UserInfo userInfo, String uid, String vip_2, String onuse_2, String adorable, String guardName) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal_Msg;
        if (userInfo.isManager()) {
            this.isManagerStr = "是超管";
        } else {
            this.isManagerStr = "不是超管";
        }
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.guardName = guardName;
        this.isFans = FanData.Companion.isFans();
        this.fansName = FanData.Companion.getFansName();
        this.fansLevel = FanData.Companion.getFansLevel();
    }

    /**
     * Does the same as the constructor above, and also stores the given isMember flag.
     */
    public MsgModel(String level, String vipLevel, String normal_Msg, UserInfo userInfo, String uid, String vip_2, String onuse_2, String adorable, String guardName, boolean isMember) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal_Msg;
        if (userInfo.isManager()) {
            this.isManagerStr = "是超管";
        } else {
            this.isManagerStr = "不是超管";
        }
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.guardName = guardName;
        this.isMember = isMember;
        this.isFans = FanData.Companion.isFans();
        this.fansName = FanData.Companion.getFansName();
        this.fansLevel = FanData.Companion.getFansLevel();
    }

    /**
     * Adds the whisper command, whisper target id, target name and @-mention string to the
     * constructor above, with the same rule for isManagerStr and the same FanData reads.
     */
    public MsgModel(String level, String vipLevel, String normal_Msg, UserInfo userInfo, String uid,
                    String vip_2, String onuse_2, String adorable, String guardName, String whisper_cmd,
                    String whisperToId, String sendToName, String atString, boolean isMember) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal_Msg;
        if (userInfo.isManager()) {
            this.isManagerStr = "是超管";
        } else {
            this.isManagerStr = "不是超管";
        }
        this.uid = uid;
        this.vip_2 = vip_2;
        this.onuse_2 = onuse_2;
        this.adorable = adorable;
        this.guardName = guardName;
        this.whisper_cmd = whisper_cmd;
        this.whisperToId = whisperToId;
        this.sendToName = sendToName;
        this.atString = atString;
        this.isMember = isMember;
        this.isFans = FanData.Companion.isFans();
        this.fansName = FanData.Companion.getFansName();
        this.fansLevel = FanData.Companion.getFansLevel();
    }

    public String getOnuse_2() {
        return onuse_2;
    }

    public void setOnuse_2(String onuse_2) {
        this.onuse_2 = onuse_2;
    }

    public String getAdorable() {
        return adorable;
    }

    public void setAdorable(String adorable) {
        this.adorable = adorable;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getVip_2() {
        return vip_2;
    }

    public void setVip_2(String vip_2) {
        this.vip_2 = vip_2;
    }

    public String getHonuor() {
        return honuor;
    }

    public void setHonuor(String honuor) {
        this.honuor = honuor;
    }

    public String getN_Followuid() {
        return n_Followuid;
    }

    public void setN_Followuid(String n_Followuid) {
        this.n_Followuid = n_Followuid;
    }

    public String getN_SendUid() {
        return n_SendUid;
    }

    public void setN_SendUid(String n_SendUid) {
        this.n_SendUid = n_SendUid;
    }

    public String getN_loveMsg() {
        return n_loveMsg;
    }

    public void setN_loveMsg(String n_loveMsg) {
        this.n_loveMsg = n_loveMsg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNormal_Msg() {
        return normal_Msg;
    }

    public void setNormal_Msg(String normal_Msg) {
        this.normal_Msg = normal_Msg;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public String getDiceNum() {
        return diceNum;
    }

    public void setDiceNum(String diceNum) {
        this.diceNum = diceNum;
    }

    public String getEnterRoom() {
        return enterRoom;
    }

    public void setEnterRoom(String enterRoom) {
        this.enterRoom = enterRoom;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getIsManagerStr() {
        return isManagerStr;
    }

    public void setIsManagerStr(String isManagerStr) {
        this.isManagerStr = isManagerStr;
    }

    public String getWhisper_cmd() {
        return whisper_cmd;
    }

    public void setWhisper_cmd(String whisper_cmd) {
        this.whisper_cmd = whisper_cmd;
    }

    public String getWhisperToId() {
        return whisperToId;
    }

    public void setWhisperToId(String whisperToId) {
        this.whisperToId = whisperToId;
    }

    public String getSendToName() {
        return sendToName;
    }

    public void setSendToName(String sendToName) {
        this.sendToName = sendToName;
    }

    /**
     * Returns the boxed Boolean, which can be null on an instance built by the no-arg or
     * two-argument constructor. Unboxing it straight to boolean would then throw.
     */
    public Boolean getFans() {
        return isFans;
    }

    public void setFans(Boolean fans) {
        isFans = fans;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    /**
     * Set from FanData by each constructor that takes userInfo and by MsgMode. fansLevel stays 0
     * and fansName stays null otherwise.
     */
    public String fansName;
    public int fansLevel;

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }
}
