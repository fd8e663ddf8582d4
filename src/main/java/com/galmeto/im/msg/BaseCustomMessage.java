/*
 * Carries custom message data as JSON text in the raw bytes of a custom element. buildTimMsg
 * writes an envelope holding "userAction", any top-level keys added by packData, and a "value"
 * object from packValueJson. parseIMMessage reads the bytes back and keeps the whole text, then
 * fromJson hands the nested "value" object to parseData. A subclass's parseData must therefore
 * read the same keys its packValueJson writes.
 */
package com.galmeto.im.msg;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息的基类
 */
public abstract class BaseCustomMessage extends IMMessage<TIMCustomElem> implements TipsMessageAdapter {

    /**
     * Defaults to 0, which is also what fromJson stores when the key is missing.
     */
    private int userAction = 0;
    private String dataJson;
    private String valueJson;

    public BaseCustomMessage(TIMMessage message) {
        super(message);
    }
    @Override
    public TIMMessage buildTimMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userAction", getUserAction());
            packData(jsonObject);
            jsonObject.put("value", packValueJson(new JSONObject()));
        } catch (JSONException e) {
            // A failure is only printed, so the element is still built from whatever keys were
            // added before it.
            e.printStackTrace();
        }
        timElem = new TIMCustomElem();
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        timElem.setData(jsonObject.toString().getBytes());
        timMessage.addElement(timElem);
        return timMessage;
    }


    @Override
    protected final void parseIMMessage(TIMCustomElem o) {
        try {
            dataJson = new String(o.getData());
            fromJson(new JSONObject(dataJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void fromJson(JSONObject data) {
        userAction = data.optInt("userAction");
        // optString gives the nested object back as JSON text, which is parsed again below. An
        // absent key gives an empty string, and parseData is then skipped.
        valueJson = data.optString("value");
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

    public BaseCustomMessage(int userAction) {
        this.userAction = userAction;
    }

    public String getDataJson() {
        return dataJson;
    }

    public int getUserAction() {
        return userAction;
    }

    public String getValueJson() {
        return valueJson;
    }

    @Override
    public CharSequence getShowTips() {
        return null;
    }


    protected abstract JSONObject packValueJson(JSONObject valueObj)throws JSONException;

    /**
     * Optional hook, empty by default, for keys that sit beside "userAction" and "value" at the
     * top level.
     */
    protected void packData(JSONObject data)throws JSONException{};

    protected abstract void parseData(JSONObject data);
}
