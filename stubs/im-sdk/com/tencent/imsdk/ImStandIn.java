// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM service within this process (stand-in only, not an SDK class): sign-in state, groups,
 * profiles and conversations live here, and a message sent to any conversation is handed to every
 * registered TIMMessageListener. Callbacks and deliveries run on the main thread, later, as the SDK
 * would answer from its server.
 * Error codes: 6013 not initialised, 6014 not signed in, 10007 not a member, 10010 no such group,
 * 10021 group id taken by another user, 10025 group id already made by this user.
 */
public final class ImStandIn {
    private static final ImStandIn INSTANCE = new ImStandIn();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * All state lives only in these fields, so it ends with the process and no other device or
     * process sees it, unlike the service's server.
     */
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private TIMSdkConfig config;
    private String loginUser = "";
    private int nextGroup = 1;

    private static final class Group {
        final String id;
        final String name;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }
    }

    public static ImStandIn get() {
        return INSTANCE;
    }

    // ---- answering ----

    void answer(TIMCallBack cb, int code, String desc) {
        if (cb == null) return;
        main.post(() -> {
            if (code == 0) cb.onSuccess();
            else cb.onError(code, desc);
        });
    }

    <T> void answer(TIMValueCallBack<T> cb, T value) {
        if (cb != null) main.post(() -> cb.onSuccess(value));
    }

    <T> void fail(TIMValueCallBack<T> cb, int code, String desc) {
        if (cb != null) main.post(() -> cb.onError(code, desc));
    }

    private void log(String msg) {
        if (config != null) config.log(3, "ImStandIn", msg);
    }

    /** 0 when signed in, else the error code. */
    private int signedIn() {
        if (config == null) return 6013;
        return loginUser.isEmpty() ? 6014 : 0;
    }

    private static String describe(int code) {
        switch (code) {
            case 6013: return "sdk not initialized";
            case 6014: return "not logged in";
            case 10007: return "not a group member";
            case 10010: return "group does not exist";
            case 10021: return "group id is used by another user";
            case 10025: return "group id has been used by yourself";
            default: return "error " + code;
        }
    }

    // ---- sign-in ----

    synchronized void init(TIMSdkConfig config) {
        this.config = config;
        log("init app " + config.getSdkAppId());
    }

    synchronized boolean isInited() {
        return config != null;
    }

    synchronized void unInit() {
        config = null;
        loginUser = "";
    }

    /**
     * Any non-empty userSig is accepted unchecked, unlike the real service, which verifies it; a
     * second login just replaces the user.
     */
    synchronized void login(String identifier, String userSig, TIMCallBack cb) {
        if (config == null) {
            answer(cb, 6013, describe(6013));
        } else if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            answer(cb, 70001, "identifier or userSig is empty");
        } else {
            loginUser = identifier;
            log("login " + identifier);
            answer(cb, 0, null);
        }
    }

    synchronized void logout(TIMCallBack cb) {
        loginUser = "";
        answer(cb, 0, null);
    }

    synchronized String loginUser() {
        return loginUser;
    }

    // ---- conversations and messages ----

    void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    synchronized TIMConversation conversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        TIMConversation c = conversations.get(key);
        if (c == null) {
            c = new TIMConversation(type, peer);
            conversations.put(key, c);
        }
        return c;
    }

    synchronized boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + ":" + peer) != null;
    }

    synchronized void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        int code = signedIn();
        if (code != 0) {
            fail(cb, code, describe(code));
            return;
        }
        msg.sender = loginUser;
        msg.conversation = conversation;
        msg.timestamp = System.currentTimeMillis() / 1000;
        final List<TIMMessage> batch = Collections.singletonList(msg);
        main.post(() -> {
            if (cb != null) cb.onSuccess(msg);
            for (TIMMessageListener l : listeners) l.onNewMessages(batch);
        });
    }

    // ---- groups ----

    synchronized void createGroup(String groupId, String name, TIMValueCallBack<String> cb) {
        int code = signedIn();
        if (code == 0 && groupId != null && groups.containsKey(groupId)) {
            code = loginUser.equals(groups.get(groupId).owner) ? 10025 : 10021;
        }
        if (code != 0) {
            fail(cb, code, describe(code));
            return;
        }
        // Ids made here come from a counter in this process, so another process can make the same
        // id, unlike ids assigned by the service.
        String id = groupId != null && !groupId.isEmpty() ? groupId : "@TGS#" + (nextGroup++);
        Group g = new Group(id, name, loginUser);
        g.members.add(loginUser);
        groups.put(id, g);
        answer(cb, id);
    }

    synchronized void joinGroup(String groupId, TIMCallBack cb) {
        int code = signedIn();
        if (code != 0) {
            answer(cb, code, describe(code));
            return;
        }
        Group g = groups.get(groupId);
        if (g == null) {
            g = new Group(groupId, groupId, "");
            groups.put(groupId, g);
        }
        g.members.add(loginUser);
        answer(cb, 0, null);
    }

    synchronized void quitGroup(String groupId, TIMCallBack cb) {
        int code = signedIn();
        Group g = groups.get(groupId);
        if (code == 0 && g == null) code = 10010;
        if (code == 0 && !g.members.remove(loginUser)) code = 10007;
        answer(cb, code, code == 0 ? null : describe(code));
    }

    synchronized void groupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        int code = signedIn();
        Group g = groups.get(groupId);
        if (code == 0 && g == null) code = 10010;
        if (code != 0) {
            fail(cb, code, describe(code));
            return;
        }
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        for (String user : g.members) members.add(new TIMGroupMemberInfo(user));
        answer(cb, members);
    }

    public synchronized void groupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> cb) {
        int code = signedIn();
        if (code != 0) {
            fail(cb, code, describe(code));
            return;
        }
        List<TIMGroupDetailInfoResult> result = new ArrayList<>();
        for (String id : groupIds) {
            Group g = groups.get(id);
            if (g != null) result.add(new TIMGroupDetailInfoResult(g.id, g.name));
        }
        answer(cb, result);
    }

    // ---- profiles ----

    private TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    synchronized void senderProfile(String sender, TIMValueCallBack<TIMUserProfile> cb) {
        answer(cb, profile(sender));
    }

    synchronized void usersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        int code = signedIn();
        if (code != 0) {
            fail(cb, code, describe(code));
            return;
        }
        List<TIMUserProfile> result = new ArrayList<>();
        for (String id : identifiers) result.add(profile(id));
        answer(cb, result);
    }

    synchronized void selfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        int code = signedIn();
        if (code != 0) fail(cb, code, describe(code));
        else answer(cb, profile(loginUser));
    }

    synchronized void modifySelfProfile(Map<String, Object> values, TIMCallBack cb) {
        int code = signedIn();
        if (code != 0) {
            answer(cb, code, describe(code));
            return;
        }
        TIMUserProfile p = profile(loginUser);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String value = String.valueOf(e.getValue());
            if ("Tag_Profile_IM_Nick".equals(e.getKey())) p.nickName = value;
            else if ("Tag_Profile_IM_Image".equals(e.getKey())) p.faceUrl = value;
            else if (e.getKey().startsWith("Tag_Profile_Custom_")) {
                p.customInfo.put(e.getKey().substring("Tag_Profile_Custom_".length()), value.getBytes());
            }
        }
        answer(cb, 0, null);
    }
}
