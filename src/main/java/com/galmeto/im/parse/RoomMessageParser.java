/*
 * Maps a room's TIM message to a wrapper by the type of element 0 and runs parseFrom on it, so the
 * returned message already has its fields read.
 */
package com.galmeto.im.parse;

import com.galmeto.im.msg.DefaultCustomMessage;
import com.galmeto.im.msg.IMMessage;
import com.galmeto.im.msg.TextMessage;
import com.tencent.imsdk.TIMMessage;

/**
 * Chat-room messages: text and custom messages, by the type of the first element.
 */
public class RoomMessageParser implements IMMessageParser {

    @Override
    public IMMessage parse(TIMMessage timMessage) {
        // Null and element-less messages return null, as does every other element type, so callers
        // must handle null.
        if (timMessage == null || timMessage.getElementCount() == 0) {
            return null;
        }
        switch (timMessage.getElement(0).getType()) {
            case Text:
                return new TextMessage(timMessage).parseFrom();
            case Custom:
                return new DefaultCustomMessage(timMessage).parseFrom();
            default:
                return null;
        }
    }
}
