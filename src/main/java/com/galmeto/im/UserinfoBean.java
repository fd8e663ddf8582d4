/*
 * Holds one user's profile as four mutable strings (id, nickname, avatar URL and signature), all
 * set together by the constructor and each read or replaced through its own getter and setter.
 */
package com.galmeto.im;

public class UserinfoBean {
    /**
     * Package-private, so classes in this package can read or write these fields without the
     * accessors.
     */
    String userId;
    String nickName;
    String avatarUrl;
    String signature;

    public UserinfoBean(String userId, String nickName, String avatarUrl, String signature) {
        this.userId = userId;
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.signature = signature;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
