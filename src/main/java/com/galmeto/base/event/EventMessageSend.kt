package com.galmeto.base.event

import com.galmeto.im.msg.IMMessage

/**
 * Posted on EventBus once an IM message has been sent.
 */
class EventMessageSend(val message: IMMessage<*>)
