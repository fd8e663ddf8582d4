/*
 * Generic wrapper pairing a List of T with an is_end text flag, a last_id string and an is_fake
 * int, with plain accessors only. Type erasure hides T at runtime, so whatever fills list must be
 * given the element type.
 */
package com.galmeto.base.bean;

import java.util.List;

public class LastIdModel<T> {

    /**
     * is_end : Y或N
     * last_id : 1
     * list : []
     */

    private String is_end;
    private String last_id;
    private List<T> list;

    private int is_fake;

    public int getIs_fake() {
        return is_fake;
    }

    public void setIs_fake(int is_fake) {
        this.is_fake = is_fake;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
