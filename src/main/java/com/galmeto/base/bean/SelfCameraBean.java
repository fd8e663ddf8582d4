package com.galmeto.base.bean;

/**
 * The data of ConfigService.getAndroidSelfUid: is_self tells whether the user may use the own
 * camera.
 */
public class SelfCameraBean {
    private boolean is_self;

    public boolean isIs_self() {
        return is_self;
    }
}
