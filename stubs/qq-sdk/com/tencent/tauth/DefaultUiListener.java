/*
 * Stand-in for the QQ open SDK (not served): only the members this app calls. QQ is not here, so
 * calls answer by themselves through the IUiListener on the main thread: login gives a stand-in
 * open id and token (the open id stays the same on this device), user info a plain profile, and
 * sharing fails.
 */
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
