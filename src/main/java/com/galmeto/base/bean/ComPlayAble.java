/*
 * Holds a cover and a video path, serves them through PlayAble (the path parsed as a Uri on each
 * call) and can travel in a Parcel, for example in an Intent or Bundle.
 */
package com.galmeto.base.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain playable item: a cover image and the path or address of the video.
 */
public class ComPlayAble implements PlayAble, Parcelable {
    private String cover;
    private String path;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String getVideoCover() {
        return cover;
    }

    @Override
    public Uri getPlayUrl() {
        return Uri.parse(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cover);
        // The Parcel constructor reads the fields back in this same order, cover then path; a new
        // field must go at the same place in both.
        dest.writeString(this.path);
    }

    public ComPlayAble() {
    }

    protected ComPlayAble(Parcel in) {
        this.cover = in.readString();
        this.path = in.readString();
    }

    /**
     * Android rebuilds instances through this CREATOR when the object is read from a Parcel.
     */
    public static final Parcelable.Creator<ComPlayAble> CREATOR = new Parcelable.Creator<ComPlayAble>() {
        @Override
        public ComPlayAble createFromParcel(Parcel source) {
            return new ComPlayAble(source);
        }

        @Override
        public ComPlayAble[] newArray(int size) {
            return new ComPlayAble[size];
        }
    };
}
