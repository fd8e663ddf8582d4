/*
 * Bundles a content string, a list of path strings and an int uid with plain accessors; the paths
 * list is stored and returned by reference, not copied.
 */
package com.galmeto.base.bean;

import java.util.List;

public class UploadBlindBean {

    private String content;
    private List<String> paths;
    private int uid;

    public String getContent() {
        return content;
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

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
