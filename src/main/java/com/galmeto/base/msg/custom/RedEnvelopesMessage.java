/*
 * Carries a red envelope, type 65, with the whole RedEnvelopesInfo as its payload. It is packed by
 * passing the object through JsonUtil into a Map and parsed from the whole payload, and the
 * conversation list shows a fixed label. The nested Status enum maps the envelope's integer state
 * codes to named states.
 */
package com.galmeto.base.msg.custom;

import com.quararen.json.JsonUtil;
import com.galmeto.base.bean.RedEnvelopesInfo;
import com.galmeto.im.msg.BaseCustomMessage;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包消息
 */
public class RedEnvelopesMessage extends BaseCustomMessage {
    public RedEnvelopesInfo redEnvelopesInfo;

    public RedEnvelopesMessage(TIMMessage timMessage) {
        super(timMessage);
    }

    /**
     * 组装自定义消息
     */
    @Override
    protected JSONObject packValueJson(JSONObject data) throws JSONException {
        String json = JsonUtil.toJson(redEnvelopesInfo);
        Map<String, Object> map = JsonUtil.fromJson(json, Map.class);
        return new JSONObject(map);
    }

    @Override
    protected void parseData(JSONObject data) {
        redEnvelopesInfo = JsonUtil.fromJson(data.toString(), RedEnvelopesInfo.class);
    }

    public RedEnvelopesMessage(RedEnvelopesInfo redEnvelopesInfo) {
        super(65);
        this.redEnvelopesInfo = redEnvelopesInfo;
    }

    /**
     * 返回 消息列表文字
     */
    @Override
    public String getConvShowContent() {
        return "[红包消息]";
    }



    /**
     * Codes 0 to 3 map to the constants in the order they are declared, and getValue returns the
     * same code, so the two directions agree only while each constant keeps its number.
     */
    public static enum Status {
        // 新建
        New(0),
        // 红包已领
        Opened(1),
        // 全部抢完
        RevOver(2),
        // 该红包已过期
        Overdue(3);

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the enum's built-in valueOf(String); any code outside 0 to 3, such as -1 or 4,
         * gives Opened instead of an exception.
         */
        public static Status valueOf(int status) {
            switch (status) {
                case 0:
                    return New;
                case 1:
                    return Opened;
                case 2:
                    return RevOver;
                case 3:
                    return Overdue;
            }
            return Opened;
        }
    }
}
