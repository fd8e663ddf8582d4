/*
 * Stand-in for the QQ open SDK (not served): only the members this app calls. QQ is not here, so
 * calls answer by themselves through the IUiListener on the main thread: login gives a stand-in
 * open id and token (the open id stays the same on this device), user info a plain profile, and
 * sharing fails.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers a plain profile: nickname, empty gender and no avatar.
     */
    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject()
                        .put("ret", 0)
                        .put("nickname", "QQ user")
                        .put("gender", "")
                        .put("figureurl_qq_2", ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
