/*
 * Plain holder for a uid, a content string with a list of parameters, and an int version, with
 * getters and setters and no other logic.
 */
package com.galmeto.base.bean;

import java.util.List;

public class XuanXiuTopBean {
    private String content;
    private List<String> contentParams;
    private String uid;
    private int ver;

    public String getContent() {
        return this.content;
    }

    public List<String> getContentParams() {
        return this.contentParams;
    }

    public String getUid() {
        return this.uid;
    }

    public int getVer() {
        return this.ver;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes by the caller show through
     * getContentParams.
     */
    public void setContentParams(List<String> contentParams) {
        this.contentParams = contentParams;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
