package com.galmeto.base.bean;

/**
 * A gift animation handed to BackpackListener.showGiftAnim; DataBean is the part kept in
 * OutGiftWrap. The app reads none of their fields.
 */
public class GiftAnimationModel {

    public static class DataBean {
    }
}
