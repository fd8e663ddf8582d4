package com.galmeto.base.env;

import com.galmeto.base.bean.HostConfig;
import com.galmeto.base.bean.LoginModel;
import com.galmeto.base.helper.LoginSwitchHelper;
import com.galmeto.im.IMManager;
import com.quararen.ut.AppCache;

/**
 * The hosts the app talks to. HOST_CONFIG is the address of the host config (set by the environment
 * switch); the others come from that config once it is loaded.
 */
public class EnvironmentConfig {

    public static String HOST_CONFIG = LoginSwitchHelper.HOST_URL_M;
    /** API base url (Retrofit base, ends with '/'). */
    public static String HOST_URL = "http://live.example/";
    public static String HOST_WEB_URL = "";
    public static String HOST_NEW_WEB_URL = "";
    public static String HOST_SOCKET = "";
    /** WebSocket host, without the wss:// scheme. */
    public static String HOST_SOCKET_WEB = "";
    public static String G_URL = "";
    public static String STATIC = "";
    /** true until the first web page has opened (it clears the web cache then). */
    public static boolean isFirstOpen = true;

    public static void updateCahceConfig(HostConfig config) {
        HOST_URL = config.getMain();
        HOST_WEB_URL = config.getQyweb();
        HOST_NEW_WEB_URL = config.getQywebnew();
        HOST_SOCKET = config.getSocket();
        HOST_SOCKET_WEB = config.getWsurl();
        G_URL = config.getGurl();
        STATIC = config.getStaticX();
    }

    public static void onLogin(LoginModel loginModel) {
        LoginSwitchHelper.onLogin(loginModel);
        IMManager.getInstance().init2(AppCache.getContext());
    }

    public static void onLogout(int authSwitch) {
        LoginSwitchHelper.onLogout(authSwitch);
    }
}
