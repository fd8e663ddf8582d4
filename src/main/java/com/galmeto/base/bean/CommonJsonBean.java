/*
 * Pairs a type string with a msgBody string; the fields are package-private and otherwise reached
 * through plain accessors.
 */
package com.galmeto.base.bean;

public class CommonJsonBean {

    String msgBody;
    String type;

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
