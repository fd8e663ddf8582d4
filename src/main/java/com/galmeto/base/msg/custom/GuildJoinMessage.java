/*
 * Announces that a user joined a guild, as message type 62. parseData reads groupId, name and
 * userId from the payload, but packValueJson adds nothing, so an instance built here sends no
 * fields of its own. The conversation list shows plain text, and getShowTips shows the same
 * sentence with the name in color.
 */
package com.galmeto.base.msg.custom;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.quararen.ut.AppCache;
import com.quararen.ut.StrUtil;
import com.galmeto.base.R;
import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公会加入消息
 */
public class GuildJoinMessage extends BaseCustomMessage {

    public String groupId;
    public String name;
    public int userId;

    public GuildJoinMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    /**
     * 返回 消息列表文字
     */
    @Override
    public String getConvShowContent() {
        return String.format("%s加入了公会", name);
    }

    /**
     * Resolved once, when the class loads, so AppCache must already hold a context before this
     * class is first used.
     */
    private static int enterColor = ContextCompat.getColor(AppCache.getContext(), R.color.color_ff4444);

    @Override
    public CharSequence getShowTips() {
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("\"%s\" 加入了公会", name));
        // Offset 1 skips the opening quote, so the color covers just the name: for name "Ann" the
        // text is "\"Ann\" 加入了公会" and the span runs from 1 to 4.
        int start = 1;
        int end = start + StrUtil.nullToEmpty(name).length();
        builder.setSpan(new ForegroundColorSpan(enterColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 组装自定义消息
     */
    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        groupId = data.optString("groupId");
        name = data.optString("name");
        userId = data.optInt("userId");
    }

    public GuildJoinMessage() {
        super(62);
    }
}
