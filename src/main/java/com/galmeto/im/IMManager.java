/*
 * Wraps the IM SDK through one shared instance. It initialises the SDK, logs in with the uid and
 * signature from the static userInfoProvider, passes login results on to registered callbacks, and
 * leaves the app when the account is forced offline. setSdkConfig and setUserInfoProvider must run
 * before the first init2, which reads them, installs a status listener and then starts
 * MessageReceiver. Later init2 calls, including those from relogin and from an expired signature,
 * skip setup and only log in again. Do-not-disturb flags live in a static map backed by one shared
 * preference.
 */
package com.galmeto.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.SpUtil;
import com.quararen.ut.helper.ActivityManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMLogListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMManager {
    private static IMManager instance = new IMManager();
    /**
     * Read afresh on every login attempt, so replacing it changes the uid and signature that later
     * logins use.
     */
    public static UserinfoProvider userInfoProvider = UserinfoProvider.DEFAULT;
    /**
     * Set only by an init2 call that actually initialises the SDK. exitApp uses it to query tasks
     * and to start the exit intent.
     */
    static Context appContext;
    /**
     * DEFAULT reports app id 0. Only the first full init2 reads this, so it must be set before
     * that call.
     */
    static SdkConfig sdkConfig = SdkConfig.DEFAULT;
    private static Map<String, Boolean> msgDisturbMap = new HashMap<>();// key:会话id  value:是否设置为免打扰
    private String tag = IMManager.class.getSimpleName();
    /**
     * A set, so registering the same callback twice has no extra effect. Entries stay until
     * removed with setLoginCallBack(callback, false).
     */
    private Set<TIMCallBack> callBacks = new HashSet<>();

    private IMManager() {

    }

    /**
     * 加入群组
     */
    public static void joinGroup(final String roomId) {
        // The join is sent with an empty request message. Both outcomes are only logged, and the
        // caller is not told the result.
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.error("joinGroup onError " + roomId + " " + i + " --- " + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.error("receiveGroupSystemMsg-->@TGS#bBVS5LOER-------- onSuccess");
            }
        });
    }

    public static IMManager getInstance() {
        return instance;
    }


    public static boolean isMsgDisturb(String conversationId) {
        // Flags set in this process win. Otherwise the single shared msg_disturb preference
        // answers for every conversation: after setMsgDisturb("A", true) and a restart,
        // isMsgDisturb("B") returns true.
        if (msgDisturbMap.containsKey(conversationId))
            return msgDisturbMap.get(conversationId);
        return SpUtil.getInstance("config:guild").getBoolean("msg_disturb", false);
    }

    private void exitApp() {
        // From Android 10 on, an app that is not in the foreground is closed in place by finishing
        // its activities, clearing AppCache's context and ending the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Context mContext = appContext;
            int appState = IMManager.getInstance().getAppState(mContext, mContext.getPackageName());

            if (appState != 1) {
                LogUtil.error("openLoginDialog-在后台杀进程");
                ActivityManager.getInstance().finishAllActivities();
                AppCache.setContext(null);
                System.exit(0);
                return;
            }
        }

        // In the foreground, or on earlier Android versions, the app instead opens a fixed
        // app-scheme URI.
        LogUtil.error("openLoginDialog-退出登录");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is required because appContext is not necessarily an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("worldlive://adventure/exitApp"));
        appContext.startActivity(intent);
    }

    public static void setSdkConfig(SdkConfig sdkConfigUser) {
        sdkConfig = sdkConfigUser;
    }

    public static void setUserInfoProvider(UserinfoProvider userInfo) {
        userInfoProvider = userInfo;
    }

    public static void setMsgDisturb(String conversationId, boolean disturb) {
        msgDisturbMap.put(conversationId, disturb);
        // The preference holds only the last value set for any conversation, and isMsgDisturb uses
        // it as the fallback for conversations with no entry in the map.
        SpUtil.getInstance("config:guild").putBoolean("msg_disturb", disturb);
    }

    public boolean isLoggedIn() {
        // Returns false when the SDK reports no login user, whether that is null or an empty
        // string.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    /**
     * 1代表app处于前台，2代表app处于后台，3代表app没有运行中的任务
     *
     * @param context
     * @param packageName
     * @return
     */
    public int getAppState(Context context, String packageName) {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 20 tasks. Returns 1 when the first task's top activity belongs to the
        // package, 2 when any other listed task's does, and 3 otherwise, including when the list
        // is empty.
        List<android.app.ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);
        if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        for (android.app.ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 3;
    }

    /**
     * 登录IM
     */
    public void login2(@NonNull String uid, @NonNull String userSig) {
        TIMManager.getInstance().getLoginStatus();
        LogUtil.error("im login start " + uid);
        TIMManager.getInstance().login(uid, userSig, new TIMCallBack() {

            @Override
            public void onError(int i, String s) {
                LogUtil.error("im login onError " + i + " --- " + s);
                // On error 6208 the SDK is torn down and initialised again through init2, which
                // starts another login2 when a uid is available. exitApp then runs, and the
                // callbacks receive a fixed user-facing message instead of the SDK text.
                if (i == 6208) {
                    TIMManager.getInstance().unInit();
                    IMManager.getInstance().init2(AppCache.getContext());
                    LogUtil.error("onForceOffline-2账号异地登录，尝试登出");
                    exitApp();
                    s = "账号已被他人踢下线，请重新登录";
                }

                LogUtil.error("im login error" + i + "---" + s);
                if (callBacks != null) {
                    // Iterates a copy so that a callback can unregister itself while being
                    // notified.
                    for (TIMCallBack callBack : new HashSet<>(callBacks)) {
                        callBack.onError(i, s);
                    }
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.error("im login onSuccess");
                // The loop runs over a copy, so callbacks may add or remove login callbacks while
                // being notified.
                try {
                    if (callBacks != null) {
                        for (TIMCallBack callBack : new HashSet<>(callBacks)) {
                            callBack.onSuccess();
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void init2(Context context) {
        // Once the SDK is initialised, later calls skip the whole configuration below and only log
        // in again. Changes to sdkConfig or the listeners after that point have no effect.
        if (TIMManager.getInstance().isInited()) {
            if (!TextUtils.isEmpty(userInfoProvider.getUid()))
                getInstance().login2(userInfoProvider.getUid(), userInfoProvider.getUserSig());
            return;
        }
        appContext = context;
        int sdkAppId = sdkConfig.getAppId();
        TIMSdkConfig timSdkConfig = new TIMSdkConfig(sdkAppId)
                .setLogLevel(3)//设置输出到控制台日志信息的级别。如果关闭本地日志，则无日志文件写入。
                .enableLogPrint(BuildConfig.DEBUG);//是否开启控制台日志输出
        // SDK log lines passed to this listener are discarded.
        timSdkConfig.setLogListener(new TIMLogListener() {
            @Override
            public void log(int level, String tag, String msg) {
            }
        });
        // The result is only logged, and user setup and login continue even when initialisation
        // fails.
        boolean isInit = TIMManager.getInstance().init(context, timSdkConfig);
        LogUtil.error("IM 初始化结果--》" + isInit);
        TIMUserConfig userConfig = new TIMUserConfig();
        //设置群组资料拉取字段
        userConfig.setGroupSettings(new TIMGroupSettings());
        //禁用im系统自动上报日志
        userConfig.disableAutoReport(true);
        // Overridden further down: the later setReadReceiptEnabled(false) is the value passed to
        // the SDK.
        userConfig.setReadReceiptEnabled(true);//设置是否已读回执，开启后才支持向消息发送者发送已读回执C2C消息才会回调

        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                LogUtil.error("onForceOffline-账号异地登录，尝试登出");
                // Being signed out from another device leads straight to exitApp, without
                // notifying the login callbacks.
                exitApp();
            }

            // Logs in again with whatever signature the provider returns now, so the provider must
            // already hold a fresh one.
            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
                if (!TextUtils.isEmpty(userInfoProvider.getUid()))
                    getInstance().login2(userInfoProvider.getUid(), userInfoProvider.getUserSig());
            }
        });
        userConfig.setReadReceiptEnabled(false);//关闭消息已读回执
        TIMManager.getInstance().setUserConfig(userConfig);

        // Logging in is skipped when the provider has no uid yet. A later init2 or relogin then
        // does it.
        if (!TextUtils.isEmpty(userInfoProvider.getUid()))
            getInstance().login2(userInfoProvider.getUid(), userInfoProvider.getUserSig());
        // Registers the default parser and the SDK message listener, so incoming messages flow to
        // MessageReceiver only after this first full init.
        MessageReceiver.getInstance().init();
    }

    public void logout2() {
        LogUtil.error("im login logout start uid " + TIMManager.getInstance().getLoginUser());
        // The logout outcome is only logged. Registered login callbacks are not told.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtil.error("im login logout onError " + i + " -- " + s);
            }

            @Override
            public void onSuccess() {
                LogUtil.error("im login logout onSuccess ");
            }
        });
    }

    public void setLoginCallBack(TIMCallBack callBack, boolean isAdd) {
        if (isAdd) {
            callBacks.add(callBack);
        } else callBacks.remove(callBack);
    }

    public void relogin(final Context context) {
        // Both outcomes call init2. Since the SDK stays initialised, init2 takes its early branch
        // and simply logs in again when a uid is present.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                init2(context);
            }

            @Override
            public void onSuccess() {
                init2(context);
            }
        });
    }
}
