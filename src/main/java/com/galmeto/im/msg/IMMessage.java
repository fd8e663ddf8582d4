package com.galmeto.im.msg;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * An IM message over a TIM message whose first element is of type T. Built for sending (no-arg
 * constructor: an empty TIM message) or read from a received TIM message (parseFrom).
 */
public abstract class IMMessage<T extends TIMElem> {

    protected T timElem;
    protected TIMMessage timMessage;

    public IMMessage() {
        timMessage = new TIMMessage();
    }

    @SuppressWarnings("unchecked")
    public IMMessage(TIMMessage message) {
        timMessage = message;
        if (message.getElementCount() > 0) {
            timElem = (T) message.getElement(0);
        }
    }

    /** The TIM message to send, with this message's element added. */
    public abstract TIMMessage buildTimMsg();

    protected abstract void parseIMMessage(T elem);

    public abstract void save();

    /** The text shown for this message in a conversation list. */
    public abstract String getConvShowContent();

    /** Reads this message's fields from its element. */
    public IMMessage parseFrom() {
        parseIMMessage(timElem);
        return this;
    }

    public TIMConversationType getConvType() {
        return timMessage.getConversation().getType();
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public TIMElemType getMsgType() {
        return timElem == null ? TIMElemType.Invalid : timElem.getType();
    }

    public T getTimElem() {
        return timElem;
    }

    /** Marks the conversation read up to this message. */
    public void setRead() {
        timMessage.getConversation().setReadMessage(timMessage, null);
    }

    public String getSender() {
        return timMessage.getSender();
    }

    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callback) {
        timMessage.getSenderProfile(callback);
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
