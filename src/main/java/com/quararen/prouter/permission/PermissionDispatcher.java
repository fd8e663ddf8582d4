/*
 * Process-wide singleton that holds permission-denial listeners weakly and notifies each one when
 * a permission request is denied. PermissionInterceptor calls dispatchDenied when a route's
 * permission is refused. Registration ignores null and already-present listeners, and cleared
 * references are pruned during dispatch.
 */
package com.quararen.prouter.permission;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 权限事件分发器
 */
public class PermissionDispatcher {

    private static final PermissionDispatcher INSTANCE = new PermissionDispatcher();

    private List<WeakReference<PermissionInterceptorCallback>> callbacks = new ArrayList<>(4);

    private PermissionDispatcher() {
    }

    public static PermissionDispatcher getInstance() {
        return INSTANCE;
    }

    private static boolean containsReference(List list, Object obj) {

        for (Object ref: list) {
            if (!(ref instanceof WeakReference)) {
                continue;
            }

            WeakReference tmp = (WeakReference) ref;
            if (tmp.get() != null && tmp.get() == obj) {
                return true;
            }
        }

        return false;
    }

    /**
     * 注册权限请求拒绝的回调
     */
    public void registerCallback(PermissionInterceptorCallback callback) {
        // The duplicate check is by identity, so an equal but distinct listener is still added.
        if (containsReference(callbacks, callback) || callback == null) {
            return;
        }
        callbacks.add(new WeakReference<>(callback));
    }

    /**
     * 分发权限请求拒绝的回调
     */
    public void dispatchDenied(FragmentActivity activity, String permission) {
        for (Iterator<WeakReference<PermissionInterceptorCallback>> iterator = callbacks.iterator(); iterator.hasNext();) {
            WeakReference<PermissionInterceptorCallback> reference = iterator.next();
            // After a cleared entry is removed, the loop falls through, and the null check below
            // skips the call.
            if (reference.get() == null) {
                iterator.remove();
            }
            PermissionInterceptorCallback callback = reference.get();
            if (callback != null) {
                callback.onPermissionDenied(activity, permission);
            }
        }
    }

    public interface PermissionInterceptorCallback {

        void onPermissionDenied(FragmentActivity activity, String permission);

    }
}
