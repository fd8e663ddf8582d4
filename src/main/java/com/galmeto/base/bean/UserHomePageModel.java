/*
 * Holds a large set of display fields for one account as strings, ints, booleans and lists, plus
 * four nested holder types, with a plain getter and setter for each and no logic. No count field
 * is tied to its list: photo_num, video_num and MomentBean.count are stored apart from the photo,
 * video and moment lists. Unlike UinfoModel it implements neither Parcelable nor Serializable.
 * Reference fields start null, except familyname and familyLevel, which start as empty strings.
 */
package com.galmeto.base.bean;

import java.util.List;

/**
 * 用户个人主页数据模型
 */
public class UserHomePageModel {

    /**
     * age, coin, consume, popularity and several other values are typed String, so any numeric use
     * needs a parse that can fail, while level, uid, photo_num and video_num are ints.
     */
    private String age;
    private String all_activity;
    private String avatar;
    private String coin;
    private String concern;
    private String constellation;
    private String consume;
    private String fans;
    /**
     * isBlackDiamond is an int while the other flag-style fields are booleans; the class assigns
     * no meaning to its values.
     */
    private int isBlackDiamond;
    private boolean is_agent;
    private boolean is_check;
    private boolean is_good_number;
    private boolean is_organize_auth;
    private boolean isAnchor;
    private boolean isLive;
    private boolean isMember;
    /**
     * Its accessors are isNoLogin and setNoLogin, so JavaBeans-style introspection sees a property
     * named noLogin.
     */
    private boolean isNoLogin;
    private int level;
    private MomentBean moment;
    private boolean myconcern;
    private String nickname;
    private LiveModel onLiving;
    private OnimgBean onimg;
    private String online_status;
    private OrganizeInfoBean organizeInfo;
    private int photo_num;
    private String popularity;
    private String rename;
    private String sex;
    private String shell;
    private int showfollowbtn;
    private String sign;
    private String today_activity;
    /**
     * uid is an int here while MomentBean.ListBean stores its uid as a String, so matching the two
     * needs a conversion.
     */
    private int uid;
    private int video_num;
    private String vip_level;
    private String voice;
    private int voice_check;
    private int voice_time;
    private String xanchor;
    /**
     * These lists are stored and returned by reference and start null, so callers must check for
     * null before iterating; photo and video share the element type PhotoOrVideoBeen.
     */
    private List<InvesterBean> invester;
    private List<PhotoOrVideoBeen> photo;
    private List<PhotoOrVideoBeen> video;
    /**
     * Declared as List<?>, so elements can only be read as Object and nothing but null can be
     * added through this reference; setLiveRecord accepts a list of any element type.
     */
    private List<?> liveRecord;
    //家族名称
    private String familyname = "";

    /**
     * The field it reads is declared a few lines below; Java lets members appear in any order, so
     * this returns the field's current value.
     */
    public String getFamilyLevel() {
        return familyLevel;
    }

    public void setFamilyLevel(String familyLevel) {
        this.familyLevel = familyLevel;
    }

    private String familyLevel = "";

    public String getFamilyname() {
        return familyname;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }



    public String getAge() {
        return age;
    }

    public String getAll_activity() {
        return all_activity;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public String getConcern() {
        return concern;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getConsume() {
        return consume;
    }

    public String getCordtimes() {
        return cordtimes;
    }

    /**
     * Read by getCordtimes just above and set by setCordtimes among the setters further down; it
     * starts null.
     */
    private String cordtimes;

    public String getFans() {
        return fans;
    }

    public int getIsBlackDiamond() {
        return isBlackDiamond;
    }

    public int getLevel() {
        return level;
    }

    public MomentBean getMoment() {
        return moment;
    }

    public String getNickname() {
        return nickname;
    }

    public LiveModel getOnLiving() {
        return onLiving;
    }

    public OnimgBean getOnimg() {
        return onimg;
    }

    public String getOnline_status() {
        return online_status;
    }

    public OrganizeInfoBean getOrganizeInfo() {
        return organizeInfo;
    }

    public int getPhoto_num() {
        return photo_num;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getRename() {
        return rename;
    }

    public String getSex() {
        return sex;
    }

    public String getShell() {
        return shell;
    }

    public int getShowfollowbtn() {
        return showfollowbtn;
    }

    public String getSign() {
        return sign;
    }

    public String getToday_activity() {
        return today_activity;
    }

    public int getUid() {
        return uid;
    }

    public int getVideo_num() {
        return video_num;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getVoice() {
        return voice;
    }

    public int getVoice_check() {
        return voice_check;
    }

    public int getVoice_time() {
        return voice_time;
    }

    public String getXanchor() {
        return xanchor;
    }

    public List<InvesterBean> getInvester() {
        return invester;
    }

    public List<PhotoOrVideoBeen> getPhoto() {
        return photo;
    }

    public List<PhotoOrVideoBeen> getVideo() {
        return video;
    }

    public List<?> getLiveRecord() {
        return liveRecord;
    }

    public boolean isIs_agent() {
        return is_agent;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public boolean isIs_good_number() {
        return is_good_number;
    }

    public boolean isIs_organize_auth() {
        return is_organize_auth;
    }

    public boolean isIsAnchor() {
        return isAnchor;
    }

    public boolean isIsLive() {
        return isLive;
    }

    public boolean isIsMember() {
        return isMember;
    }

    public boolean isMyconcern() {
        return myconcern;
    }

    public boolean isNoLogin() {
        return isNoLogin;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAll_activity(String all_activity) {
        this.all_activity = all_activity;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setCordtimes(String cordtimes) {
        this.cordtimes = cordtimes;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setIsBlackDiamond(int isBlackDiamond) {
        this.isBlackDiamond = isBlackDiamond;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public void setIs_organize_auth(boolean is_organize_auth) {
        this.is_organize_auth = is_organize_auth;
    }

    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMoment(MomentBean moment) {
        this.moment = moment;
    }

    public void setMyconcern(boolean myconcern) {
        this.myconcern = myconcern;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoLogin(boolean isNoLogin) {
        this.isNoLogin = isNoLogin;
    }

    public void setOnLiving(LiveModel onLiving) {
        this.onLiving = onLiving;
    }

    public void setOnimg(OnimgBean onimg) {
        this.onimg = onimg;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public void setOrganizeInfo(OrganizeInfoBean organizeInfo) {
        this.organizeInfo = organizeInfo;
    }

    public void setPhoto_num(int photo_num) {
        this.photo_num = photo_num;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShell(String shell) {
        this.shell = shell;
    }

    public void setShowfollowbtn(int showfollowbtn) {
        this.showfollowbtn = showfollowbtn;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToday_activity(String today_activity) {
        this.today_activity = today_activity;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoice_check(int voice_check) {
        this.voice_check = voice_check;
    }

    public void setVoice_time(int voice_time) {
        this.voice_time = voice_time;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public void setInvester(List<InvesterBean> invester) {
        this.invester = invester;
    }

    public void setPhoto(List<PhotoOrVideoBeen> photo) {
        this.photo = photo;
    }

    public void setVideo(List<PhotoOrVideoBeen> video) {
        this.video = video;
    }

    public void setLiveRecord(List<?> liveRecord) {
        this.liveRecord = liveRecord;
    }

    /**
     * Pairs a count with a list of entries; count is set on its own through setCount and is not
     * recomputed from list.size(), so the two can disagree and a null list can sit beside a
     * non-zero count.
     */
    public static class MomentBean {

        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every field here, mine_type included, is a String, whereas UploadInfoBean holds
         * mine_type as an int, so moving values between them needs a conversion.
         */
        public static class ListBean {

            private String id;
            private String mine_type;
            private String path;
            private String size;
            private String status;
            private String uid;

            public String getId() {
                return id;
            }

            public String getMine_type() {
                return mine_type;
            }

            public String getPath() {
                return path;
            }

            public String getSize() {
                return size;
            }

            public String getStatus() {
                return status;
            }

            public String getUid() {
                return uid;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMine_type(String mine_type) {
                this.mine_type = mine_type;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    public static class OnimgBean {

        private String medals;
        private String onMedalImg;
        private String vip;

        public String getMedals() {
            return medals;
        }

        public String getOnMedalImg() {
            return onMedalImg;
        }

        public String getVip() {
            return vip;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public void setOnMedalImg(String onMedalImg) {
            this.onMedalImg = onMedalImg;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }
    }

    /**
     * Holds only an avatar string, null until set; getInvester returns a list of these.
     */
    public static class InvesterBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * level is a String here, whereas UinfoModel.OrganizeBean keeps level as an int and also
     * carries organize_id; there are no starting values, so both getters return null until set,
     * unlike OrganizeBean's 0 and empty string.
     */
    public static class OrganizeInfoBean {

        private String level;
        private String name;

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
