// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

/** A chat with one user (C2C) or in one group. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other user's id, or the group id. */
    public String getPeer() {
        return peer;
    }

    /** Sends from the signed-in user; every TIMMessageListener in the process then gets it. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        ImStandIn.get().send(this, msg, callback);
    }

    /** Marks the conversation read up to msg (nothing is counted here, so it only answers). */
    public void setReadMessage(TIMMessage msg, TIMCallBack callback) {
        ImStandIn.get().answer(callback, 0, null);
    }
}
