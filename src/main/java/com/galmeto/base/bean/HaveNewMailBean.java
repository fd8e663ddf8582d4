/*
 * Carries a user id and one boolean flag with plain accessors, and unset values read as 0 and
 * false.
 */
package com.galmeto.base.bean;

public class HaveNewMailBean {
    int uid;
    boolean have_new;

    public int getUid() {
        return uid;
    }

    public boolean isHave_new() {
        return have_new;
    }

    public void setHave_new(boolean have_new) {
        this.have_new = have_new;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
