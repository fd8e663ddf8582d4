package com.galmeto.base.bean;

/**
 * The session a sign-in answers with (live/login, live/touristlogin, live/openclientlogin,
 * live/autoLogin, live/switchLogin). Kept as JSON by UserInfoManager.
 */
public class LoginModel {
    private int uid;
    private String token;
    private boolean isNewX;
    private boolean ismanager;
    private boolean openAdolescent;
    private OrganizeUserTypeBean organizeUserType;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    /**
     * True when this sign-in created the account.
     */
    public boolean isNewX() {
        return isNewX;
    }

    public boolean isIsmanager() {
        return ismanager;
    }

    /**
     * Youth mode is on.
     */
    public boolean isOpenAdolescent() {
        return openAdolescent;
    }

    public void setOpenAdolescent(boolean openAdolescent) {
        this.openAdolescent = openAdolescent;
    }

    public OrganizeUserTypeBean getOrganizeUserType() {
        return organizeUserType;
    }
}
