/*
 * Holds sign-in display state: two icon strings plus several int flags and counters. The icon
 * fields start as empty strings, so their getters return "" rather than null until a setter stores
 * something else. Every int starts at 0, including popup_type and is_popup, which are declared
 * below their accessors.
 */
package com.galmeto.base.bean;

public class SignBean {
    /**
     * Passing null to setSign_timeIcon or setSign_icon replaces the empty-string default, so
     * getters can then return null.
     */
    private String sign_timeIcon="";
    private String sign_icon="";
    private int is_hh_show;
    private int surplus_time;
    private int is_finish;

    public int getPopup_type() {
        return popup_type;
    }

    public void setPopup_type(int popup_type) {
        this.popup_type = popup_type;
    }
    private int popup_type;

    public int getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(int is_popup) {
        this.is_popup = is_popup;
    }
    private int is_popup;

    public String getSign_timeIcon() {
        return sign_timeIcon;
    }

    public void setSign_timeIcon(String sign_timeIcon) {
        this.sign_timeIcon =sign_timeIcon;
    }

    public String getSign_icon() {
        return sign_icon;
    }

    public void setSign_icon(String sign_icon) {
        this.sign_icon = sign_icon;
    }

    public int getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(int is_finish) {
        this.is_finish = is_finish;
    }
    public int getIs_hh_show() {
        return is_hh_show;
    }

    public void setIs_hh_show(int is_hh_show) {
        this.is_hh_show = is_hh_show;
    }


    public int getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }

}
