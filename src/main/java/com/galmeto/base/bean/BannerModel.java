/*
 * Carries one banner entry (title, image string or local drawable id, link, click type and display
 * flags) and lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order. open_type and isShowPot are
 * not part of that pair, so a copy rebuilt from a Parcel has them at 0 and false.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerModel implements Parcelable {

    private String title;
    private String img;
    private String href;
    /**
     * 判断图片展示的类型
     */
    private String flag;

    /**
     * 游戏的类型
     */
    private String id;
    /**
     * 点击事件的类型 是跳转网页？分类页还是游戏
     */
    private String onclick;

    private boolean isComplete = false;

    /**
     * 本地图片资源
     */
    private int imgRes;

    private int open_type;

    /**
     * Static accessor for CREATOR; it can only run after class initialisation, so it does not see
     * CREATOR as null even though it is declared above the field.
     */
    public static Creator<BannerModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * 备用参数
     */
    private String otherFlag;

    private boolean isShowPot;

    public String getFlag() {
        return flag;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getOnclick() {
        return onclick;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getOtherFlag() {
        return otherFlag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isShowPot() {
        return isShowPot;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setOtherFlag(String otherFlag) {
        this.otherFlag = otherFlag;
    }

    public void setShowPot(boolean showPot) {
        isShowPot = showPot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, hence 0.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(href);
        dest.writeString(flag);
        dest.writeString(id);
        dest.writeString(onclick);
        // The boolean travels as one byte, 1 or 0, and the constructor reads any non-zero byte
        // back as true.
        dest.writeByte(isComplete ? (byte) 1 : (byte) 0);
        dest.writeInt(imgRes);
        // The order of writes, from title to otherFlag, is the order the Parcel constructor reads
        // them; a new parcelled field has to go at the same position in both.
        dest.writeString(otherFlag);
    }

    /**
     * No-arg constructor for building banners through setters; every field starts at null, 0 or
     * false.
     */
    public BannerModel() {}

    public static final Parcelable.Creator<BannerModel> CREATOR =
            new Parcelable.Creator<BannerModel>() {
                @Override
                public BannerModel createFromParcel(Parcel in) {
                    return new BannerModel(in);
                }

                @Override
                public BannerModel[] newArray(int size) {
                    return new BannerModel[size];
                }
            };

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; any mismatch would shift
     * every later value into the wrong field.
     */
    protected BannerModel(Parcel in) {
        title = in.readString();
        img = in.readString();
        href = in.readString();
        flag = in.readString();
        id = in.readString();
        onclick = in.readString();
        isComplete = in.readByte() != 0;
        imgRes = in.readInt();
        otherFlag = in.readString();
    }
}
