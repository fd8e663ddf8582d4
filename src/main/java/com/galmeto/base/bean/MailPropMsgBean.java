package com.galmeto.base.bean;

/**
 * One entry of MailDetailBean.items. The app reads none of its fields.
 */
public class MailPropMsgBean {
}
