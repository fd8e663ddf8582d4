/*
 * No-op implementation of TCChatRoomMgr.TCChatRoomListener. Every callback ignores its arguments,
 * so a subclass overrides only the events it needs. Used as is, it drops chat-room messages,
 * errors and group results.
 */
package com.galmeto.im;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

public class SimpleChatRoomImpl implements TCChatRoomMgr.TCChatRoomListener {
    @Override
    public void onMessage(int i, TIMMessage message) {

    }

    @Override
    public void onError2(int code, String user, String description) {

    }

    @Override
    public void onCustomMsg(String s, String s1) {

    }

    @Override
    public void onUserMsg(int i, String s, TIMUserProfile profile, String s1) {

    }

    @Override
    public void onCreateGroupResult(int i, String s) {

    }

    @Override
    public void onGroupDeleted(String s, String s1) {

    }

    @Override
    public void onJoinSuccess(TIMConversation conversation, String s) {

    }
}
