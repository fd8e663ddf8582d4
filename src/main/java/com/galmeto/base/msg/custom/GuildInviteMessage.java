/*
 * Wraps a guild invitation, type 58, whose payload is the whole InviteModel. packValueJson turns
 * the model into JSON text with JsonUtil, reads that back as a Map and returns a new JSONObject,
 * so the data object passed in is not used. parseData reverses this by turning the entire payload
 * into an InviteModel.
 */
package com.galmeto.base.msg.custom;

import com.quararen.json.JsonUtil;
import com.galmeto.base.bean.InviteModel;
import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公会邀请
 */
public class GuildInviteMessage extends BaseCustomMessage {
    public InviteModel inviteModel;

    public GuildInviteMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        String json = JsonUtil.toJson(inviteModel);
        Map<String, Object> map = JsonUtil.fromJson(json, Map.class);
        return new JSONObject(map);
    }

    @Override
    protected void parseData(JSONObject data) {
        inviteModel = JsonUtil.fromJson(data.toString(), InviteModel.class);
    }

    public GuildInviteMessage(InviteModel inviteModel) {
        super(58);
        this.inviteModel = inviteModel;
    }

    @Override
    public String getConvShowContent() {
        return "[公会邀请]";
    }

}
