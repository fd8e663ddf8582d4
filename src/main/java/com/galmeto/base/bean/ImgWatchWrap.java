/*
 * Carries one viewer image across a Parcel: writeToParcel and the Parcel constructor move the
 * three fields in the same order, and CREATOR lets Android rebuild it.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the image viewer: thumbnail is shown first, highQuality (may be null or empty) on
 * demand; isNeedShowButton shows the viewer's button.
 */
public class ImgWatchWrap implements Parcelable {
    private String thumbnail;
    /**
     * Private with no setter, so within this class only the Parcel constructor gives it a value; a
     * new instance holds null.
     */
    private String highQuality;
    private boolean isNeedShowButton;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getHighQuality() {
        return highQuality;
    }

    public boolean isNeedShowButton() {
        return isNeedShowButton;
    }

    public void setNeedShowButton(boolean needShowButton) {
        isNeedShowButton = needShowButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnail);
        dest.writeString(this.highQuality);
        // The flag travels as a byte, 1 for true and 0 for false.
        dest.writeByte(this.isNeedShowButton ? (byte) 1 : (byte) 0);
    }

    public ImgWatchWrap() {
    }

    protected ImgWatchWrap(Parcel in) {
        this.thumbnail = in.readString();
        this.highQuality = in.readString();
        // Any non-zero byte reads as true, matching the 1 written above; this read must stay
        // third.
        this.isNeedShowButton = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ImgWatchWrap> CREATOR = new Parcelable.Creator<ImgWatchWrap>() {
        @Override
        public ImgWatchWrap createFromParcel(Parcel source) {
            return new ImgWatchWrap(source);
        }

        @Override
        public ImgWatchWrap[] newArray(int size) {
            return new ImgWatchWrap[size];
        }
    };
}
