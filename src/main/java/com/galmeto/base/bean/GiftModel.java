/*
 * Holds the data for a gift panel: balances in a CapitalBean, a SpecialBean, a list of GrabsBean
 * entries, a string list, tips text, an image string, a membership flag and a level. Fields change
 * only through the plain setters, and the getters return the stored objects themselves, not
 * copies. The outer model is Parcelable, but writeToParcel sends only multiLick, isMember and
 * viplevel, and the Parcel constructor reads back those three in the same order, so every other
 * field is null in a copy rebuilt by CREATOR. GrabsBean has its own full parcel form, plus two
 * lookups that turn look and looktype into a message and a level string.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Parcelable but not Serializable, even though its nested CapitalBean, SpecialBean and
 * GrabsBean are all Serializable.
 */
public class GiftModel implements Parcelable {

    /**
     * Holder for the coin, diamond and silver amounts as strings; it stays null until setCapital
     * is called and is never written to a parcel.
     */
    private CapitalBean capital;
    private SpecialBean special;
    /**
     * Gift entries in the order they were set; neither accessor copies the list, so code that
     * reads it and code that set it share one ArrayList.
     */
    private ArrayList<GrabsBean> grabs;
    /**
     * Written with writeStringList and read with createStringArrayList, so a null list stays null
     * and an empty list stays empty through a parcel.
     */
    private ArrayList<String> multiLick;
    private String tips;
    private String secretImage;
    /**
     * Crosses a parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isMember;
    /**
     * Written as an int directly after the isMember byte; it starts at 0 when it is not set.
     */
    private int viplevel;


    public CapitalBean getCapital() {
        return capital;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this model.
     */
    public ArrayList<GrabsBean> getGrabs() {
        return grabs;
    }

    public ArrayList<String> getMultiLick() {
        return multiLick;
    }

    public String getSecretImage() {
        return secretImage;
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public String getTips() {
        return tips;
    }

    public int getViplevel() {
        return viplevel;
    }

    /**
     * Getter for the isMember field; it pairs with setMember below under the usual boolean bean
     * naming.
     */
    public boolean isMember() {
        return isMember;
    }

    public void setCapital(CapitalBean capital) {
        this.capital = capital;
    }

    /**
     * Keeps the caller's list reference as given, and accepts null.
     */
    public void setGrabs(ArrayList<GrabsBean> grabs) {
        this.grabs = grabs;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public void setMultiLick(ArrayList<String> multiLick) {
        this.multiLick = multiLick;
    }

    public void setSecretImage(String secretImage) {
        this.secretImage = secretImage;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setViplevel(int viplevel) {
        this.viplevel = viplevel;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly (string list, then the member byte,
        // then the int). A Parcel stores no field names, so swapping two writes would misread
        // every value after them.
        dest.writeStringList(this.multiLick);
        dest.writeByte(this.isMember ? (byte) 1 : (byte) 0);
        dest.writeInt(this.viplevel);
    }

    /**
     * Leaves every field at its Java default (null, false or 0) until the setters run.
     */
    public GiftModel() {
    }

    /**
     * Reads the three values in the order writeToParcel wrote them. Because it is protected, code
     * outside the package and subclasses has to go through CREATOR.
     */
    protected GiftModel(Parcel in) {
        this.multiLick = in.createStringArrayList();
        this.isMember = in.readByte() != 0;
        this.viplevel = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name when it rebuilds a GiftModel from
     * a Parcel, for example from a Bundle or Intent extra.
     */
    public static final Parcelable.Creator<GiftModel> CREATOR = new Parcelable.Creator<GiftModel>() {
        @Override
        public GiftModel createFromParcel(Parcel source) {
            return new GiftModel(source);
        }

        @Override
        public GiftModel[] newArray(int size) {
            // Allocates an array of the requested size that holds only nulls; it does not create
            // any GiftModel objects.
            return new GiftModel[size];
        }
    };

    /**
     * One gift entry made of string fields, lock and display flags, and two ints. It is both
     * Serializable and Parcelable, and its parcel form writes 25 values in a fixed order.
     * newMultiLick is not among those values.
     */
    public static class GrabsBean implements Serializable, Parcelable {

        private String id;
        private String grab_name;
        private String img;
        private String grab_price;
        private String silver;
        private String is_luck;
        private String comment;
        private String weight;
        private String category;
        private String drawableId;
        private String cid;
        private String webp;
        private String svga;
        private String reasure_open_svga;
        private String reasure_gift_svga;
        private String charge_assign;
        private String getcoin;
        /**
         * Starts as an empty string for new objects, but the Parcel constructor replaces it with
         * whatever value was written, including null.
         */
        private String grab_shell_price = "";
        /**
         * When true, getParseLockType and getNobleLevel switch on looktype; when false, both
         * ignore looktype and take their else paths.
         */
        private boolean look;
        private boolean is_reasure;
        /**
         * The key that both lookup methods switch on. It must be non-null whenever look is true,
         * because a switch on a null String throws NullPointerException.
         */
        private String looktype;
        /**
         * Selection flag that starts false. It is parceled, so a copy keeps the selected state it
         * had when it was written.
         */
        private boolean isSelection;
        private int tsType;
        /**
         * Left out of writeToParcel, so it is null in any entry rebuilt by CREATOR.
         */
        private ArrayList<String> newMultiLick;
        private int tag_type;
        private String animation;

        public String getAnimation() {
            return animation;
        }

        public void setAnimation(String animation) {
            this.animation = animation;
        }

        public ArrayList<String> getNewMultiLick() {
            return newMultiLick;
        }

        public String getReasure_open_svga() {
            return reasure_open_svga;
        }

        public String getReasure_gift_svga() {
            return reasure_gift_svga;
        }

        public void setReasure_open_svga(String reasure_open_svga) {
            this.reasure_open_svga = reasure_open_svga;
        }

        public void setReasure_gift_svga(String reasure_gift_svga) {
            this.reasure_gift_svga = reasure_gift_svga;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public void setNewMultiLick(ArrayList<String> newMultiLick) {
            this.newMultiLick = newMultiLick;
        }

        public boolean isLook() {
            return look;
        }

        public boolean isIs_reasure() {
            return is_reasure;
        }

        public void setIs_reasure(boolean is_reasure) {
            this.is_reasure = is_reasure;
        }

        public void setLook(boolean look) {
            this.look = look;
        }

        public String getLooktype() {
            return looktype;
        }

        public void setLooktype(String looktype) {
            this.looktype = looktype;
        }

        /**
         * Sets isSelection to false for new entries; the Parcel constructor instead takes the
         * value from the parcel.
         */
        public GrabsBean() {
            this.isSelection = false;
        }

        public String getGetcoin() {
            return getcoin;
        }

        public void setGetcoin(String getcoin) {
            this.getcoin = getcoin;
        }

        public String getCharge_assign() {
            return charge_assign;
        }

        public void setCharge_assign(String charge_assign) {
            this.charge_assign = charge_assign;
        }

        public int getTsType() {
            return tsType;
        }

        public void setTsType(int tsType) {
            this.tsType = tsType;
        }

        public boolean isSelection() {
            return isSelection;
        }

        public void setSelection(boolean selection) {
            isSelection = selection;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGrab_name() {
            return grab_name;
        }

        public void setGrab_name(String grab_name) {
            this.grab_name = grab_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGrab_price() {
            return grab_price;
        }

        public void setGrab_price(String grab_price) {
            this.grab_price = grab_price;
        }

        public String getGrab_shell_price() {
            return grab_shell_price;
        }

        public void setGrab_shell_price(String grab_shell_price) {
            this.grab_shell_price = grab_shell_price;
        }

        public String getSilver() {
            return silver;
        }

        public void setSilver(String silver) {
            this.silver = silver;
        }

        public String getIs_luck() {
            return is_luck;
        }

        public void setIs_luck(String is_luck) {
            this.is_luck = is_luck;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(String drawableId) {
            this.drawableId = drawableId;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getWebp() {
            return webp;
        }

        public void setWebp(String webp) {
            this.webp = webp;
        }

        public int getTag_type() {
            return tag_type;
        }

        public void setTag_type(int tag_type) {
            this.tag_type = tag_type;
        }

        /**
         * Builds a one-line message. If look is false it appends the fixed else-branch text.
         * Otherwise it appends the text for whichever of the eight listed keys matches looktype,
         * and any other key gets the default text. For example, look true with "chongzhi" yields
         * the text under that case, and look true with "abc" falls through to the default.
         */
        public String getParseLockType(){
            StringBuffer stringBuffer = new StringBuffer();
            if (look){
                // A null looktype here throws NullPointerException, so callers must set looktype
                // before they set look to true.
                switch (looktype) {
                    case "zijue":
                        stringBuffer.append("成为子爵可赠送该礼物");
                        break;
                    case "nanjue":
                        stringBuffer.append("成为男爵可赠送该礼物");
                        break;
                    case "gongjue":
                        stringBuffer.append("成为公爵可赠送该礼物");
                        break;
                    case "junwang":
                        stringBuffer.append("成为君王可赠送该礼物");
                        break;
                    case "chongzhi":
                        stringBuffer.append("完成首充可赠送该礼物");
                        break;
                    case "bojue":
                        stringBuffer.append("成为伯爵可赠送该礼物");
                        break;
                    case "qishi":
                        stringBuffer.append("成为骑士可赠送该礼物");
                        break;
                    case "houjue":
                        stringBuffer.append("成为侯爵可赠送该礼物");
                        break;
                    default:
                        stringBuffer.append("该礼物需要解锁");
                        break;
                }
            }else {
                stringBuffer.append("未加锁");
            }
            return stringBuffer.toString();
        }

        /**
         * Maps looktype to a level held as a string, not a number. With look true, "bojue" gives
         * "5", "junwang" gives "8" and "qishi" gives "2.5", and Integer.parseInt would throw on
         * "2.5". "chongzhi", which has a message in getParseLockType, has no case here and gives
         * "0".
         */
        public String getNobleLevel(){
            if (look){
                // Like the switch in getParseLockType, this throws NullPointerException if look is
                // true and looktype is null.
                switch (looktype) {
                    case "bojue":
                        return "5";
                    case "zijue":
                        return "4";
                    case "qishi":
                        return "2.5";
                    case "nanjue":
                        return "3";
                    case "houjue":
                        return "6";
                    case "gongjue":
                        return "7";
                    case "junwang":
                        return "8";
                    default:
                        return "0";
                }
            }
            // Reached only when look is false, so an entry that is not locked always reports "0".
            return "0";
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format that GrabsBean(Parcel) reads. A new field has to
            // go at the same position in both methods.
            dest.writeString(this.id);
            dest.writeString(this.grab_name);
            dest.writeString(this.img);
            dest.writeString(this.grab_price);
            dest.writeString(this.silver);
            dest.writeString(this.is_luck);
            dest.writeString(this.comment);
            dest.writeString(this.weight);
            dest.writeString(this.category);
            dest.writeString(this.drawableId);
            dest.writeString(this.cid);
            dest.writeString(this.webp);
            dest.writeString(this.svga);
            dest.writeString(this.reasure_open_svga);
            dest.writeString(this.reasure_gift_svga);
            dest.writeString(this.charge_assign);
            dest.writeString(this.getcoin);
            dest.writeString(this.grab_shell_price);
            // The three booleans go out as bytes 1 or 0, interleaved with looktype, and the
            // constructor reads them back as nonzero checks.
            dest.writeByte(this.look ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_reasure ? (byte) 1 : (byte) 0);
            dest.writeString(this.looktype);
            dest.writeByte(this.isSelection ? (byte) 1 : (byte) 0);
            dest.writeInt(this.tsType);
            dest.writeInt(this.tag_type);
            dest.writeString(this.animation);
        }

        /**
         * Reads fields in exactly the order they were written; one read out of place shifts every
         * later value onto the wrong field.
         */
        protected GrabsBean(Parcel in) {
            this.id = in.readString();
            this.grab_name = in.readString();
            this.img = in.readString();
            this.grab_price = in.readString();
            this.silver = in.readString();
            this.is_luck = in.readString();
            this.comment = in.readString();
            this.weight = in.readString();
            this.category = in.readString();
            this.drawableId = in.readString();
            this.cid = in.readString();
            this.webp = in.readString();
            this.svga = in.readString();
            this.reasure_open_svga = in.readString();
            this.reasure_gift_svga = in.readString();
            this.charge_assign = in.readString();
            this.getcoin = in.readString();
            this.grab_shell_price = in.readString();
            this.look = in.readByte() != 0;
            this.is_reasure = in.readByte() != 0;
            this.looktype = in.readString();
            this.isSelection = in.readByte() != 0;
            this.tsType = in.readInt();
            this.tag_type = in.readInt();
            this.animation = in.readString();
        }

        /**
         * Lets Parcel rebuild single entries, and lets typed list reads rebuild lists of
         * GrabsBean.
         */
        public static final Parcelable.Creator<GrabsBean> CREATOR = new Parcelable.Creator<GrabsBean>() {
            @Override
            public GrabsBean createFromParcel(Parcel source) {
                return new GrabsBean(source);
            }

            @Override
            public GrabsBean[] newArray(int size) {
                return new GrabsBean[size];
            }
        };
    }

    /**
     * Three remaining-balance amounts kept as strings. It is Serializable only, and GiftModel's
     * parcel form leaves it out.
     */
    public static class CapitalBean implements Serializable {

        private String coin_remain;
        private String diamond_remain;
        private String silver_remain;

        public String getCoin_remain() {
            return coin_remain;
        }

        public String getDiamond_remain() {
            return diamond_remain;
        }

        public String getSilver_remain() {
            return silver_remain;
        }

        public void setCoin_remain(String coin_remain) {
            this.coin_remain = coin_remain;
        }

        public void setDiamond_remain(String diamond_remain) {
            this.diamond_remain = diamond_remain;
        }

        public void setSilver_remain(String silver_remain) {
            this.silver_remain = silver_remain;
        }
    }

    /**
     * Holds one dice string. Like CapitalBean, it is Serializable only and does not go through
     * GiftModel's parcel.
     */
    public static class SpecialBean implements Serializable {
        private String dice;

        public String getDice() {
            return dice;
        }

        public void setDice(String dice) {
            this.dice = dice;
        }
    }
}
