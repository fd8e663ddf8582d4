/*
 * Holds a record with status, recipient nickname, init_time and id, all stored as strings. Numeric
 * use, such as sorting by init_time or comparing ids, needs parsing first, and the caller must
 * handle a null or non-numeric value.
 */
package com.galmeto.base.bean;

public class SendMailOverBean {

    /**
     * status : 1
     * to_nickname : demo_user
     * init_time : 1530869284
     * id : 23
     */

    private String status;
    private String to_nickname;
    private String init_time;
    private String id;

    public String getId() {
        return id;
    }

    public String getInit_time() {
        return init_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }
}
