// Stand-in for the legacy Tencent IM SDK (needs Android-only native code and a cloud service): only the members this app calls.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMGroupSettings groupSettings;
    private boolean autoReportDisabled;
    private boolean readReceiptEnabled;
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setGroupSettings(TIMGroupSettings groupSettings) {
        this.groupSettings = groupSettings;
        return this;
    }

    public TIMUserConfig disableAutoReport(boolean disabled) {
        this.autoReportDisabled = disabled;
        return this;
    }

    public TIMUserConfig setReadReceiptEnabled(boolean enabled) {
        this.readReceiptEnabled = enabled;
        return this;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }
}
