package com.quararen.permission;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;

import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Iterator;
import java.util.Set;

/**
 * Asks for runtime permissions one after another and reports through a PermissionCallback.
 */
public class PermissionHelper {

    private final RxPermissions rxPermissions;

    public PermissionHelper(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    public void request(Set<String> permissions, PermissionCallback callback) {
        request(permissions.iterator(), callback);
    }

    /**
     * Requests each permission in turn; stops at the first refusal.
     */
    @SuppressLint("CheckResult")
    public void request(final Iterator<String> permissions, final PermissionCallback callback) {
        if (!permissions.hasNext()) {
            callback.onGranted();
            return;
        }
        final String permission = permissions.next();
        rxPermissions.request(permission).subscribe(granted -> {
            if (granted) {
                request(permissions, callback);
            } else {
                callback.onDenied(permission, "permission denied: " + permission);
            }
        });
    }
}
