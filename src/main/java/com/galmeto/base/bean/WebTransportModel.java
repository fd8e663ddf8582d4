/*
 * Bundles a URL, a title, ids, amounts and several display flags into one Serializable value, so
 * it can go wherever Java serialization is accepted. Most fields are public and also have getters
 * and setters, so callers may use either. Beyond holding values, only toString does any work.
 */
package com.galmeto.base.bean;

import java.io.Serializable;

public class WebTransportModel implements Serializable {
    public String apiv;
    /**
     * cover has package access, unlike the public fields, so code outside this package reaches it
     * only through getCover and setCover.
     */
    String cover;
    public String deviceId;
    public String diamond;
    public String money;
    public String months;
    public String title;
    public String uid;
    public String url;
    /**
     * auid and inviteLogid start as empty strings rather than null, while apiv, deviceId, diamond,
     * money, months, title, uid and url start null.
     */
    public String auid = "";
    public int burType = 0;
    public String inviteLogid = "";
    public boolean isTrans = false;
    public boolean isTransBar = false;
    /**
     * isNeedState and isReadProtocol default to true. The other boolean flags default to false.
     */
    public boolean isNeedState = true;
    public boolean isReadProtocol = true;
    /**
     * isRecharge and rechargeType have no accessors here, so callers read and write them as public
     * fields. rechargeType starts as RechargeType.Unkwon.
     */
    public boolean isRecharge = false;
    public RechargeType rechargeType = RechargeType.Unkwon;

    public String getApiv() {
        return this.apiv;
    }

    public String getAuid() {
        return this.auid;
    }

    public int getBurType() {
        return this.burType;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDiamond() {
        return this.diamond;
    }

    public String getInviteLogid() {
        return this.inviteLogid;
    }

    public String getMoney() {
        return this.money;
    }

    public String getMonths() {
        return this.months;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isNeedState() {
        return this.isNeedState;
    }

    public boolean isReadProtocol() {
        return this.isReadProtocol;
    }

    public boolean isTrans() {
        return this.isTrans;
    }

    public boolean isTransBar() {
        return this.isTransBar;
    }

    public void setApiv(String apiv) {
        this.apiv = apiv;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setBurType(int burType) {
        this.burType = burType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setInviteLogid(String inviteLogid) {
        this.inviteLogid = inviteLogid;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setNeedState(boolean isNeedState) {
        this.isNeedState = isNeedState;
    }

    public void setReadProtocol(boolean isReadProtocol) {
        this.isReadProtocol = isReadProtocol;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrans(boolean isTrans) {
        this.isTrans = isTrans;
    }

    public void setTransBar(boolean isTransBar) {
        this.isTransBar = isTransBar;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only url, title, diamond, auid, uid, money and months. A null field shows as the word
     * null inside its quotes, for example url='null'.
     */
    @Override
    public String toString() {
        return "WebTransportModel{url='" + this.url + "', title='" + this.title + "', diamond='" + this.diamond + "', auid='" + this.auid + "', uid='" + this.uid + "', money='" + this.money + "', months='" + this.months + "'}";
    }
}
