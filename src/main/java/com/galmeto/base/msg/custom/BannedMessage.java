/*
 * Represents a mute notice carried as a custom IM message. It is built locally with type 4001 or
 * read from a received TIMMessage. parseData fills its fields from the JSON payload, and
 * packValueJson writes them back under the same keys, so the two key lists must match. The
 * conversation list and the tip both show the one sentence built by getBannedStr.
 */
package com.galmeto.base.msg.custom;

import com.galmeto.base.helper.GuildInfoManager;
import com.galmeto.base.helper.UserInfoManager;
import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 禁言消息
 */
public class BannedMessage extends BaseCustomMessage {
    public String id;
    public int forbidden_uid;
    public String forbidden_nickname;
    public int times;
    public int handler_type;
    public String handler_id;
    public String handler_id_nickname;

    public BannedMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    public static String getBannedStr(BannedMessage bannedMessage) {
        // The muted user is compared with the logged-in user's id; on a match the sentence reads
        // "you were muted by <role>", where GuildInfoManager turns handler_type into a role label.
        if (bannedMessage.forbidden_uid == UserInfoManager.INSTANCE.getUserId()) {
            return String.format("您已被%s禁言%s", GuildInfoManager.INSTANCE.getUserTypeLabel(bannedMessage.handler_type), getBannedTime(bannedMessage.times));
        } else {
            /*公会管理身份直接显示您*/
            GuildInfoManager guildInfoManager = GuildInfoManager.INSTANCE;
            // When the viewer is a guild manager or president, the sentence names "您" as the one
            // who muted, whatever handler_type holds.
            if (guildInfoManager.isGuildManager() || guildInfoManager.isGuildPresident()) {
                return String.format("%s已被您禁言%s", bannedMessage.forbidden_nickname, getBannedTime(bannedMessage.times));
            }
            return String.format("%s已被%s禁言%s", bannedMessage.forbidden_nickname, guildInfoManager.getUserTypeLabel(bannedMessage.handler_type), getBannedTime(bannedMessage.times));
        }
    }

    /**
     * Rounds up to whole hours only when the ban is longer than one hour, and otherwise to whole
     * minutes: 5400 s gives ceil(1.5)=2, so "2小时"; exactly 3600 s gives hour 1, which falls
     * through to "60分钟"; 90 s gives "2分钟"; 0 gives "0分钟".
     */
    private static String getBannedTime(int seconds) {
        int hour = (int) Math.ceil(seconds / 3600.0);
        if (hour > 1) {
            return hour + "小时";
        } else {
            int minute = (int) Math.ceil(seconds / 60.0);
            return minute + "分钟";
        }
    }

    /**
     * 返回 消息列表文字
     */
    @Override
    public String getConvShowContent() {
        return getBannedStr(this);
    }

    @Override
    public CharSequence getShowTips() {
        return getConvShowContent();
    }

    /**
     * 组装自定义消息
     */
    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {

        data.put("id", id);
        data.put("forbidden_uid", forbidden_uid);
        data.put("forbidden_nickname", forbidden_nickname);
        data.put("handler_id", handler_id);
        data.put("handler_id_nickname", handler_id_nickname);
        data.put("handler_type", handler_type);
        data.put("times", times);

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {

        // optString and optInt fall back to "" and 0 when a key is missing, so an absent
        // forbidden_uid reads as user id 0.
        id = data.optString("id");
        forbidden_uid = data.optInt("forbidden_uid");
        forbidden_nickname = data.optString("forbidden_nickname");
        handler_id = data.optString("handler_id");
        handler_id_nickname = data.optString("handler_id_nickname");
        handler_type = data.optInt("handler_type");
        times = data.optInt("times");

    }

    public BannedMessage() {
        super(4001);
    }
}
