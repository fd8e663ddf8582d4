/*
 * Reads group system notices whose user data is a JSON envelope with "userAction" and a nested
 * "value" object. parseIMMessage records the group id and tries that data as plain JSON through
 * fromJson. On failure it Base64-decodes the data to UTF-8 JSON and passes it straight to
 * parseData through applyData, without the envelope. buildTimMsg adds nothing and returns the
 * message as is.
 */
package com.galmeto.im.msg;

import android.text.TextUtils;

import com.galmeto.im.Base64Utils;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMMessage;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群系统消息的基类
 */
public abstract class BaseGroupSystemMessage extends IMMessage<TIMGroupSystemElem> implements TipsMessageAdapter {

    private int userAction = 0;
    private String groupId;
    private String userData;

    public BaseGroupSystemMessage(TIMMessage message) {
        super(message);
    }
    public  void applyData(JSONObject data){
        parseData(data);
    }

    /**
     * Uses timElem, which the constructor taking only a userAction does not set.
     */
    public TIMGroupSystemElemType getSubtype() {
        return timElem.getSubtype();
    }

    @Override
    public TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected final void parseIMMessage(TIMGroupSystemElem o) {
        try {
            groupId = o.getGroupId();
            // Decoded with the platform default charset before the first JSON attempt.
            userData = new String(o.getUserData());
            fromJson(new JSONObject(userData));
        } catch (JSONException e) {
            //尝试按Base64解析
            if (!TextUtils.isEmpty(userData)) {
                // The Base64 payload is taken as the value object itself: decoded text such as
                // {"k":1} reaches parseData unchanged, while userAction stays 0.
                try {
                    byte[] base64Bytes = Base64Utils.decode(userData);
                    String data = new String(base64Bytes, "UTF-8");
                    applyData(new JSONObject(data));
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        }
    }

    public void fromJson(JSONObject data) {
        userAction = data.optInt("userAction");
        // Same rule as for custom messages: the nested object comes back as text and is parsed
        // again. An empty or absent value skips parseData.
        String valueJson = data.optString("value");
        if (!TextUtils.isEmpty(valueJson)) {
            try {
                parseData(new JSONObject(valueJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void save() {

    }

    public BaseGroupSystemMessage(int userAction) {
        this.userAction = userAction;
    }



    public int getUserAction() {
        return userAction;
    }

    @Override
    public CharSequence getShowTips() {
        return null;
    }



    protected abstract void parseData(JSONObject data);

}
