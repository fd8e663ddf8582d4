/*
 * Same shape as UploadBlindBean with an extra name string and an int mine_type; every member is a
 * plain getter or setter with no validation, and paths is kept as the caller's own list reference
 * rather than a copy.
 */
package com.galmeto.base.bean;

import java.util.List;

public class UploadInfoBean {

    private String content;
    private int mine_type;
    private String name;
    private List<String> paths;
    private int uid;

    public String getContent() {
        return content;
    }

    public int getMine_type() {
        return mine_type;
    }

    public String getName() {
        return name;
    }

    public List<String> getPaths() {
        return paths;
    }

    public int getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMine_type(int mine_type) {
        this.mine_type = mine_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
