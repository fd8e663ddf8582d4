/*
 * A custom message whose type is set by the caller; it has no fields of its own, reads nothing
 * from the payload and shows empty text in the conversation list.
 */
package com.galmeto.base.msg.custom;

import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息
 */
public class BannerRedMsg extends BaseCustomMessage {

    public BannerRedMsg(TIMMessage timMessage) {
        super(timMessage);
    }

    public BannerRedMsg(int type) {
        super(type);
    }

    /**
     * 返回 消息列表文字
     */
    @Override
    public String getConvShowContent() {
        return "";
    }

    /**
     * 组装自定义消息
     */
    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        return null;
    }

    @Override
    protected void parseData(JSONObject data) {

    }
}
