package com.quararen.permission;

import com.quararen.logger.LogUtil;

/**
 * Result of a PermissionHelper request: onGranted once all are granted, or onDenied for the first
 * permission refused.
 */
public abstract class PermissionCallback {

    /**
     * Logs the refusal; override to react.
     */
    public void onDenied(String permission, String message) {
        LogUtil.tag("PermissionCallback").warn(message);
    }

    public abstract void onGranted();
}
