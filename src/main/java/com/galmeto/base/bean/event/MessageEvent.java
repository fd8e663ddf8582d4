package com.galmeto.base.bean.event;

/**
 * A named EventBus event ("CLOSE_WEB", "OPEN_VIP", "refresh", "BIND_SUCCESS_REFRESH_WEB", ...),
 * with an optional text payload (a page address or gift JSON).
 */
public class MessageEvent {

    public String message;

    public String data;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }
}
