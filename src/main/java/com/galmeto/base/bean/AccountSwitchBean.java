/*
 * Holds account-switch data: two int flags, a message and the list of switchable accounts, each as
 * a ListBean. It is only plain fields with getters and setters, and nothing is validated or
 * defaulted, so list and msg stay null and the ints stay 0 until their setters run.
 */
package com.galmeto.base.bean;

import java.util.List;

public class AccountSwitchBean {
    private int canBinding;
    /**
     * Null until setList is called, with no empty-list default, so readers must handle both null
     * and empty.
     */
    private List<ListBean> list;
    private String msg;
    private int toAuth;

    public int getCanBinding() {
        return canBinding;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public int getToAuth() {
        return toAuth;
    }

    public void setCanBinding(int canBinding) {
        this.canBinding = canBinding;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setToAuth(int toAuth) {
        this.toAuth = toAuth;
    }

    /**
     * One account entry; is_current and init_time are ints and token and id are plain strings, all
     * stored exactly as passed with no checks.
     */
    public static class ListBean {
        private String avatar;
        private String id;
        private int init_time;
        private int is_current;
        private String nickname;
        private String token;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public int getInit_time() {
            return init_time;
        }

        public int getIs_current() {
            return is_current;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInit_time(int init_time) {
            this.init_time = init_time;
        }

        public void setIs_current(int is_current) {
            this.is_current = is_current;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
