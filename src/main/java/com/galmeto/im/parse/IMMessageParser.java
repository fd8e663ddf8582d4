package com.galmeto.im.parse;

import com.galmeto.im.msg.IMMessage;
import com.tencent.imsdk.TIMMessage;

/**
 * Turns a TIM message into an IM message, or null when it is not one this parser knows.
 */
public interface IMMessageParser {
    IMMessage parse(TIMMessage timMessage);
}
