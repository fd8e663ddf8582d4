/*
 * Wraps a text element and flags whether its text is ordinary chat text or one of two JSON shapes
 * carrying structured data. For received messages, parseIMMessage sets the text and the plain
 * flag. Outgoing messages are built by the constructors, which add the text element to timMessage
 * at once, so buildTimMsg just returns it.
 */
package com.galmeto.im.msg;

import android.text.TextUtils;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * TIM的文本消息
 */
public class TextMessage extends IMMessage<TIMTextElem> {
    private String text;
    private boolean plain =false;//是否是纯文本消息

    public TextMessage(TIMMessage message) {
        super(message);
    }

    /**
     * Empty or null text is not plain. Neither is a JSON object with a string "uid", or one with
     * an integer "userAction" and string "userId", "nickName" and "param". Anything else is plain:
     * "hi" gives true, {"uid":"7"} gives false, and {"uid":7} fails the string cast and the second
     * check, so it gives true.
     */
    public static boolean isPlainText(String tex) {
        if (TextUtils.isEmpty(tex)) {
            return false;
        }
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(tex).nextValue();
            String uid = (String) jsonObject.get("uid");
            return false;
        } catch (Exception e) {
            try {
                JSONObject jsonObject = (JSONObject) new JSONTokener(tex).nextValue();
                int userAction = Integer.class.cast(jsonObject.get("userAction"));
                String userId = String.class.cast(jsonObject.get("userId"));
                String nickName = String.class.cast(jsonObject.get("nickName"));
                String param = String.class.cast(jsonObject.get("param"));
                return false;
            } catch (Exception systemException) {
                return true;
            }
        }
    }


    public String getText() {
        return text;
    }

    @Override
    public TIMMessage buildTimMsg() {
        return timMessage;
    }

    public boolean getPlain() {
        return plain;
    }

    @Override
    protected void parseIMMessage(TIMTextElem o) {
        if (o != null) {
            text = o.getText();
            plain = isPlainText(text);
        } else {
            // A null element leaves plain false, so the message is not counted as plain text.
            text = "";
        }

    }

    @Override
    public void save() {
    }
    /**
     * 会话列表中显示的内容
     */
    @Override
    public String getConvShowContent(){
        return  text;
    }

    /**
     * 纯文本消息
     */
    public TextMessage(String text) {
        this(text,true);
    }
    /**
     * The flag is stored as given and is not checked with isPlainText.
     */
    public TextMessage(String text,boolean isPlain) {
        this.text = text;
        this.plain = isPlain;
        timElem = new TIMTextElem();
        timElem.setText(text);
        timMessage.addElement(timElem);
    }
}
