/*
 * Holds one mailbox list entry: an id, the sender's nickname, a read marker, a time string and a
 * status code. Because it is Serializable, it can be passed as a whole in a Bundle or Intent
 * extra.
 */
package com.galmeto.base.bean;

import java.io.Serializable;

public class MailBoxItemBean implements Serializable {
    private int id;
    private String from_nickname;
    /**
     * The read marker is a String, not a boolean, so callers compare its text rather than test a
     * flag.
     */
    private String is_read;
    private String init_time;
    /**
     * An int that defaults to 0 when it is not set.
     */
    private int status;

    public String getFrom_nickname() {
        return from_nickname;
    }

    public int getId() {
        return id;
    }

    public String getInit_time() {
        return init_time;
    }

    public String getIs_read() {
        return is_read;
    }

    public int getStatus() {
        return status;
    }

    public void setFrom_nickname(String from_nickname) {
        this.from_nickname = from_nickname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
