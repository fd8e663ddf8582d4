/*
 * Holds the full detail of one mail: its id, time strings, status, whether the current side is the
 * sender, both parties' user data, the message text and a list of item entries. It holds no logic,
 * only getters and setters, and is not Serializable. Each field, including the two user records
 * and the item list, stays null until it is set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class MailDetailBean {
    private String id;
    private String expire_time;
    private String init_time;
    /**
     * The status is an int code, 0 when not set, while the mailbox list's is_read uses a String.
     */
    private int status;
    /**
     * The getter for this flag is named isIs_sender. It is false on a bean where it was never set.
     */
    private boolean is_sender;
    /**
     * The sender (s_) and receiver (r_) records share the UserDataBean type, so the same display
     * code can render either one.
     */
    private UserDataBean s_user_data;
    private UserDataBean r_user_data;
    private String msg;
    /**
     * The list holds MailPropMsgBean elements and is returned and stored by reference. A change
     * made to the list after setItems shows through getItems.
     */
    private List<MailPropMsgBean> items;

    public String getExpire_time() {
        return expire_time;
    }

    public String getId() {
        return id;
    }

    public String getInit_time() {
        return init_time;
    }

    public List<MailPropMsgBean> getItems() {
        return items;
    }

    public String getMsg() {
        return msg;
    }

    public UserDataBean getR_user_data() {
        return r_user_data;
    }

    public UserDataBean getS_user_data() {
        return s_user_data;
    }

    public int getStatus() {
        return status;
    }

    public boolean isIs_sender() {
        return is_sender;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInit_time(String init_time) {
        this.init_time = init_time;
    }

    public void setIs_sender(boolean is_sender) {
        this.is_sender = is_sender;
    }

    public void setItems(List<MailPropMsgBean> items) {
        this.items = items;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setR_user_data(UserDataBean r_user_data) {
        this.r_user_data = r_user_data;
    }

    public void setS_user_data(UserDataBean s_user_data) {
        this.s_user_data = s_user_data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A minimal user record with an int id, an avatar string and a nickname.
     */
    public static class UserDataBean {
        private int id;
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * An item with a name, an image and a count. All three are strings, so num is kept as text.
     */
    public static class ItemsBean {
        private String name;
        private String img;
        private String num;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
