/*
 * Stand-in for the QQ open SDK (not served): only the members this app calls. QQ is not here, so
 * calls answer by themselves through the IUiListener on the main thread: login gives a stand-in
 * open id and token (the open id stays the same on this device), user info a plain profile, and
 * sharing fails.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
