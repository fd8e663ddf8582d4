package com.galmeto.base.msg.custom;

import com.galmeto.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公会成员离开（被移出公会）消息，发到公会群里
 */
public class GuildLeaveMessage extends BaseCustomMessage {

    public String userId;
    public String name;
    public String groupId;

    public GuildLeaveMessage(String userId, String name, String groupId) {
        // 公会消息一族：邀请 58、加入 62，离开 63
        super(63);
        this.userId = userId;
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    public String getConvShowContent() {
        return String.format("%s离开了公会", name);
    }

    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        data.put("userId", userId);
        data.put("name", name);
        data.put("groupId", groupId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        userId = data.optString("userId");
        name = data.optString("name");
        groupId = data.optString("groupId");
    }
}
