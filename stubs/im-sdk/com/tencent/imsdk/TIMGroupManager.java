// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

import java.util.List;

/** Groups: create, join, quit, list members (kept in this process). */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Makes a group with this type and name; its id is the one set, or a new one. */
    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;

        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }
    }

    /** Answers the group id; 10025 when this user already made a group with that id, 10021 when another did. */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callback) {
        ImStandIn.get().createGroup(param.groupId, param.name, callback);
    }

    /** Joins at once. Groups made by the server are not known here, so an unknown id is taken as such a group. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        ImStandIn.get().joinGroup(groupId, callback);
    }

    /** 10010 when the group is unknown, 10007 when the user is not in it. */
    public void quitGroup(String groupId, TIMCallBack callback) {
        ImStandIn.get().quitGroup(groupId, callback);
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        ImStandIn.get().groupMembers(groupId, callback);
    }
}
