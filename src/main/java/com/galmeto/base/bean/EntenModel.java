/*
 * Holds a flat set of flags, counters, URLs and image strings, plus three nested Serializable
 * holders (entry effect, anchor guard data and the JyRoomMkNumBean counters) and a list of
 * RedpacketModel entries. Every field is private and is reached only through getters and setters
 * that read or write it directly, with no validation, conversion or copying. No method calls
 * another, so fields can be set in any order. Anything never set keeps its Java default: null for
 * objects and strings, 0 for numbers, false for booleans.
 */
package com.galmeto.base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户返回 实体类
 */
public class EntenModel implements Serializable {

    /**
     * Null until setInEntryEffect runs, so code that reads getInEntryEffect().getChoose() must
     * check for null first.
     */
    private InEntryEffect inEntryEffect;
    private AnchorGuardBean anchorGuard;
    /**
     * Boolean fields named with an is prefix, like this one, get accessors without it
     * (isShowDailyDraw/setShowDailyDraw). Under JavaBeans naming the property is therefore
     * showDailyDraw while the field is isShowDailyDraw, so a mapper that binds by property and one
     * that binds by field see different names.
     */
    private boolean isShowDailyDraw;
    /**
     * Kept as a long, as are uidWatchMin and giftValue; their setters accept any long, negatives
     * included, with no range check.
     */
    private long expireDoubleLevel;
    private boolean followed;
    private String freeGift;
    private String gifShellValue;
    private String groupFundUrl;//引导购买加入主播底下团

    private boolean isMember;//是否是会员
    private boolean isDoubleGroupFund;//金奖会员的双倍价格
    /**
     * Stored as an int rather than a boolean, like isFans, hasUnGetAward, maotaiGuide and
     * showNewTaskRedPoint. No code here interprets the value, so callers decide which numbers
     * count as set.
     */
    private int is_new_pk;
    private boolean isOnPunishment;//惩罚状态
    private boolean isOnPKing;//p k状态
    /**
     * Flag-like values such as this one, showNewAdorable and showGrowfund are kept as strings and
     * never parsed into booleans here, so a caller comparing them must handle null as well as any
     * text.
     */
    private String isNewAdorable;
    private String showNewAdorable;
    private String adorable;
    private String showGrowfund;
    private String firstRechargeUrl;//引导购买首充引导
    /**
     * The explicit 0 here and on room_type matches the int default, so both fields stay 0 until
     * their setters run.
     */
    private int is_activity = 0;
    private String onimg;
    private String onMedalImg;
    /**
     * Declared as the concrete ArrayList, and the getter and setter pass the same reference in and
     * out, so changes a caller makes to the returned list show up in this object.
     */
    private ArrayList<RedpacketModel> redpacketqueue;
    private int room_activities;
    private int room_type = 0;
    private String sixrank;
    /**
     * Declared as the List interface, so whether it survives Java serialization with this object
     * depends on the list instance stored here; the getter returns that same instance, not a copy.
     */
    private List<String> steamurl;
    private long uidWatchMin;
    private boolean ismanager;
    private String wapurl;
    private long giftValue;//送的礼物总值
    private boolean isFamilyAuth;
    private String vipLevel;
    private boolean isnowords;
    private String is_talent_cover;
    /**
     * Holds the three counters of JyRoomMkNumBean and stays null until setJyRoomMkNum is called,
     * so getJyRoomMkNum() can return null.
     */
    private JyRoomMkNumBean jyRoomMkNum;
    private int fansTalk;
    private int fansLevel;
    private int fansEffect;
    private int fansTips;
    private String fansName;
    private int isFans;
    private int hasUnGetAward;//是否有未领取的奖励
    private int guidanceGrabNumber;
    private String tsWinLogImage;
    private String tsWinLogUrl;
    /**
     * Reached through isIs_good_number/setIs_good_number, so its JavaBeans property name stays
     * is_good_number, unlike the is-prefixed fields whose accessors drop the prefix.
     */
    private boolean is_good_number;

    private int maotaiGuide;//是否引导购买茅台
    private int showNewTaskRedPoint;//是否显示今日新任务红点

    public String getIsNewAdorable() {
        return isNewAdorable;
    }

    public boolean isBuyYiyuan() {
        return isBuyYiyuan;
    }

    /**
     * Declared between methods but still an ordinary instance field; isBuyYiyuan above can read it
     * because the order of field declarations does not matter to method bodies in Java.
     */
    private boolean isBuyYiyuan;//是否是壹圆购买

    public void setBuyYiyuan(boolean buyYiyuan) {
        isBuyYiyuan = buyYiyuan;
    }

    public void setIsNewAdorable(String isNewAdorable) {
        this.isNewAdorable = isNewAdorable;
    }

    public String getShowNewAdorable() {
        return showNewAdorable;
    }

    public void setShowNewAdorable(String showNewAdorable) {
        this.showNewAdorable = showNewAdorable;
    }

    public boolean isPlayUpAnimation() {
        return isPlayUpAnimation;
    }

    public void setPlayUpAnimation(boolean playUpAnimation) {
        isPlayUpAnimation = playUpAnimation;
    }

    /**
     * Like isBuyYiyuan, declared after its accessors; it is false until setPlayUpAnimation(true)
     * is called.
     */
    private boolean isPlayUpAnimation;

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public boolean isDoubleGroupFund() {
        return isDoubleGroupFund;
    }

    public void setDoubleGroupFund(boolean doubleGroupFund) {
        isDoubleGroupFund = doubleGroupFund;
    }

    public int getIs_new_pk() {
        return is_new_pk;
    }

    public void setIs_new_pk(int is_new_pk) {
        this.is_new_pk = is_new_pk;
    }

    public boolean isOnPunishment() {
        return isOnPunishment;
    }

    public void setOnPunishment(boolean onPunishment) {
        isOnPunishment = onPunishment;
    }

    public boolean isOnPKing() {
        return isOnPKing;
    }

    public void setOnPKing(boolean onPKing) {
        isOnPKing = onPKing;
    }

    public String getGroupFundUrl() {
        return groupFundUrl;
    }

    public void setGroupFundUrl(String groupFundUrl) {
        this.groupFundUrl = groupFundUrl;
    }

    public boolean isIs_good_number() {
        return is_good_number;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    /**
     * Separate from the String field freeGift: getIsFreeGift reads this int while getFreeGift
     * reads the String, and setting one never updates the other.
     */
    private int isFreeGift;

    public String getFirstRechargeUrl() {
        return firstRechargeUrl;
    }

    public void setFirstRechargeUrl(String firstRechargeUrl) {
        this.firstRechargeUrl = firstRechargeUrl;
    }

    public int getFansTalk() {
        return fansTalk;
    }

    public void setFansTalk(int fansTalk) {
        this.fansTalk = fansTalk;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public int getFansEffect() {
        return fansEffect;
    }

    public void setFansEffect(int fansEffect) {
        this.fansEffect = fansEffect;
    }

    public int getFansTips() {
        return fansTips;
    }

    public void setFansTips(int fansTips) {
        this.fansTips = fansTips;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }


    /**
     * Serializable so it can be written out inside a serialized EntenModel; its three int fields
     * start at 0 and are only read and written as given.
     */
    public static class JyRoomMkNumBean implements Serializable {
        /**
         * ymk : 0
         * jmk : 1
         * free : 0
         */

        private int ymk;
        private int jmk;
        private int free;

        public int getYmk() {
            return ymk;
        }

        public void setYmk(int ymk) {
            this.ymk = ymk;
        }

        public int getJmk() {
            return jmk;
        }

        public void setJmk(int jmk) {
            this.jmk = jmk;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }
    }

    public boolean isShowDailyDraw() {
        return isShowDailyDraw;
    }

    public void setShowDailyDraw(boolean showDailyDraw) {
        isShowDailyDraw = showDailyDraw;
    }

    public int getIsFreeGift() {
        return isFreeGift;
    }

    public void setIsFreeGift(int isFreeGift) {
        this.isFreeGift = isFreeGift;
    }

    public String getShowGrowfund() {
        return showGrowfund;
    }

    public void setShowGrowfund(String showGrowfund) {
        this.showGrowfund = showGrowfund;
    }

    public boolean isIsnowords() {
        return isnowords;
    }

    /**
     * Returns exactly what isIsnowords returns; both read the one field that setIsnowords writes.
     */
    public boolean getIsnowords() {
        return isnowords;
    }

    public void setIsnowords(boolean isnowords) {
        this.isnowords = isnowords;
    }

    public JyRoomMkNumBean getJyRoomMkNum() {
        return jyRoomMkNum;
    }

    public void setJyRoomMkNum(JyRoomMkNumBean jyRoomMkNum) {
        this.jyRoomMkNum = jyRoomMkNum;
    }

    public boolean isFamilyAuth() {
        return isFamilyAuth;
    }

    public void setFamilyAuth(boolean familyAuth) {
        isFamilyAuth = familyAuth;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public long getGiftValue() {
        return giftValue;
    }

    public void setGiftValue(long giftValue) {
        this.giftValue = giftValue;
    }

    /**
     * Stores the reference as given, null included, and getInEntryEffect further down returns it
     * unchanged.
     */
    public void setInEntryEffect(InEntryEffect inEntryEffect) {
        this.inEntryEffect = inEntryEffect;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }

    public int getRoom_activities() {
        return room_activities;
    }


    public void setRoom_activities(int room_activities) {
        this.room_activities = room_activities;
    }

    public String getOnimg() {
        return onimg;
    }

    public void setOnimg(String onimg) {
        this.onimg = onimg;
    }

    public String getOnMedalImg() {
        return onMedalImg;
    }

    public void setOnMedalImg(String onMedalImg) {
        this.onMedalImg = onMedalImg;
    }

    public InEntryEffect getInEntryEffect() {
        return inEntryEffect;
    }

    public void setIs_talent_cover(String is_talent_cover) {
        this.is_talent_cover = is_talent_cover;
    }

    public String getIs_talent_cover() {
        return is_talent_cover;
    }

    public AnchorGuardBean getAnchorGuard() {
        return anchorGuard;
    }

    public void setAnchorGuard(AnchorGuardBean anchorGuard) {
        this.anchorGuard = anchorGuard;
    }

    public long getExpireDoubleLevel() {
        return expireDoubleLevel;
    }

    public void setExpireDoubleLevel(long expireDoubleLevel) {
        this.expireDoubleLevel = expireDoubleLevel;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getFreeGift() {
        return freeGift;
    }

    public void setFreeGift(String freeGift) {
        this.freeGift = freeGift;
    }

    public String getGifShellValue() {
        return gifShellValue;
    }

    public void setGifShellValue(String gifShellValue) {
        this.gifShellValue = gifShellValue;
    }

    public String getAdorable() {
        return adorable;
    }

    public void setAdorable(String adorable) {
        this.adorable = adorable;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers must check for null
     * before iterating.
     */
    public ArrayList<RedpacketModel> getRedpacketqueue() {
        return redpacketqueue;
    }

    public void setRedpacketqueue(ArrayList<RedpacketModel> redpacketqueue) {
        this.redpacketqueue = redpacketqueue;
    }


    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public String getSixrank() {
        return sixrank;
    }

    public void setSixrank(String sixrank) {
        this.sixrank = sixrank;
    }

    public List<String> getSteamurl() {
        return steamurl;
    }

    public void setSteamurl(List<String> steamurl) {
        this.steamurl = steamurl;
    }

    public long getUidWatchMin() {
        return uidWatchMin;
    }

    public void setUidWatchMin(long uidWatchMin) {
        this.uidWatchMin = uidWatchMin;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    public int getHasUnGetAward() {
        return hasUnGetAward;
    }

    public void setHasUnGetAward(int hasUnGetAward) {
        this.hasUnGetAward = hasUnGetAward;
    }

    public int getGuidanceGrabNumber() {
        return guidanceGrabNumber;
    }

    public void setGuidanceGrabNumber(int guidanceGrabNumber) {
        this.guidanceGrabNumber = guidanceGrabNumber;
    }

    public String getTsWinLogImage() {
        return tsWinLogImage;
    }

    public void setTsWinLogImage(String tsWinLogImage) {
        this.tsWinLogImage = tsWinLogImage;
    }

    public String getTsWinLogUrl() {
        return tsWinLogUrl;
    }

    public void setTsWinLogUrl(String tsWinLogUrl) {
        this.tsWinLogUrl = tsWinLogUrl;
    }

    public int getMaotaiGuide() {
        return maotaiGuide;
    }

    public void setMaotaiGuide(int maotaiGuide) {
        this.maotaiGuide = maotaiGuide;
    }

    public int getShowNewTaskRedPoint() {
        return showNewTaskRedPoint;
    }

    public void setShowNewTaskRedPoint(int showNewTaskRedPoint) {
        this.showNewTaskRedPoint = showNewTaskRedPoint;
    }

    /**
     * Four independent string fields; nothing here links them or checks their format, and each
     * stays null until its setter runs.
     */
    public static class AnchorGuardBean implements Serializable {

        private String anchor;
        private String guardETS;//团长等级消息
        private String guardPage;
        private String tag;

        public String getAnchor() {
            return anchor;
        }

        public void setAnchor(String anchor) {
            this.anchor = anchor;
        }

        public String getGuardPage() {
            return guardPage;
        }

        public void setGuardPage(String guardPage) {
            this.guardPage = guardPage;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getGuardETS() {
            return guardETS;
        }

        public void setGuardETS(String guardETS) {
            this.guardETS = guardETS;
        }
    }

    /**
     * Wraps a single string, choose, which getChoose returns as set or null; EntenModel reaches it
     * through getInEntryEffect.
     */
    public static class InEntryEffect implements Serializable {
        private String choose;

        public String getChoose() {
            return choose;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }
    }
}
