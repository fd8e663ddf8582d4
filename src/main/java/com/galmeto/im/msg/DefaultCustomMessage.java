package com.galmeto.im.msg;

import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

/**
 * A custom message no parser knows: kept with its raw userAction and value.
 */
public class DefaultCustomMessage extends BaseCustomMessage {

    public DefaultCustomMessage(TIMMessage message) {
        super(message);
    }

    @Override
    protected JSONObject packValueJson(JSONObject valueObj) {
        return valueObj;
    }

    @Override
    protected void parseData(JSONObject data) {
    }

    @Override
    public String getConvShowContent() {
        return "";
    }
}
