/*
 * Carries a flat set of string, int and boolean fields plus three nested holder objects, each
 * reached through a plain getter and setter with no checks, so any value, null included, is stored
 * as given. The class can be passed through an Android Parcel: writeToParcel and the protected
 * Parcel constructor must keep the same field order, and CREATOR is how the platform rebuilds an
 * instance. The nested GrabWall holds ListBean entries whose compareTo puts lit entries first and
 * then sorts by price, highest first. Several fields, the three nested objects among them, are not
 * parcelled.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both Serializable and Parcelable; the two are independent, and only the Parcelable
 * path is spelled out below, in writeToParcel and the Parcel constructor.
 */
public class UinfoModel implements Serializable,Parcelable {
        private String avatar;
        private String rename;
        private String nickname;
        private int level;
        private String sex;
        private String sign;
        private boolean myconcern;
        private String gain;
        private String give;
        private String concern;
        private String fans;
        private String xanchor;
        private String vip_level;
        private String address;
        private boolean isAnchor;
        private boolean ismanager;
        private boolean is_room_manager;
        private boolean is_group_manager;
        private boolean is_good_number;
        private int isBlackDiamond;
        private int showfollowbtn;
        private String wzAnchorFamilyName;
        /**
         * These explicit starting values, like the one on cardInvitedOpen, equal the Java
         * defaults, so a new instance reports 0 and false either way; the Parcel constructor then
         * overwrites both with the parcelled values.
         */
        private int isBuyStarCard=0;
        private int starLevel;
        private boolean cardInvitedOpen=false;
        /**
         * The three nested objects start null and are never written to a Parcel, so an instance
         * rebuilt through CREATOR has them null whatever the sender held.
         */
        private OrganizeBean organize;
        private GrabWall grab_wall;
        private MedalsBean medals;

    /**
     * Leaves every field at its starting value: null for strings and objects, 0 or false for
     * primitives; callers fill it through the setters.
     */
    public UinfoModel() {
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConcern() {
        return concern;
    }

    public String getFans() {
        return fans;
    }

    public String getGain() {
        return gain;
    }

    public String getGive() {
        return give;
    }

    public GrabWall getGrab_wall() {
        return grab_wall;
    }

    public int getIsBlackDiamond() {
        return isBlackDiamond;
    }

    public int getIsBuyStarCard() {
        return isBuyStarCard;
    }

    public int getLevel() {
        return level;
    }

    public MedalsBean getMedals() {
        return medals;
    }

    public String getNickname() {
        return nickname;
    }



    public OrganizeBean getOrganize() {
        return organize;
    }

    public String getRename() {
        return rename;
    }

    public String getSex() {
        return sex;
    }

    public int getShowfollowbtn() {
        return showfollowbtn;
    }

    public String getSign() {
        return sign;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getWzAnchorFamilyName() {
        return wzAnchorFamilyName;
    }

    public String getXanchor() {
        return xanchor;
    }

    public boolean isAnchor() {
        return isAnchor;
    }

    public boolean isCardInvitedOpen() {
        return cardInvitedOpen;
    }

    public boolean isIs_good_number() {
        return is_good_number;
    }

    public boolean isIs_group_manager() {
        return is_group_manager;
    }

    public boolean isIs_room_manager() {
        return is_room_manager;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    public boolean isMyconcern() {
        return myconcern;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardInvitedOpen(boolean cardInvitedOpen) {
        this.cardInvitedOpen = cardInvitedOpen;
    }

    public void setConcern(String concern) {
        this.concern = concern;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setGain(String gain) {
        this.gain = gain;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public void setGrab_wall(GrabWall grab_wall) {
        this.grab_wall = grab_wall;
    }

    public void setIsBlackDiamond(int isBlackDiamond) {
        this.isBlackDiamond = isBlackDiamond;
    }

    public void setIsBuyStarCard(int isBuyStarCard) {
        this.isBuyStarCard = isBuyStarCard;
    }

    public void setIs_good_number(boolean is_good_number) {
        this.is_good_number = is_good_number;
    }

    public void setIs_group_manager(boolean is_group_manager) {
        this.is_group_manager = is_group_manager;
    }

    public void setIs_room_manager(boolean is_room_manager) {
        this.is_room_manager = is_room_manager;
    }

    public void setIsmanager(boolean ismanager) {
        this.ismanager = ismanager;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMedals(MedalsBean medals) {
        this.medals = medals;
    }

    public void setMyconcern(boolean myconcern) {
        this.myconcern = myconcern;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrganize(OrganizeBean organize) {
        this.organize = organize;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowfollowbtn(int showfollowbtn) {
        this.showfollowbtn = showfollowbtn;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setWzAnchorFamilyName(String wzAnchorFamilyName) {
        this.wzAnchorFamilyName = wzAnchorFamilyName;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }

    /**
     * Groups an int light value with a list of ListBean entries; the two are set separately, and
     * nothing here ties light to the entries' is_light values or keeps list non-null.
     */
    public static class GrabWall{
        private int light;
        private List<ListBean> list;

        public int getLight() {
            return light;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setLight(int light) {
            this.light = light;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Sorting a list of these by natural order, for example with Collections.sort, puts
         * entries with a higher is_light first and, among equal is_light, a higher grab_price
         * first.
         */
        public static class ListBean implements Comparable<ListBean>{
            private String grab_name;
            //原始价格
            private String grab_price;
            private String id;
            private String img;
            private int is_light;
            //svga文件地址
            private String svga;

            public String getGrab_name() {
                return grab_name;
            }

            public String getGrab_price() {
                return grab_price;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getIs_light() {
                return is_light;
            }

            public String getSvga() {
                return svga;
            }

            public void setGrab_name(String grab_name) {
                this.grab_name = grab_name;
            }

            public void setGrab_price(String grab_price) {
                this.grab_price = grab_price;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_light(int is_light) {
                this.is_light = is_light;
            }

            public void setSvga(String svga) {
                this.svga = svga;
            }

            /**
             * Returns a negative value when this entry should come first. Ties on is_light fall
             * through to the price step, which parses both prices as doubles; a non-empty price
             * that is not a number makes Double.parseDouble throw NumberFormatException out of the
             * sort.
             */
            @Override
            public int compareTo(@NonNull ListBean o) {
                // Example: this.is_light 1 against o.is_light 0 gives 1 - 0 = 1, so -1 is returned
                // and the lit entry sorts ahead; with 0 against 1 the next branch returns 1.
                if (this.is_light - o.is_light >= 1) {
                    return -1;
                }else if (this.is_light < o.is_light) {
                    return 1;
                }else {
                    // Prices are compared only when both is_light values are equal. A null or
                    // empty price on either side returns 0, so the pair counts
                    // as equal.
                    if (TextUtils.isEmpty(grab_price) || TextUtils.isEmpty(o.grab_price)) {
                        return 0;
                    }else {
                        // Subtracts this price from the other one, so a higher price on o gives a
                        // positive result and moves o ahead: "10" here and "25" on o give 15. The
                        // cast truncates toward zero, so prices less than 1 apart, such as 12.2
                        // and 12.9 (difference 0.7), return 0 and count as equal.
                        return (int) (Double.parseDouble(o.grab_price) - Double.parseDouble(grab_price));
                    }
                }
            }
        }
    }

    public static class MedalsBean{
        private String img;
        private String medals;
        private String onimg;

        public String getImg() {
            return img;
        }

        public String getMedals() {
            return medals;
        }

        public String getOnimg() {
            return onimg;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setMedals(String medals) {
            this.medals = medals;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }
    }

    /**
     * level and name start at 0 and an empty string, so a new instance returns "" from getName
     * rather than null until a setter replaces it.
     */
    public static class OrganizeBean{
        private int level=0;
        private String name="";
        private int organize_id;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getOrganize_id() {
            return organize_id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganize_id(int organize_id) {
            this.organize_id = organize_id;
        }
    }


    /**
     * The Parcelable contract looks for this public static CREATOR field to rebuild instances;
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<UinfoModel> CREATOR = new Creator<UinfoModel>() {
        @Override
        public UinfoModel createFromParcel(Parcel in) {
            return new UinfoModel(in);
        }

        @Override
        public UinfoModel[] newArray(int size) {
            return new UinfoModel[size];
        }
    };

    /**
     * Returns 0 because writeToParcel writes only strings, ints and bytes and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 of the fields by position, with no tags, so the reader must take them in exactly
     * this order and type; adding, dropping or moving a write without the same change in the
     * Parcel constructor shifts every later read. address, isAnchor, is_room_manager, organize,
     * grab_wall and medals are not written, and the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(rename);
        dest.writeString(nickname);
        dest.writeInt(level);
        dest.writeString(sex);
        dest.writeString(sign);
        // Booleans go out as one byte, 1 for true and 0 for false, matching the readByte() != 0
        // checks in the constructor.
        dest.writeByte((byte) (myconcern ? 1 : 0));
        dest.writeString(gain);
        dest.writeString(give);
        dest.writeString(concern);
        dest.writeString(fans);
        dest.writeString(xanchor);
        dest.writeString(vip_level);
        dest.writeByte((byte) (ismanager ? 1 : 0));
        dest.writeByte((byte) (is_group_manager ? 1 : 0));
        // starLevel is written here, out of declaration order, and the constructor reads it at the
        // same position; the wire order is set by this method, not by the field list.
        dest.writeInt(starLevel);
        dest.writeByte((byte) (is_good_number ? 1 : 0));
        dest.writeInt(isBlackDiamond);
        dest.writeInt(showfollowbtn);
        dest.writeString(wzAnchorFamilyName);
        dest.writeInt(isBuyStarCard);
        dest.writeByte((byte) (cardInvitedOpen ? 1 : 0));
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; any byte other than 0 reads as
     * true. Fields that are not parcelled keep their starting values: null for address and the
     * three nested objects, false for isAnchor and is_room_manager.
     */
    protected UinfoModel(Parcel in) {
        avatar = in.readString();
        rename = in.readString();
        nickname = in.readString();
        level = in.readInt();
        sex = in.readString();
        sign = in.readString();
        myconcern = in.readByte() != 0;
        gain = in.readString();
        give = in.readString();
        concern = in.readString();
        fans = in.readString();
        xanchor = in.readString();
        vip_level = in.readString();
        ismanager = in.readByte() != 0;
        is_group_manager = in.readByte() != 0;
        starLevel = in.readInt();
        is_good_number = in.readByte() != 0;
        isBlackDiamond = in.readInt();
        showfollowbtn = in.readInt();
        wzAnchorFamilyName = in.readString();
        isBuyStarCard = in.readInt();
        cardInvitedOpen = in.readByte() != 0;
    }
}
