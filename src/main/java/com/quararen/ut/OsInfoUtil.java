package com.quararen.ut;

import android.content.res.Resources;
import android.os.Build;

/**
 * Device and system information.
 */
public class OsInfoUtil {

    /**
     * Maker and model, e.g. "Google Pixel 4".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Whether the device shows an on-screen navigation bar, as its system config says.
     */
    public static boolean hasNavigationBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * A translucent status bar needs API 19 (KitKat) or later.
     */
    public static boolean supportsTransparentBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
