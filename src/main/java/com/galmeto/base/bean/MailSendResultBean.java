/*
 * Wraps one int mail id, which stays 0 until setMail_id is called.
 */
package com.galmeto.base.bean;

public class MailSendResultBean {
    int mail_id;

    public int getMail_id() {
        return mail_id;
    }

    public void setMail_id(int mail_id) {
        this.mail_id = mail_id;
    }
}
