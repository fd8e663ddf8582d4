/*
 * Gift entry with the same fields and lock lookups as GiftModel.GrabsBean, plus a send count
 * selceteNum and a camp string, with empty-string defaults on several strings. It is Serializable
 * and Parcelable: writeToParcel writes 27 values in a fixed order and the Parcel constructor reads
 * them back in that same order, so the two must change together. newMultiLick is the only field
 * left out of the parcel. getParseLockType and getNobleLevel turn look and looktype into a message
 * and a level string.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabValueBean implements Serializable, Parcelable {

    private String id;
    private String grab_name;
    private String img;
    private String grab_price;
    private String silver;
    private String is_luck;
    private String comment;
    private String weight;
    private String category;
    /**
     * Empty for new objects; the Parcel constructor overwrites it, and a null that was written
     * comes back as null.
     */
    private String drawableId = "";
    private String cid;
    private String webp;
    private String svga;
    private String reasure_open_svga = "";//启示开启动效
    private String reasure_gift_svga = "";//启示转赠动效
    private String charge_assign;
    private String getcoin;
    private String grab_shell_price = "";
    private boolean look;
    private boolean is_reasure;
    /**
     * Because it starts empty, a new object with look set true but no looktype falls to the
     * default branches instead of throwing. A null set through setLooktype or read from a parcel
     * would still throw at the switch.
     */
    private String looktype = "";
    private boolean isSelection = false;
    private int tsType;
    /**
     * Not parceled, so it is null in any copy made by CREATOR.
     */
    private ArrayList<String> newMultiLick;
    private int tag_type;
    private int selceteNum = 1;//礼物赠送的数量，这个默认是1
    private String camp = "";//礼物阵营
    private String animation = "";


    /**
     * Keeps the field initializers: selceteNum 1, empty strings for drawableId, both svga effect
     * fields, grab_shell_price, looktype, camp and animation, and Java defaults for every other
     * field.
     */
    public GrabValueBean() {
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getCamp() {
        return camp;
    }

    public void setCamp(String camp) {
        this.camp = camp;
    }

    /**
     * Returns the send count. It starts at 1 and is carried through parcels, so a copy keeps any
     * count set earlier.
     */
    public int getSelceteNum() {
        return selceteNum;
    }

    public void setSelceteNum(int selceteNum) {
        this.selceteNum = selceteNum;
    }

    public String getGrab_shell_price() {
        return grab_shell_price;
    }

    public void setGrab_shell_price(String grab_shell_price) {
        this.grab_shell_price = grab_shell_price;
    }

    public ArrayList<String> getNewMultiLick() {
        return newMultiLick;
    }

    public void setNewMultiLick(ArrayList<String> newMultiLick) {
        this.newMultiLick = newMultiLick;
    }

    public String getId() {
        return id;
    }

    public String getGrab_name() {
        return grab_name;
    }

    public String getImg() {
        return img;
    }

    public String getGrab_price() {
        return grab_price;
    }

    public String getSilver() {
        return silver;
    }

    public String getIs_luck() {
        return is_luck;
    }

    public String getComment() {
        return comment;
    }

    public String getWeight() {
        return weight;
    }

    public String getCategory() {
        return category;
    }

    public String getDrawableId() {
        return drawableId;
    }

    public String getCid() {
        return cid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGrab_name(String grab_name) {
        this.grab_name = grab_name;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setGrab_price(String grab_price) {
        this.grab_price = grab_price;
    }

    public void setSilver(String silver) {
        this.silver = silver;
    }

    public void setIs_luck(String is_luck) {
        this.is_luck = is_luck;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDrawableId(String drawableId) {
        this.drawableId = drawableId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }

    public String getWebp() {
        return webp;
    }

    public int getTag_type() {
        return tag_type;
    }

    public void setTag_type(int tag_type) {
        this.tag_type = tag_type;
    }

    public void setSelection(boolean selection) {
        isSelection = selection;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getReasure_open_svga() {
        return reasure_open_svga;
    }

    public void setReasure_open_svga(String reasure_open_svga) {
        this.reasure_open_svga = reasure_open_svga;
    }

    public String getReasure_gift_svga() {
        return reasure_gift_svga;
    }

    public void setReasure_gift_svga(String reasure_gift_svga) {
        this.reasure_gift_svga = reasure_gift_svga;
    }

    public int getTsType() {
        return tsType;
    }

    public boolean isSelection() {
        return isSelection;
    }

    public String getCharge_assign() {
        return charge_assign;
    }

    public void setCharge_assign(String charge_assign) {
        this.charge_assign = charge_assign;
    }

    public String getGetcoin() {
        return getcoin;
    }

    public void setGetcoin(String getcoin) {
        this.getcoin = getcoin;
    }

    public void setTsType(int tsType) {
        this.tsType = tsType;
    }

    public boolean isLook() {
        return look;
    }

    public void setLook(boolean look) {
        this.look = look;
    }

    public boolean isIs_reasure() {
        return is_reasure;
    }

    public void setIs_reasure(boolean is_reasure) {
        this.is_reasure = is_reasure;
    }

    public String getLooktype() {
        return looktype;
    }

    public void setLooktype(String looktype) {
        this.looktype = looktype;
    }

    /**
     * Uses the same mapping as GrabsBean.getParseLockType. With look false it returns the
     * else-branch text; with look true it returns one of the eight keyed texts, or the default
     * text for any other key, including the initial empty looktype.
     */
    public String getParseLockType() {
        StringBuffer stringBuffer = new StringBuffer();
        if (look) {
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
        } else
            stringBuffer.append("未加锁");

        return stringBuffer.toString();
    }

    /**
     * Returns a level string. With look true, "houjue" gives "6", "gongjue" gives "7" and "qishi"
     * gives "2.5", which is not an integer. "chongzhi", the empty default key, and look false all
     * give "0".
     */
    public String getNobleLevel() {
        if (look)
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
        else
            return "0";
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first 25 writes follow GrabsBean's order exactly. camp and then selceteNum are
        // appended after animation, and the constructor reads them in that same sequence.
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
        // Booleans are written as bytes 1 or 0 and read back as nonzero checks.
        dest.writeByte(this.look ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_reasure ? (byte) 1 : (byte) 0);
        dest.writeString(this.looktype);
        dest.writeByte(this.isSelection ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tsType);
        dest.writeInt(this.tag_type);
        dest.writeString(this.animation);
        dest.writeString(this.camp);
        // Written last, so an unparceled copy keeps the chosen count instead of returning to the
        // default of 1.
        dest.writeInt(this.selceteNum);
    }

    /**
     * Rebuilds every parceled field in write order, replacing the field initializers. A null camp
     * or animation that was written out therefore comes back as null, not empty.
     */
    protected GrabValueBean(Parcel in) {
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
        this.camp = in.readString();
        this.selceteNum = in.readInt();
    }

    /**
     * Android finds this public static field by name when it rebuilds GrabValueBean objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<GrabValueBean> CREATOR = new Parcelable.Creator<GrabValueBean>() {
        @Override
        public GrabValueBean createFromParcel(Parcel source) {
            return new GrabValueBean(source);
        }

        @Override
        public GrabValueBean[] newArray(int size) {
            // Returns an array of nulls of the given size, for Parcel to fill.
            return new GrabValueBean[size];
        }
    };
}
