package com.galmeto.base.bean;

/**
 * One row of the fans list (/q100/myfans) or the follow list (/q100/myconcern). is_concern says
 * the user follows this person; on the fans list isFollow carries the same.
 */
public class CpncernModel {
    private String uid;
    private String avatar;
    private String nickname;
    private String sign;
    private int level;
    private boolean is_concern;
    private boolean isFollow;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public int getLevel() {
        return level;
    }

    public boolean isIs_concern() {
        return is_concern;
    }

    public void setIs_concern(boolean is_concern) {
        this.is_concern = is_concern;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
