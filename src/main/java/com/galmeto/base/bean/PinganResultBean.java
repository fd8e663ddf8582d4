/*
 * Carries a user result record between Android components as a Parcelable. writeToParcel flattens
 * the seven fields in a fixed order, and the protected Parcel constructor reads them back in that
 * same order. CREATOR is the entry point the platform calls to rebuild one instance or an array of
 * them. The no-argument constructor plus the setters give a second way to build an instance field
 * by field.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PinganResultBean implements Parcelable {

    private String uid;
    private String nickname;
    private String avatar;
    private String auid;
    private String prop;
    private String prid;
    private int ver;

    /**
     * Leaves every String null and ver at 0 until the setters fill them.
     */
    public PinganResultBean() {

    }

    public String getAuid() {
        return auid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPrid() {
        return prid;
    }

    public String getProp() {
        return prop;
    }

    public String getUid() {
        return uid;
    }

    public int getVer() {
        return ver;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.auid);
        dest.writeString(this.prop);
        dest.writeString(this.prid);
        dest.writeInt(this.ver);
    }

    protected PinganResultBean(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.auid = in.readString();
        this.prop = in.readString();
        this.prid = in.readString();
        this.ver = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR, because Android looks it up by that name when
     * unparceling this class.
     */
    public static final Parcelable.Creator<PinganResultBean> CREATOR = new Parcelable.Creator<PinganResultBean>() {
        @Override
        public PinganResultBean createFromParcel(Parcel source) {
            return new PinganResultBean(source);
        }

        @Override
        public PinganResultBean[] newArray(int size) {
            return new PinganResultBean[size];
        }
    };
}
