/*
 * Holds one user found by a mail recipient search, with an id, a nickname, an avatar and a local
 * flag. It is Serializable so it can be passed between screens.
 */
package com.galmeto.base.bean;

import java.io.Serializable;

public class MailSearchUserBean implements Serializable {
    /**
     * Defaults to "0" rather than null, so getId returns "0" on a bean that was never given an id.
     */
    private String id="0";
    private String nickname;
    private String avatar;
    /**
     * Defaults to false. The setter is named setLocal, while the getter is isLocal.
     */
    private boolean isLocal=false;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
