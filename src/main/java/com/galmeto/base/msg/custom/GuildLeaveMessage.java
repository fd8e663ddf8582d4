/*
 * An IM custom message for a member leaving a guild: packValueJson writes the three fields into
 * the payload, parseData reads them back by the same keys, and getConvShowContent builds the
 * conversation line.
 */
package com.galmeto.base.msg.custom;

import com.galmeto.im.UserAction;
import com.galmeto.im.msg.BaseCustomMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公会离开消息: a member (userId, name) left the guild's group.
 */
public class GuildLeaveMessage extends BaseCustomMessage {
    public String userId;
    public String name;
    public String groupId;

    public GuildLeaveMessage(String userId, String name, String groupId) {
        super(UserAction.TYPE_LEAVE);
        this.userId = userId;
        this.name = name;
        this.groupId = groupId;
    }

    @Override
    public String getConvShowContent() {
        // A name "Tom" gives "Tom离开了公会"; a null name shows as "null离开了公会".
        return String.format("%s离开了公会", name);
    }

    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        // org.json drops a key whose value is null, so a null field is left out of the payload.
        data.put("groupId", groupId);
        data.put("name", name);
        data.put("userId", userId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // optString turns a missing key into empty text rather than null.
        groupId = data.optString("groupId");
        name = data.optString("name");
        userId = data.optString("userId");
    }
}
