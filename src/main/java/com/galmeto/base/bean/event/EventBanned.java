package com.galmeto.base.bean.event;

/**
 * Posted when a web page has muted userId for duration.
 */
public class EventBanned {

    public String userId;

    public int duration;

    public EventBanned(String userId, int duration) {
        this.userId = userId;
        this.duration = duration;
    }
}
