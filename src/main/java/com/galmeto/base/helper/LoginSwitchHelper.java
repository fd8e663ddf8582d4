/*
 * Chooses the API host from the selected environment type and handles logging out and restarting
 * the app. init registers a listener for environment changes and then applies the current type
 * once, writing the matching host into EnvironmentConfig.HOST_CONFIG. A later change rewrites the
 * host, logs out and restarts the process so that the new host takes effect.
 */
package com.galmeto.base.helper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.quararen.frame.mvvm.architecture.ReposityManager;
import com.quararen.switchenv.EnvType;
import com.quararen.switchenv.SwitchEnvHelper;
import com.quararen.ut.AppCache;
import com.quararen.ut.MainThreadHelper;
import com.quararen.ut.constans.Constants;
import com.quararen.ut.helper.ActivityManager;
import com.galmeto.base.bean.LoginModel;
import com.galmeto.base.env.EnvironmentConfig;
import com.galmeto.base.service.baseUser.BaseUserReposity;
import com.galmeto.im.IMManager;

public class LoginSwitchHelper {
    private static String HOST_URL_P = "https://api.example/app/pre";
    private static String HOST_URL_T = "https://api.example/app/develop";
    public static String HOST_URL_M = "http://live.example/app/master";

    public static void init(Application app) {
        SwitchEnvHelper.getInstance().init(app, Constants.isDebug);
        SwitchEnvHelper.updateListener(new SwitchEnvHelper.EnvChangeListener() {
            @Override
            public void onEnvChanged(EnvType envType) {
                switchTheEnvironment(envType);// 环境改变后需要重启才生效
                onLogoutAndRestartApp();
            }
        }, true);

        SwitchEnvHelper envHelper = SwitchEnvHelper.getInstance();
        switchTheEnvironment(envHelper.getEnvType());
    }

    public static void onLogin(LoginModel loginModel) {
        UserInfoManager.INSTANCE.updateLoginModel(loginModel);
    }

    /**
     * Sends the logout request with the given flag and ignores both its result and its error, then
     * ends the IM session, closes the open activities, closes the socket connection and clears the
     * stored user.
     */
    public static void onLogout(int authSwitch) {
        ReposityManager.getInstance().getRepository(BaseUserReposity.class)
                .logout(authSwitch)
                .subscribe(result -> { }, error -> { });
        IMManager.getInstance().logout2();
        ActivityManager.getInstance().finishAllActivities();
        SocketIOUtilsNew.getInstance().closeSocket();
        UserInfoManager.INSTANCE.onLogout();
    }

    public static void onLogoutAndRestartApp() {
        onLogout(1);
        // The restart and the kill of the own process run after a 200 ms delay, once the logout
        // steps above have been started.
        MainThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                restartApp(AppCache.getContext());
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 200l);

    }

    private static void restartApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        //清除启动界面之上的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 根据环境类型设置接口地址
     * @param envType
     */
    private static void switchTheEnvironment(EnvType envType) {
        //非调试包固定使用正式环境
        if (!Constants.isDebug) {
            envType = EnvType.Release;
        }
        // The default branch covers Release and every type other than Dev and Beta, all mapping to
        // HOST_URL_M.
        switch (envType) {
            default:
                EnvironmentConfig.HOST_CONFIG = HOST_URL_M;
                break;
            case Dev:
                EnvironmentConfig.HOST_CONFIG =HOST_URL_T;
                break;
            case Beta:
                EnvironmentConfig.HOST_CONFIG =HOST_URL_P;
                break;
        }
    }


}
