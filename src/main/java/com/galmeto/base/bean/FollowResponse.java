package com.galmeto.base.bean;

import java.io.Serializable;

/**
 * Holds a code, a message, a yaMedals flag and a data payload of any type; the payload is exposed
 * only as a boolean, through isData.
 */
public class FollowResponse implements Serializable {
    private Object data;
    private int code;
    private String message;
    //粉丝榜靓号个性功能关注按钮是否正方形造型
    private boolean yaMedals;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * True only when data is a Boolean holding true; null, strings such as "true" and numbers all
     * give false, and instanceof rules out null before the unboxing cast.
     */
    public boolean isData() {
        return data instanceof Boolean && (boolean) data;
    }

    public boolean isYaMedals() {
        return yaMedals;
    }

    public void setYaMedals(boolean yaMedals) {
        this.yaMedals = yaMedals;
    }
}
