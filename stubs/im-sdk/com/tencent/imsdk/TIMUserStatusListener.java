// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

/** Told when the account is signed in elsewhere or its signature expires (never, in process). */
public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
