// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

import android.content.Context;

/** The IM entry point: init, sign in/out, conversations and message listeners. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private TIMUserConfig userConfig = new TIMUserConfig();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        ImStandIn.get().init(config);
        return true;
    }

    public boolean isInited() {
        return ImStandIn.get().isInited();
    }

    /** Signs out and forgets the configuration. */
    public void unInit() {
        ImStandIn.get().unInit();
    }

    /** Fails with 6013 before init. */
    public void login(String identifier, String userSig, TIMCallBack callback) {
        ImStandIn.get().login(identifier, userSig, callback);
    }

    public void logout(TIMCallBack callback) {
        ImStandIn.get().logout(callback);
    }

    /** The signed-in user's id, or "" when signed out. */
    public String getLoginUser() {
        return ImStandIn.get().loginUser();
    }

    /** 1 signed in, 3 signed out. */
    public int getLoginStatus() {
        return getLoginUser().isEmpty() ? 3 : 1;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public void addMessageListener(TIMMessageListener listener) {
        ImStandIn.get().addMessageListener(listener);
    }

    /** The one conversation object for this type and peer (made on first use). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return ImStandIn.get().conversation(type, peer);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return ImStandIn.get().deleteConversation(type, peer);
    }
}
