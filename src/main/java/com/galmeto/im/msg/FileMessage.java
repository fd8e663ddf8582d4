/*
 * Wraps a received message for the conversation list, which shows the fixed label. Building for
 * sending returns the wrapped TIM message unchanged, while parsing and saving do nothing.
 */
package com.galmeto.im.msg;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

/**
 * A received 文件 message; only its conversation-list text is used.
 */
public class FileMessage extends IMMessage<TIMElem> {

    public FileMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public TIMMessage buildTimMsg() {
        return timMessage;
    }

    @Override
    protected void parseIMMessage(TIMElem elem) {
    }

    @Override
    public void save() {
    }

    @Override
    public String getConvShowContent() {
        return "[文件]";
    }
}
