/*
 * Carries the fields of a payment request as plain strings, each with a getter and setter. Nothing
 * is validated or converted, and a field that was never set reads as null, so callers fill every
 * value before handing the bean on.
 */
package com.quararen.lib_multi_share.platform.wx;

public class WxPayBean {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    /**
     * Kept as a String, so whatever text is set is returned unchanged, with no numeric parsing.
     */
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
