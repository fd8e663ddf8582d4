/*
 * Holds a user's profile and account flags, and lets the whole record cross Android component
 * boundaries as a Parcelable, along with its nested found, VIP and medal beans. Writing goes
 * through writeToParcel, which emits each field in one fixed sequence. Reading goes through the
 * CREATOR, whose createFromParcel calls the protected constructor that reads that same sequence
 * back. The nested beans follow the same pattern on their own, and the outer class delegates to
 * them through writeParcelable and readParcelable. Apart from the parcel pair, the class is
 * getters and setters, except isManager, which asks the shared UserInfoManager instead of reading
 * any field here.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galmeto.base.helper.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no public constructor, so instances come from the CREATOR, or from code that can reach
 * the protected parcel constructor.
 */
public class UserInfo implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when unparcelling. createFromParcel
     * hands the parcel to the protected constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
    private String adorable;
    /**
     * has_Box, isFamLeader, isOrgLeader and is_signer are set to false explicitly, which is the
     * same as the Java default. The parcel constructor overwrites all four with the bytes it
     * reads.
     */
    private boolean has_Box = false;
    private String init_time;
    /**
     * Declared as ArrayList because the parcel constructor fills it with createStringArrayList.
     * setInvester copies its argument into a new ArrayList to keep this type.
     */
    private ArrayList<String> invester;
    private boolean isCompleteGrowfund;
    private boolean isFamLeader = false;
    private boolean isGetHonorCoin;
    private boolean isMember;
    private boolean isOrgLeader = false;
    private boolean isUidBindWeiXin;
    private String isOfficial;
    private boolean is_good_number;
    private boolean is_signer = false;
    private MedalsBean medals;
    private String onuse;
    /**
     * The "" here and the "0" on anchorStatus are applied before any constructor body runs. The
     * parcel constructor then replaces both with whatever string was written, which may be null.
     */
    private String online_status = "";
    private String shell;
    private String showGrowfund;
    private VipBean vip;
    private String uid;
    private String nickname;
    private String sign;
    private String avatar;
    private String sex;
    private String fans;
    private String concern;
    private int level;
    private String coin;
    private String cellphone;
    private String xanchor;
    private int user_type;
    private String authStatus;
    private String authName;
    private String familyname;
    private boolean noBaseSalary;
    private FoundBean found;
    private String guard_tag;
    private String groupFundUrl;
    private String status;
    private String inviteUrl;
    private String memberImg;
    private int is_tourist;
    private int freeAddressNumber;
    private String address;
    private int isShowShop;
    private String anchorStatus = "0";

    /**
     * Nested record parcelled on its own. Its parcel order is switchX, icon, title, desc, img,
     * url, which differs from the field order; the constructor and writeToParcel must keep that
     * order identical.
     */
    public static class FoundBean implements Parcelable {
        public static final Parcelable.Creator<FoundBean> CREATOR = new Parcelable.Creator<FoundBean>() {
            @Override
            public FoundBean createFromParcel(Parcel parcel) {
                return new FoundBean(parcel);
            }

            @Override
            public FoundBean[] newArray(int size) {
                return new FoundBean[size];
            }
        };
        private String desc;
        private String icon;
        private String img;
        /**
         * Gson maps the JSON key "switch", a Java keyword, onto switchX.
         */
        @SerializedName("switch")
        private boolean switchX;
        private String title;
        private String url;

        /**
         * Reads one byte and treats any nonzero value as true, then the five strings in the order
         * writeToParcel wrote them. Reading in another order would silently put, for example, the
         * title into icon.
         */
        protected FoundBean(Parcel parcel) {
            this.switchX = parcel.readByte() != 0;
            this.icon = parcel.readString();
            this.title = parcel.readString();
            this.desc = parcel.readString();
            this.img = parcel.readString();
            this.url = parcel.readString();
        }

        /**
         * Returns 0 because the bean carries no file descriptor; the other describeContents
         * methods here do the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getDesc() {
            return this.desc;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getImg() {
            return this.img;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public boolean isSwitchX() {
            return this.switchX;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setSwitchX(boolean switchX) {
            this.switchX = switchX;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The boolean goes out as a single byte, 1 or 0, because the constructor reads it back
         * with readByte. Null strings are allowed and come back as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeByte(this.switchX ? (byte) 1 : 0);
            parcel.writeString(this.icon);
            parcel.writeString(this.title);
            parcel.writeString(this.desc);
            parcel.writeString(this.img);
            parcel.writeString(this.url);
        }
    }

    /**
     * Two image strings, parcelled as img then onimg, the same as their declared order.
     */
    public static class MedalsBean implements Parcelable {
        public static final Parcelable.Creator<MedalsBean> CREATOR = new Parcelable.Creator<MedalsBean>() {
            @Override
            public MedalsBean createFromParcel(Parcel parcel) {
                return new MedalsBean(parcel);
            }

            @Override
            public MedalsBean[] newArray(int size) {
                return new MedalsBean[size];
            }
        };
        private String img;
        private String onimg;

        /**
         * Reads img then onimg, mirroring writeToParcel below; swapping these two lines would
         * exchange the two images after every round trip.
         */
        protected MedalsBean(Parcel parcel) {
            this.img = parcel.readString();
            this.onimg = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImg() {
            return this.img;
        }

        public String getOnimg() {
            return this.onimg;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }

        /**
         * Must stay in step with the constructor above, one writeString per readString in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.img);
            parcel.writeString(this.onimg);
        }
    }

    /**
     * Here level is a string, while the outer UserInfo keeps its own level as an int. The parcel
     * order is level, img, onimg, and both sides must keep it.
     */
    public static class VipBean implements Parcelable {
        public static final Parcelable.Creator<VipBean> CREATOR = new Parcelable.Creator<VipBean>() {
            @Override
            public VipBean createFromParcel(Parcel parcel) {
                return new VipBean(parcel);
            }

            @Override
            public VipBean[] newArray(int size) {
                return new VipBean[size];
            }
        };
        private String img;
        private String level;
        private String onimg;

        /**
         * Reads level first, even though img is declared first, because writeToParcel writes level
         * first.
         */
        protected VipBean(Parcel parcel) {
            this.level = parcel.readString();
            this.img = parcel.readString();
            this.onimg = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImg() {
            return this.img;
        }

        public String getLevel() {
            return this.level;
        }

        public String getOnimg() {
            return this.onimg;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }

        /**
         * Same order as the constructor: level, img, onimg.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.level);
            parcel.writeString(this.img);
            parcel.writeString(this.onimg);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries
     * positions, not names. Adding, dropping or moving a field on one side without the other
     * shifts every later read. For example, level is written as an int between concern and coin,
     * so readInt has to sit at that same point or coin and every field after it come back garbled.
     */
    protected UserInfo(Parcel parcel) {
        this.uid = parcel.readString();
        this.nickname = parcel.readString();
        this.sign = parcel.readString();
        this.avatar = parcel.readString();
        this.sex = parcel.readString();
        this.fans = parcel.readString();
        this.concern = parcel.readString();
        this.level = parcel.readInt();
        this.coin = parcel.readString();
        this.shell = parcel.readString();
        this.cellphone = parcel.readString();
        this.xanchor = parcel.readString();
        this.user_type = parcel.readInt();
        this.authStatus = parcel.readString();
        this.authName = parcel.readString();
        this.familyname = parcel.readString();
        // Each boolean is read as one byte; any nonzero value means true, matching the 1 or 0 that
        // was written.
        this.noBaseSalary = parcel.readByte() != 0;
        // Each nested bean is read with its own class loader so the framework can resolve its
        // class and CREATOR. A bean written as null comes back as null, so found, vip and medals
        // may be null after unparcelling.
        this.found = (FoundBean) parcel.readParcelable(FoundBean.class.getClassLoader());
        this.guard_tag = parcel.readString();
        this.isGetHonorCoin = parcel.readByte() != 0;
        this.isUidBindWeiXin = parcel.readByte() != 0;
        this.vip = (VipBean) parcel.readParcelable(VipBean.class.getClassLoader());
        this.onuse = parcel.readString();
        this.medals = (MedalsBean) parcel.readParcelable(MedalsBean.class.getClassLoader());
        // createStringArrayList returns null when a null list was written, so invester can be null
        // here.
        this.invester = parcel.createStringArrayList();
        this.adorable = parcel.readString();
        this.showGrowfund = parcel.readString();
        this.isCompleteGrowfund = parcel.readByte() != 0;
        this.groupFundUrl = parcel.readString();
        this.status = parcel.readString();
        this.isMember = parcel.readByte() != 0;
        this.is_good_number = parcel.readByte() != 0;
        this.inviteUrl = parcel.readString();
        this.memberImg = parcel.readString();
        this.online_status = parcel.readString();
        this.has_Box = parcel.readByte() != 0;
        this.isOrgLeader = parcel.readByte() != 0;
        this.isFamLeader = parcel.readByte() != 0;
        this.is_signer = parcel.readByte() != 0;
        // is_tourist, freeAddressNumber and isShowShop are written with writeInt and read with
        // readInt, so any int value, including a negative one, round-trips unchanged.
        this.is_tourist = parcel.readInt();
        this.freeAddressNumber = parcel.readInt();
        this.address = parcel.readString();
        this.isShowShop = parcel.readInt();
        // anchorStatus and online_status lose their field defaults at this point and take the
        // parcelled value, null included.
        this.anchorStatus = parcel.readString();
        this.init_time = parcel.readString();
        this.isOfficial = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAdorable() {
        return this.adorable;
    }

    public String getAnchorStatus() {
        return this.anchorStatus;
    }

    public String getAuthName() {
        return this.authName;
    }

    public String getAuthStatus() {
        return this.authStatus;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCellphone() {
        return this.cellphone;
    }

    public String getCoin() {
        return this.coin;
    }

    public String getConcern() {
        return this.concern;
    }

    public String getFamilyname() {
        return this.familyname;
    }

    public String getFans() {
        return this.fans;
    }

    public FoundBean getFound() {
        return this.found;
    }

    public int getFreeAddressNumber() {
        return this.freeAddressNumber;
    }

    public String getGroupFundUrl() {
        return this.groupFundUrl;
    }

    public String getGuard_tag() {
        return this.guard_tag;
    }

    public String getInit_time() {
        return this.init_time;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object. It is null if a null list was parcelled.
     */
    public List<String> getInvester() {
        return this.invester;
    }

    public String getInviteUrl() {
        return this.inviteUrl;
    }

    public String getIsOfficial() {
        return this.isOfficial;
    }

    public int getIsShowShop() {
        return this.isShowShop;
    }

    public int getIs_tourist() {
        return this.is_tourist;
    }

    public int getLevel() {
        return this.level;
    }

    public MedalsBean getMedals() {
        return this.medals;
    }

    public String getMemberImg() {
        return this.memberImg;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOnline_status() {
        return this.online_status;
    }

    public String getOnuse() {
        return this.onuse;
    }

    public String getSex() {
        return this.sex;
    }

    public String getShell() {
        return this.shell;
    }

    public String getShowGrowfund() {
        return this.showGrowfund;
    }

    public String getSign() {
        return this.sign;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUid() {
        return this.uid;
    }

    public int getUser_type() {
        return this.user_type;
    }

    public VipBean getVip() {
        return this.vip;
    }

    public String getXanchor() {
        return this.xanchor;
    }

    public boolean isCompleteGrowfund() {
        return this.isCompleteGrowfund;
    }

    public boolean isFamLeader() {
        return this.isFamLeader;
    }

    public boolean isGetHonorCoin() {
        return this.isGetHonorCoin;
    }

    public boolean isHas_Box() {
        return this.has_Box;
    }

    /**
     * isIsUidBindWeiXin and isUidBindWeiXin return the same field, and setIsUidBindWeiXin and
     * setUidBindWeiXin both write it, so either pair of names reads and writes one value.
     */
    public boolean isIsUidBindWeiXin() {
        return this.isUidBindWeiXin;
    }

    public boolean isIs_good_number() {
        return this.is_good_number;
    }

    public boolean isIs_signer() {
        return this.is_signer;
    }

    /**
     * Ignores this object's fields and asks the process-wide UserInfoManager for the current login
     * model. It returns false when there is no login model, and otherwise whatever that model
     * reports. Two UserInfo objects asked at the same moment therefore give the same answer.
     */
    public boolean isManager() {
        LoginModel loginModel = UserInfoManager.INSTANCE.getLoginModel();
        if (loginModel == null) {
            return false;
        }
        return loginModel.isIsmanager();
    }

    public boolean isMember() {
        return this.isMember;
    }

    public boolean isNoBaseSalary() {
        return this.noBaseSalary;
    }

    public boolean isOrgLeader() {
        return this.isOrgLeader;
    }

    public boolean isUidBindWeiXin() {
        return this.isUidBindWeiXin;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdorable(String adorable) {
        this.adorable = adorable;
    }

    public void setAnchorStatus(String anchorStatus) {
        this.anchorStatus = anchorStatus;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCompleteGrowfund(boolean isCompleteGrowfund) {
        this.isCompleteGrowfund = isCompleteGrowfund;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public void setFamLeader(boolean isFamLeader) {
        this.isFamLeader = isFamLeader;
    }

    public void setFamilyname(String familyname) {
        this.familyname = familyname;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFound(FoundBean found) {
        this.found = found;
    }

    public void setFreeAddressNumber(int freeAddressNumber) {
        this.freeAddressNumber = freeAddressNumber;
    }

    public void setGetHonorCoin(boolean isGetHonorCoin) {
        this.isGetHonorCoin = isGetHonorCoin;
    }

    public void setGroupFundUrl(String groupFundUrl) {
        this.groupFundUrl = groupFundUrl;
    }

    public void setGuard_tag(String guard_tag) {
        this.guard_tag = guard_tag;
    }

    public void setHas_Box(boolean has_Box) {
        this.has_Box = has_Box;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach this object. A null argument makes the ArrayList copy constructor throw
     * NullPointerException.
     */
    public void setInvester(List<String> list) {
        this.invester = new ArrayList<>(list);
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsShowShop(int isShowShop) {
        this.isShowShop = isShowShop;
    }

    public void setIsUidBindWeiXin(boolean isUidBindWeiXin) {
        this.isUidBindWeiXin = isUidBindWeiXin;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public void setIs_signer(boolean is_signer) {
        this.is_signer = is_signer;
    }

    public void setIs_tourist(int is_tourist) {
        this.is_tourist = is_tourist;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNoBaseSalary(boolean noBaseSalary) {
        this.noBaseSalary = noBaseSalary;
    }

    public void setOnline_status(String online_status) {
        this.online_status = online_status;
    }

    public void setOnuse(String onuse) {
        this.onuse = onuse;
    }

    public void setOrgLeader(boolean isOrgLeader) {
        this.isOrgLeader = isOrgLeader;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShell(String shell) {
        this.shell = shell;
    }

    public void setShowGrowfund(String showGrowfund) {
        this.showGrowfund = showGrowfund;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUidBindWeiXin(boolean isUidBindWeiXin) {
        this.isUidBindWeiXin = isUidBindWeiXin;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    /**
     * Writes every field in one fixed sequence that the protected constructor mirrors. flags is
     * passed on to the nested beans so they see the same write context as this object.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.uid);
        parcel.writeString(this.nickname);
        parcel.writeString(this.sign);
        parcel.writeString(this.avatar);
        parcel.writeString(this.sex);
        parcel.writeString(this.fans);
        parcel.writeString(this.concern);
        parcel.writeInt(this.level);
        parcel.writeString(this.coin);
        parcel.writeString(this.shell);
        parcel.writeString(this.cellphone);
        parcel.writeString(this.xanchor);
        parcel.writeInt(this.user_type);
        parcel.writeString(this.authStatus);
        parcel.writeString(this.authName);
        parcel.writeString(this.familyname);
        // Booleans become one byte each, 1 for true and 0 for false, because readByte is used on
        // the way back in.
        parcel.writeByte(this.noBaseSalary ? (byte) 1 : 0);
        // writeParcelable records the bean's class name before its data and writes a null marker
        // for a null bean. This lets readParcelable rebuild the right type or return null.
        parcel.writeParcelable(this.found, flags);
        parcel.writeString(this.guard_tag);
        parcel.writeByte(this.isGetHonorCoin ? (byte) 1 : 0);
        parcel.writeByte(this.isUidBindWeiXin ? (byte) 1 : 0);
        parcel.writeParcelable(this.vip, flags);
        parcel.writeString(this.onuse);
        parcel.writeParcelable(this.medals, flags);
        // A null list is written as a marker that createStringArrayList turns back into null, so
        // the list may be null on either side.
        parcel.writeStringList(this.invester);
        parcel.writeString(this.adorable);
        parcel.writeString(this.showGrowfund);
        parcel.writeByte(this.isCompleteGrowfund ? (byte) 1 : 0);
        parcel.writeString(this.groupFundUrl);
        parcel.writeString(this.status);
        parcel.writeByte(this.isMember ? (byte) 1 : 0);
        parcel.writeByte(this.is_good_number ? (byte) 1 : 0);
        parcel.writeString(this.inviteUrl);
        parcel.writeString(this.memberImg);
        parcel.writeString(this.online_status);
        parcel.writeByte(this.has_Box ? (byte) 1 : 0);
        parcel.writeByte(this.isOrgLeader ? (byte) 1 : 0);
        parcel.writeByte(this.isFamLeader ? (byte) 1 : 0);
        parcel.writeByte(this.is_signer ? (byte) 1 : 0);
        parcel.writeInt(this.is_tourist);
        parcel.writeInt(this.freeAddressNumber);
        parcel.writeString(this.address);
        parcel.writeInt(this.isShowShop);
        parcel.writeString(this.anchorStatus);
        parcel.writeString(this.init_time);
        // This is the last value both sides agree on. Any new field appended after it must also be
        // read after isOfficial in the constructor.
        parcel.writeString(this.isOfficial);
    }
}
