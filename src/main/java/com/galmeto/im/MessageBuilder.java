/*
 * Collects element options and sends them as a single message to one conversation. It uses either
 * a conversation given directly or one looked up by type and peer id from the SDK.
 */
package com.galmeto.im;

import androidx.annotation.NonNull;

import com.quararen.logger.LogUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息创建构造类
 */
public class MessageBuilder {
    private TIMConversation conversation = null;
    /**
     * Order of addition is the order of elements in the sent message.
     */
    private List<ElemOption> elemOptions = new ArrayList<>();

    public MessageBuilder(TIMConversationType type, String peerId) {
        this(TIMManager.getInstance().getConversation(type, peerId));
    }

    public MessageBuilder(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public MessageBuilder addElemOption(@NonNull ElemOption elemOption) {
        elemOptions.add(elemOption);
        return this;
    }

    /**
     * Each call builds a fresh message from the current options, so the same builder can send
     * repeatedly. Options whose build returns null, such as empty ones or unsupported types, are
     * skipped.
     */
    public void send(final TIMValueCallBack<TIMMessage> callBack) {
        TIMMessage message = new TIMMessage();
        TIMElem elem;
        for (ElemOption elemOption : elemOptions) {
            elem = elemOption.build();
            if (elem != null) message.addElement(elem);
        }

        // With no conversation, nothing is sent and the callback is never invoked.
        if (conversation != null)
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    // The caller's callback is optional. It runs before the SDK result is logged.
                    if (callBack != null) callBack.onError(i, s);
                    LogUtil.error("send msg error-->" + i + "---" + s);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    if (callBack != null) callBack.onSuccess(timMessage);
                    LogUtil.error("send msg onSuccess");
                }
            });
    }
}
