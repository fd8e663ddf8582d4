// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

import java.util.List;
import java.util.Map;

/** User profiles (kept in this process). */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** One profile per id; a user who never set one gets an empty profile. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callback) {
        ImStandIn.get().usersProfile(identifiers, callback);
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callback) {
        ImStandIn.get().selfProfile(callback);
    }

    /** Keys: Tag_Profile_IM_Nick, Tag_Profile_IM_Image, Tag_Profile_Custom_NAME (stored under NAME). */
    public void modifySelfProfile(Map<String, Object> profile, TIMCallBack callback) {
        ImStandIn.get().modifySelfProfile(profile, callback);
    }
}
