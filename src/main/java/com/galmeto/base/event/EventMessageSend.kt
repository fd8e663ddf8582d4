package com.galmeto.base.event

import com.galmeto.im.msg.IMMessage

/**
 * EventBus 事件：一条 IM 消息已发出，界面可把它加到消息列表
 */
class EventMessageSend(val message: IMMessage<*>)
