/*
 * ARouter interceptor that reads the Permission annotation on a route's destination class and
 * requests those permissions from the current activity before navigation proceeds. A missing
 * postcard, activity, destination, annotation or permission list lets navigation continue
 * unchanged. Otherwise the request runs on the activity's UI thread. Granting continues the
 * original postcard, and a denial interrupts navigation.
 */
package com.quararen.prouter.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionHelper;
import com.quararen.ut.helper.ActivityManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 根据目标页面的 Permission 注解在跳转前申请权限
 */
@Interceptor(priority = 1)
public class PermissionInterceptor implements IInterceptor {

    private static final String TAG = "PermissionInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Permissions are requested against the activity ActivityManager reports as current, not
        // the context passed to navigation.
        Context context = ActivityManager.getInstance().currentActivity();
        if (callback == null) {
            // With no callback there is nothing to continue or interrupt, so it returns without
            // either.
            return;
        }

        if (postcard == null || context == null || !(context instanceof FragmentActivity)) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).warn("postcard is empty or context is not Activity");
            return;
        }

        Class cls = postcard.getDestination();

        if (cls == null) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).warn("destination class is null");
            return;
        }

        // Only the destination class is inspected; the postcard's extras play no part.
        Permission anno = (Permission) cls.getAnnotation(Permission.class);
        if (anno == null) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).info("no permission annotation");
            return;
        }

        String permissions[] = anno.value();
        if (permissions.length == 0) {
            callback.onContinue(postcard);
            LogUtil.tag(TAG).warn("permissions is empty");
            return;
        }


        Set<String> permissionSet = new HashSet<>(6);
        // The set collapses repeated names in the annotation into a single request.
        permissionSet.addAll(Arrays.asList(permissions));
        ((FragmentActivity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The helper is created inside the runnable so the request is made on the
                // activity's UI thread.
                PermissionHelper helper = new PermissionHelper((FragmentActivity) context);
                helper.request(permissionSet, new PermissionCallback() {
                    @Override
                    public void onDenied(String denied, String message) {
                        super.onDenied(denied, message);
                        // Dispatcher listeners hear about the denied permission before callback.onInterrupt
                        // receives a PermissionDeniedException naming it.
                        PermissionDispatcher.getInstance().dispatchDenied((FragmentActivity) context, denied);
                        callback.onInterrupt(new PermissionDeniedException(denied));
                    }

                    @Override
                    public void onGranted() {
                        // The original postcard continues unchanged once every requested
                        // permission is granted.
                        callback.onContinue(postcard);
                    }
                });
            }
        });

    }

    @Override
    public void init(Context context) {

    }
}
