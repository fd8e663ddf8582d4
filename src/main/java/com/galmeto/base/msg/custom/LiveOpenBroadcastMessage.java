/*
 * Carries a notice that a broadcast has started, type 61, whose payload is the whole LiveModel.
 * Packing passes the model through JsonUtil into a Map and returns a new JSONObject that holds
 * only the model's fields. Parsing turns the whole payload back into a LiveModel, and the
 * conversation list shows the fixed label "[开播提醒]".
 */
package com.galmeto.base.msg.custom;

import com.quararen.json.JsonUtil;
import com.galmeto.base.bean.LiveModel;
import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开播广播消息
 */
public class LiveOpenBroadcastMessage extends BaseCustomMessage {
    public LiveModel liveModel;

    public LiveOpenBroadcastMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        String json = JsonUtil.toJson(liveModel);
        Map<String, Object> map = JsonUtil.fromJson(json, Map.class);
        return new JSONObject(map);
    }

    @Override
    protected void parseData(JSONObject data) {
        liveModel = JsonUtil.fromJson(data.toString(), LiveModel.class);
    }

    public LiveOpenBroadcastMessage(LiveModel liveModel) {
        super(61);
        this.liveModel = liveModel;
    }

    @Override
    public String getConvShowContent() {
        return "[开播提醒]";
    }
}
