/*
 * Receives new messages from the IM SDK once init has registered it, turns each one into an
 * IMMessage, and hands it to listeners chosen by conversation type. Parsing tries the registered
 * IMMessageParser set until one returns non-null, then falls back to the room parser when
 * roomParserEnabled is set; messages neither handles are skipped. Group and group-system listeners
 * register with a list of group ids and only hear messages from those groups. C2C messages are
 * split between link, extra and private listeners.
 */
package com.galmeto.im;

import com.galmeto.im.msg.BaseCustomMessage;
import com.galmeto.im.msg.DefaultCustomMessage;
import com.galmeto.im.msg.FaceMessage;
import com.galmeto.im.msg.FileMessage;
import com.galmeto.im.msg.IMMessage;
import com.galmeto.im.msg.PicMessage;
import com.galmeto.im.msg.TextMessage;
import com.galmeto.im.msg.VoiceMessage;
import com.galmeto.im.parse.IMMessageParser;
import com.galmeto.im.parse.RoomMessageParser;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageReceiver implements TIMMessageListener {

    private static MessageReceiver instance = new MessageReceiver();
    /**
     * Created by the first addMessageParser call, which init makes. parseMessage needs it to
     * exist. Being a HashSet, it gives no defined parser order and ignores a parser added twice.
     */
    private static Set<IMMessageParser> messageParsers = null;
    /**
     * While false, messages no registered parser understands are dropped instead of going to the
     * room parser.
     */
    public static boolean roomParserEnabled = false;// 群消息是否被解析
    static RoomMessageParser roomMessageParser = new RoomMessageParser();
    /**
     * Chooses a message class from the first element's type only. Custom and other types return
     * null, so they need another parser or the room parser.
     */
    private static IMMessageParser defaultParser = new IMMessageParser() {
        @Override
        public IMMessage parse(TIMMessage timMessage) {
            if (timMessage != null && timMessage.getElementCount() > 0) {
                TIMElemType type = timMessage.getElement(0).getType();
                switch (type) {

                    case Text:
                        return new TextMessage(timMessage).parseFrom();
                    case Image:
                        return new PicMessage(timMessage).parseFrom();
                    case File:
                        return new FileMessage(timMessage).parseFrom();
                    case Face:
                        return new FaceMessage(timMessage).parseFrom();
                    case Sound:
                        return new VoiceMessage(timMessage).parseFrom();
                    default:
                        return null;
                }
            }
            return null;
        }
    };
    private HashSet<C2CLinkListener> c2cLinkListeners = new HashSet<>();
    private HashSet<C2CPrivateListener> c2cPrivateListeners = new HashSet<>();
    /**
     * The set next to this map guards against re-registration. Calling addGroupMsgListener(L, [A])
     * and then (L, [B]) leaves L hearing only A until it is removed and added again.
     */
    private Map<GroupMsgListener, List<String>> groupMsgListeners = new HashMap<>();
    private HashSet<GroupMsgListener> groupMsgListenerSet = new HashSet<>();
    private Map<GroupSystemMsgListener, List<String>> groupSystemMsgListeners = new HashMap<>();
    private HashSet<GroupSystemMsgListener> groupSystemMsgListenerSet = new HashSet<>();
    /**
     * A list, so adding the same listener twice makes it be called twice per message.
     */
    private List<C2cExtraMsgLister> c2cExtraListeners = new ArrayList<>();

    private MessageReceiver() {
    }

    public static MessageReceiver getInstance() {
        return instance;
    }

    /**
     * 解析聊天室消息
     *
     * @param timMessage
     * @return
     */
    public static IMMessage parseRoomMessage(TIMMessage timMessage) {
        if (roomParserEnabled) return roomMessageParser.parse(timMessage);
        else return null;
    }

    /**
     * 解析C2C、群消息
     *
     * @param timMessage
     * @return
     */
    public static IMMessage parseMessage(TIMMessage timMessage) {
        IMMessage im = null;
        // The first non-null result wins. Because the set is unordered, two parsers that both
        // accept a message may answer in either order.
        for (IMMessageParser parser : messageParsers) {
            im = parser.parse(timMessage);
            if (im != null) {
                break;
            }
        }
        return im;
    }

    public static void addMessageParser(IMMessageParser messageParser) {
        if (messageParsers == null) {
            messageParsers = new HashSet<>();
        }
        messageParsers.add(messageParser);
    }

    public void addC2CLinkListener(C2CLinkListener c2CLinkListener) {
        c2cLinkListeners.add(c2CLinkListener);
    }

    public void addC2CPrivateListener(C2CPrivateListener c2CPrivateListener) {
        c2cPrivateListeners.add(c2CPrivateListener);
    }

    public void addC2cExtraListener(C2cExtraMsgLister c2cExtraMsgLister) {
        c2cExtraListeners.add(c2cExtraMsgLister);
    }

    public void addGroupMsgListener(GroupMsgListener groupMsgListener, List<String> groupIDs) {
        if (groupMsgListenerSet.add(groupMsgListener)) {
            groupMsgListeners.put(groupMsgListener, groupIDs);
        }
    }

    public void addGroupSystemMsgListener(GroupSystemMsgListener groupMsgListener, List<String> groupIDs) {
        if (groupSystemMsgListenerSet.add(groupMsgListener)) {
            groupSystemMsgListeners.put(groupMsgListener, groupIDs);
        }
    }

    /**
     * Package-private. It is called at the end of a full IMManager.init2.
     */
    void init() {
        addMessageParser(defaultParser);
        TIMManager.getInstance().addMessageListener(this);
    }

    public void removeC2CLinkListener(C2CLinkListener c2CLinkListener) {
        c2cLinkListeners.remove(c2CLinkListener);
    }

    public void removeC2CPrivateListener(C2CPrivateListener c2CPrivateListener) {
        c2cPrivateListeners.remove(c2CPrivateListener);
    }

    public void removeC2cExtraListener(C2cExtraMsgLister c2cExtraMsgLister) {
        c2cExtraListeners.remove(c2cExtraMsgLister);
    }

    /**
     * Both the set and the map must lose the listener, or a later add with new group ids would be
     * ignored.
     */
    public void removeGroupMsgListener(GroupMsgListener groupMsgListener) {
        groupMsgListenerSet.remove(groupMsgListener);
        groupMsgListeners.remove(groupMsgListener);
    }

    public void removeGroupSystemMsgListener(GroupSystemMsgListener groupMsgListener) {
        groupSystemMsgListenerSet.remove(groupMsgListener);
        groupSystemMsgListeners.remove(groupMsgListener);
    }

    /**
     * Walks the batch from last to first. An unparseable message, a link text or a handled custom
     * message only skips that message, so earlier messages are still dispatched. Every path
     * returns false.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        IMMessage imMsg = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            TIMMessage timMsg = list.get(i);
            imMsg = parseMessage(timMsg);
            if (imMsg == null) {
                // The room parser gets a chance only after every registered parser has returned
                // null.
                imMsg = parseRoomMessage(timMsg);
                if (imMsg == null) continue;
            }

            switch (imMsg.getConvType()) {
                case Group://群消息Group
                    // The group id is the conversation peer. A listener is called once for each
                    // matching entry in its id list, so duplicate ids mean duplicate calls.
                    String groupId = imMsg.getTimMessage().getConversation().getPeer();
                    for (Map.Entry<GroupMsgListener, List<String>> en : groupMsgListeners.entrySet()) {
                        GroupMsgListener listener = en.getKey();
                        if (listener != null) {
                            for (String group : en.getValue()) {
                                if (groupId.equals(group)) {
                                    listener.onGroupMessage(imMsg, groupId);
                                }
                            }
                        }
                    }
                    break;

                case C2C:
                    // Non-plain text goes only to the link listeners. The cast assumes that
                    // text-type messages are TextMessage instances.
                    if (imMsg.getMsgType() == TIMElemType.Text && !((TextMessage) imMsg).getPlain()) {
                        for (C2CLinkListener c : c2cLinkListeners) {
                            c.onLinkMessage((TextMessage) imMsg);
                        }
                        continue;
                    }

                    //自定义消息类型额外事件处理
                    if (imMsg.getMsgType() == TIMElemType.Custom) {
                        BaseCustomMessage customMessage = (BaseCustomMessage) imMsg;
                        // Custom messages with these four action codes reach only the extra
                        // listeners and are then marked read. Private listeners never see them.
                        if (customMessage.getUserAction() == 70 || customMessage.getUserAction() == 71 || customMessage.getUserAction() == 60006 || customMessage.getUserAction() == 60008) {
                            for (C2cExtraMsgLister c : c2cExtraListeners) {
                                c.onCustomMessage(customMessage);
                            }
                            customMessage.setRead();
                            continue;
                        }
                        // Any other DefaultCustomMessage is dropped for C2C.
                        if (imMsg instanceof DefaultCustomMessage) {
                            continue;
                        }
                    }

                    // Receives plain text, non-custom types, and custom messages that passed the
                    // checks above.
                    for (C2CPrivateListener listener : c2cPrivateListeners) {
                        listener.onC2CMessage(imMsg);
                    }
                    break;
                case System:
                    // Only group-system elements are routed. The group id is taken from the
                    // element, not from the conversation.
                    if (imMsg.getTimElem() instanceof TIMGroupSystemElem) {
                        groupId = ((TIMGroupSystemElem) imMsg.getTimElem()).getGroupId();
                        for (Map.Entry<GroupSystemMsgListener, List<String>> en : groupSystemMsgListeners.entrySet()) {
                            GroupSystemMsgListener listener = en.getKey();
                            for (String group : en.getValue()) {
                                if (groupId.equals(group)) {
                                    listener.onGroupSystemMessage(imMsg, groupId);
                                }
                            }
                        }
                    }
                    break;

            }

        }
        return false;
    }

    public interface C2CLinkListener {
        void onLinkMessage(TextMessage msg);
    }

    public interface C2CPrivateListener {
        void onC2CMessage(IMMessage msg);
    }

    public interface C2cExtraMsgLister {
        void onCustomMessage(BaseCustomMessage customMessage);

        void onTextMessage(TextMessage textMessage);
    }

    public interface GroupMsgListener {
        void onGroupMessage(IMMessage msg, String id);
    }

    public interface GroupSystemMsgListener {
        void onGroupSystemMessage(IMMessage msg, String id);
    }
}
