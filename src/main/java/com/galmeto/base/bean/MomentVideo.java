/*
 * Carries one short video to the video detail screen: it has getters only, so fields stay as
 * parsed or unparcelled, and the Parcelable pair moves all eight fields in one fixed order.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One short video (MomentService.shortVideo). path is the video address. Passed to the video
 * detail screen as the Parcelable extra "dynamicItem".
 */
public class MomentVideo implements Parcelable {
    /**
     * An int here, unlike the text authid of MomentModel, so it is written and read with writeInt
     * and readInt.
     */
    private int authid;
    private String uid;
    private String avatar;
    private String nickname;
    private String content;
    private String path;
    private int like_num;
    private boolean is_follow;

    public int getAuthid() {
        return authid;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public int getLike_num() {
        return like_num;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as MomentVideo(Parcel).
        dest.writeInt(this.authid);
        dest.writeString(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        dest.writeString(this.path);
        dest.writeInt(this.like_num);
        // The follow flag is one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        dest.writeByte(this.is_follow ? (byte) 1 : (byte) 0);
    }

    public MomentVideo() {
    }

    /**
     * Must read in the same order writeToParcel writes, or every later value lands in the wrong
     * field.
     */
    protected MomentVideo(Parcel in) {
        this.authid = in.readInt();
        this.uid = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.content = in.readString();
        this.path = in.readString();
        this.like_num = in.readInt();
        this.is_follow = in.readByte() != 0;
    }

    /**
     * Android looks up this field by name to rebuild the object; newArray only allocates nulls.
     */
    public static final Parcelable.Creator<MomentVideo> CREATOR = new Parcelable.Creator<MomentVideo>() {
        @Override
        public MomentVideo createFromParcel(Parcel source) {
            return new MomentVideo(source);
        }

        @Override
        public MomentVideo[] newArray(int size) {
            return new MomentVideo[size];
        }
    };
}
