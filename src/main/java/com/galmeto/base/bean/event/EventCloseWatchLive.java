/*
 * Carries one flag telling listeners whether the live-room activity is closed.
 */
package com.galmeto.base.bean.event;

/**
 * 判断直播间活动是否关闭
 */
public class EventCloseWatchLive {

    public boolean close = false;

    public EventCloseWatchLive(boolean close) {
        this.close = close;
    }
}
