/*
 * Carries one moment between the list and detail screens: the getters feed the views, the three
 * setters change the like count, the like flag and the heat after the object is built, and the
 * Parcelable pair moves all ten fields in one fixed order so the detail screen gets back an equal
 * copy.
 */
package com.galmeto.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One moment of the square (MomentService.momentList / singmoment). A moment carries pictures
 * (pic_path) or a video (video_path, empty when none). heat_num is a numeric string. Passed to the
 * detail screens as the Parcelable extra "dynamicItem".
 */
public class MomentModel implements Parcelable {
    private String authid;
    private String uid;
    private String avatar;
    private String nickname;
    private String content;
    private List<String> pic_path;
    private String video_path;
    private int like_num;
    private boolean is_like;
    private String heat_num;

    public String getAuthid() {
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

    public List<String> getPic_path() {
        return pic_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public String getHeat_num() {
        return heat_num;
    }

    /**
     * Heat is kept as text, so any sum happens outside this class: for example "12" plus an
     * addHeat of "3" must be parsed to 15 and set back as "15".
     */
    public void setHeat_num(String heat_num) {
        this.heat_num = heat_num;
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as MomentModel(Parcel).
        dest.writeString(this.authid);
        dest.writeString(this.uid);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeString(this.content);
        // A null pic_path is written as a length of -1 and read back as null, so readers of
        // getPic_path must still allow for null.
        dest.writeStringList(this.pic_path);
        dest.writeString(this.video_path);
        dest.writeInt(this.like_num);
        // The flag travels as one byte, 1 for true and 0 for false; the Parcel constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.is_like ? (byte) 1 : (byte) 0);
        dest.writeString(this.heat_num);
    }

    /**
     * Lets the object be built empty and filled by field, apart from the Parcel constructor.
     */
    public MomentModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or moving a field on one
     * side only would shift every later value into the wrong field.
     */
    protected MomentModel(Parcel in) {
        this.authid = in.readString();
        this.uid = in.readString();
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.content = in.readString();
        // Builds a new ArrayList from the parcel, so the copy does not share its list with the
        // sender.
        this.pic_path = in.createStringArrayList();
        this.video_path = in.readString();
        this.like_num = in.readInt();
        this.is_like = in.readByte() != 0;
        this.heat_num = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the extra; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<MomentModel> CREATOR = new Parcelable.Creator<MomentModel>() {
        @Override
        public MomentModel createFromParcel(Parcel source) {
            return new MomentModel(source);
        }

        @Override
        public MomentModel[] newArray(int size) {
            return new MomentModel[size];
        }
    };
}
