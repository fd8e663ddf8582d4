/*
 * Describes one live room entry and implements Parcelable, so it can be written to an Android
 * Parcel, for example inside a Bundle. Data goes out through writeToParcel and comes back through
 * the protected Parcel constructor, which CREATOR calls. The two must handle the same fields in
 * the same order and with the same types, or every later value is read at the wrong position. The
 * nested LbsBean and HostBean follow the same pattern and are written inside the parent as nested
 * parcelables. getUid is the only method with logic, choosing between the host record and the
 * userId field.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class LiveModel implements Parcelable {

    /**
     * Reads fields strictly in the order writeToParcel wrote them. For example, each boolean comes
     * back from one byte, and any non-zero byte gives true. Inserting a field here without the
     * matching write shifts every following read.
     */
    protected LiveModel(Parcel in) {
        isShow = in.readByte() != 0;
        userId = in.readString();
        name = in.readString();
        group_id = in.readString();
        createTime = in.readString();
        title = in.readString();
        cover = in.readString();
        // readParcelable is given each nested class's loader so it can find that class's CREATOR.
        // A null written by writeParcelable comes back as null, so lbs and host may be null after
        // the trip.
        lbs = in.readParcelable(LbsBean.class.getClassLoader());
        host = in.readParcelable(HostBean.class.getClassLoader());
        admireCount = in.readInt();
        chatRoomId = in.readString();
        avRoomId = in.readString();
        timeSpan = in.readInt();
        watchCount = in.readString();
        xanchor = in.readString();
        level = in.readInt();
        vip_level = in.readString();
        npi = in.readString();
        distance = in.readString();
        guardtag = in.readString();
        secret = in.readByte() != 0;
        voice = in.readByte() != 0;
        // createStringArrayList builds a new ArrayList from what writeStringList wrote, and a list
        // written as null comes back as null rather than empty.
        steamurl = in.createStringArrayList();
        smallSteamurl = in.createStringArrayList();
        isPlaceholder = in.readByte() != 0;
        starLevel = in.readInt();
        sign = in.readString();
        istj = in.readByte() != 0;
        is_push = in.readInt();
        is_on_pk = in.readInt();
        order_num = in.readInt();
        online_live = in.readString();
        accompanyDay = in.readString();
        is_activity = in.readInt();
        room_type = in.readInt();
        isGold = in.readByte() != 0;
        goldPosition = in.readInt();
        red_package_num = in.readInt();
        coverFrame = in.readString();
    }

    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding objects from a
     * Parcel; newArray only allocates an array of the given size with null slots.
     */
    public static final Creator<LiveModel> CREATOR = new Creator<LiveModel>() {
        @Override
        public LiveModel createFromParcel(Parcel in) {
            return new LiveModel(in);
        }

        @Override
        public LiveModel[] newArray(int size) {
            return new LiveModel[size];
        }
    };

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * isShow has no key in the sample below, but it is still carried through the Parcel as the
     * first byte written and read.
     */
    private boolean isShow;
    /**
     * title : 标题
     * cover : 封面
     * group_id : 11111111111
     * lbs : {"longitude":"经度","latitude":"纬度","address":"城市"}
     * host : {"uid":"用户id","avatar":"头像","username":"用户名"}
     * admireCount : 17
     * chatRoomId : 888
     * avRoomId : 666
     */

    private String createTime = "";
    private String title = "";
    private String cover = "";
    /**
     * group_id, name and userId are public, so code can change them without the setters; the
     * Parcel methods still copy whatever they hold.
     */
    public String group_id;
    private LbsBean lbs;
    private HostBean host;
    private int admireCount;
    private String chatRoomId = "";
    private String avRoomId = "";
    private int timeSpan;
    private String watchCount = "";
    private String xanchor = "";
    public final static int SUPER_LIVER = 2;//超级主播category
    public final static int ANGEL_LIVER = 3;//天使主播
    public final static int CHARM_LIVER = 4;//在播魅力直播
    private int level;
    private String vip_level = "";
    private String npi = "";

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private String distance = "";

    private boolean secret;
    private boolean voice;


    /**
     * Neither URL list has a default, so both stay null until set or read from a Parcel.
     */
    private List<String> steamurl;
    private List<String> smallSteamurl;
    private boolean isPlaceholder;
    private int starLevel;
    public String name;
    private int is_activity = 0;//是否参加活动 1、0
    private int room_type = 0;
    private boolean isGold = false;
    /**
     * goldPosition starts at -1 rather than 0, and a newly built object keeps that value until it
     * is set; the Parcel round trip copies it as a plain int.
     */
    private int goldPosition = -1;
    private int red_package_num = 0; //红包个数

    public String getCoverFrame() {
        return coverFrame;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean isIstj() {
        return istj;
    }

    public void setIstj(boolean istj) {
        this.istj = istj;
    }

    public void setCoverFrame(String coverFrame) {
        this.coverFrame = coverFrame;
    }

    private String coverFrame = "";
    /**
     * sign and accompanyDay have no initializer, unlike most other strings here, so their getters
     * return null until set.
     */
    private String sign;
    private boolean istj;

    public int getIs_push() {
        return is_push;
    }

    public void setIs_push(int is_push) {
        this.is_push = is_push;
    }

    private int is_push;

    private int is_on_pk;
    private int order_num;
    private String online_live = "";

    public int getRed_package_num() {
        return red_package_num;
    }

    public void setRed_package_num(int red_package_num) {
        this.red_package_num = red_package_num;
    }

    public String getAccompanyDay() {
        return accompanyDay;
    }

    public void setAccompanyDay(String accompanyDay) {
        this.accompanyDay = accompanyDay;
    }

    private String accompanyDay;

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public boolean isGold() {
        return isGold;
    }

    public void setGold(boolean gold) {
        isGold = gold;
    }

    public int getGoldPosition() {
        return goldPosition;
    }

    public void setGoldPosition(int goldPosition) {
        this.goldPosition = goldPosition;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public void setPlaceholder(boolean placeholder) {
        isPlaceholder = placeholder;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public List<String> getSmallSteamurl() {
        return smallSteamurl;
    }

    public void setSmallSteamurl(List<String> smallSteamurl) {
        this.smallSteamurl = smallSteamurl;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isVoice() {
        return voice;
    }

    public void setVoice(boolean voice) {
        this.voice = voice;
    }

    public String getGuardtag() {
        return guardtag;
    }

    public void setGuardtag(String guardtag) {
        this.guardtag = guardtag;
    }

    private String guardtag = "";

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String userId;

    public String getXanchor() {
        return xanchor;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public LbsBean getLbs() {
        return lbs;
    }

    public void setLbs(LbsBean lbs) {
        this.lbs = lbs;
    }

    public HostBean getHost() {
        return host;
    }

    public void setHost(HostBean host) {
        this.host = host;
    }

    /**
     * Picks an id in a fixed order. When host is present, its uid is returned as is, even if that
     * uid is null or empty, and userId is not consulted. Otherwise a non-empty userId is returned,
     * and if both fail the result is "". For example, host null with userId "42" gives "42", and
     * host null with userId null gives "".
     */
    public String getUid() {
        if (getHost() != null) return getHost().getUid();
        if (!TextUtils.isEmpty(userId)) return userId;
        return "";
    }

    public int getAdmireCount() {
        return admireCount;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getAvRoomId() {
        return avRoomId;
    }

    public void setAvRoomId(String avRoomId) {
        this.avRoomId = avRoomId;
    }

    /**
     * Prints only part of the state. userId, name, group_id, npi, distance and every field from
     * guardtag onward in Parcel order, except steamurl, are left out, so logs built from it will
     * not show them. lbs and host print through their own toString, or as null.
     */
    @Override
    public String toString() {
        return "LiveModel{" +
                "isShow=" + isShow +
                ", createTime='" + createTime + '\'' +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", lbs=" + lbs +
                ", host=" + host +
                ", admireCount=" + admireCount +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", avRoomId='" + avRoomId + '\'' +
                ", timeSpan=" + timeSpan +
                ", watchCount=" + watchCount +
                ", xanchor='" + xanchor + '\'' +
                ", level=" + level +
                ", vip_level='" + vip_level + '\'' +
                ", steamurl=" + steamurl +
                '}';
    }

    public List<String> getSteamurl() {
        return steamurl;
    }

    public void setSteamurl(List<String> steamurl) {
        this.steamurl = steamurl;
    }

    public int getIs_on_pk() {
        return is_on_pk;
    }

    public void setIs_on_pk(int is_on_pk) {
        this.is_on_pk = is_on_pk;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public String getOnline_live() {
        return online_live;
    }

    public void setOnline_live(String online_live) {
        this.online_live = online_live;
    }

    /**
     * Location text for a room. Its only constructor is the protected Parcel one, so code outside
     * this package and its subclasses cannot create one with new.
     */
    public static class LbsBean implements Parcelable {
        /**
         * longitude : 经度
         * latitude : 纬度
         * address : 城市
         */

        private String longitude;
        private String latitude;
        private String address;

        /**
         * Reads longitude, latitude and address in the same order writeToParcel writes them.
         * Swapping two of them here without changing the writer would silently exchange values,
         * because all three are strings and no type check catches it.
         */
        protected LbsBean(Parcel in) {
            longitude = in.readString();
            latitude = in.readString();
            address = in.readString();
        }

        public static final Creator<LbsBean> CREATOR = new Creator<LbsBean>() {
            @Override
            public LbsBean createFromParcel(Parcel in) {
                return new LbsBean(in);
            }

            @Override
            public LbsBean[] newArray(int size) {
                return new LbsBean[size];
            }
        };

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public String toString() {
            return "LbsBean{" +
                    "longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", address='" + address + '\'' +
                    '}';
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, the only special content this
         * bitmask reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(longitude);
            dest.writeString(latitude);
            dest.writeString(address);
        }
    }

    /**
     * Host record whose uid is what LiveModel.getUid returns when this object is present; unlike
     * LbsBean, it also has a public no-argument constructor.
     */
    public static class HostBean implements Parcelable {
        /**
         * uid : 用户id
         * avatar : 头像
         * username : 用户名
         */

        private String uid;
        private String avatar;
        private String username;

        /**
         * Must stay in step with writeToParcel, which writes uid, avatar and username in this
         * order.
         */
        protected HostBean(Parcel in) {
            uid = in.readString();
            avatar = in.readString();
            username = in.readString();
        }

        public static final Creator<HostBean> CREATOR = new Creator<HostBean>() {
            @Override
            public HostBean createFromParcel(Parcel in) {
                return new HostBean(in);
            }

            @Override
            public HostBean[] newArray(int size) {
                return new HostBean[size];
            }
        };

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        @Override
        public String toString() {
            return "HostBean{" +
                    "uid='" + uid + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public HostBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(avatar);
            dest.writeString(username);
        }
    }

    /**
     * Public no-argument constructor for building an instance directly; field initializers still
     * apply, so string defaults are "" and goldPosition is -1.
     */
    public LiveModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in one fixed order that the Parcel constructor mirrors, and passes flags
     * on to the nested writeParcelable calls. New fields are best appended at the end of both
     * methods so that earlier positions stay the same.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 for true and 0 for false, which the reader turns
        // back into a boolean with != 0.
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(group_id);
        dest.writeString(createTime);
        dest.writeString(title);
        dest.writeString(cover);
        // writeParcelable records the class name before the contents and accepts null, which is
        // why the reader needs the class loader.
        dest.writeParcelable(lbs, flags);
        dest.writeParcelable(host, flags);
        dest.writeInt(admireCount);
        dest.writeString(chatRoomId);
        dest.writeString(avRoomId);
        dest.writeInt(timeSpan);
        dest.writeString(watchCount);
        dest.writeString(xanchor);
        dest.writeInt(level);
        dest.writeString(vip_level);
        dest.writeString(npi);
        dest.writeString(distance);
        dest.writeString(guardtag);
        dest.writeByte((byte) (secret ? 1 : 0));
        dest.writeByte((byte) (voice ? 1 : 0));
        // writeStringList writes a length followed by each string, and a null list is written as a
        // marker that the reader turns back into null.
        dest.writeStringList(steamurl);
        dest.writeStringList(smallSteamurl);
        dest.writeByte((byte) (isPlaceholder ? 1 : 0));
        dest.writeInt(starLevel);
        dest.writeString(sign);
        dest.writeByte((byte) (istj ? 1 : 0));
        dest.writeInt(is_push);
        dest.writeInt(is_on_pk);
        dest.writeInt(order_num);
        dest.writeString(online_live);
        dest.writeString(accompanyDay);
        dest.writeInt(is_activity);
        dest.writeInt(room_type);
        dest.writeByte((byte) (isGold ? 1 : 0));
        dest.writeInt(goldPosition);
        dest.writeInt(red_package_num);
        dest.writeString(coverFrame);
    }
}
