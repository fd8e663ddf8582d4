/*
 * Holds two string lists, content and hot. Each is null until its setter runs, and the getters
 * return the stored list itself, not a copy.
 */
package com.galmeto.base.bean;

import java.util.List;

public class SelectCityBean {

    private List<String> content;
    private List<String> hot;


    public List<String> getContent() {
        return content;
    }

    public List<String> getHot() {
        return hot;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setHot(List<String> hot) {
        this.hot = hot;
    }

}
