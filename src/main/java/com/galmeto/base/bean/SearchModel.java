/*
 * Holds one user row from a search result: avatar, ids, names, counters and follow state. The
 * types are mixed. level and showfollowbtn are ints and follow is a boolean, while uid, fans,
 * vip_level and xanchor are strings. Numeric use of those strings needs parsing first, and that
 * can throw NumberFormatException on null or non-numeric text.
 */
package com.galmeto.base.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing the
 * fields breaks reading rows serialized earlier.
 */
public class SearchModel implements Serializable {


    /**
     * avatar : http://img.example/image/default_user_avatar.png
     * level : 1
     * uid : 100000001
     * rename : demo_user
     * nickname : demo_user
     * xanchor : 0
     * fans : 0
     * vip_level : 0
     * follow : false
     * showfollowbtn : 1
     */

    private String avatar;
    private int level;
    private String uid;
    private String rename;
    private String nickname;
    private String xanchor;
    private String fans;
    private String vip_level;
    /**
     * Reads false when never set.
     */
    private boolean follow;
    /**
     * Reads 0 when never set.
     */
    private int showfollowbtn;


    public String getAvatar() {
        return avatar;
    }

    public String getFans() {
        return fans;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRename() {
        return rename;
    }

    public int getShowfollowbtn() {
        return showfollowbtn;
    }

    public String getUid() {
        return uid;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getXanchor() {
        return xanchor;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public void setShowfollowbtn(int showfollowbtn) {
        this.showfollowbtn = showfollowbtn;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public void setXanchor(String xanchor) {
        this.xanchor = xanchor;
    }
}
