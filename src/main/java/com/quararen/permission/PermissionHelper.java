package com.quararen.permission;

import android.annotation.SuppressLint;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Iterator;
import java.util.Set;

/**
 * Asks for runtime permissions one after another and reports through a PermissionCallback.
 */
public class PermissionHelper {

    private final RxPermissions rxPermissions;
    private final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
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
                // Refused for good (the system will not ask again): the tips send the user to settings.
                callback.onDenied(permission, ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                        ? "permission denied: " + permission
                        : "使用该功能需要权限，请在「设置」-「系统设置」-「应用权限」中开启：" + permission);
            }
        });
    }
}
