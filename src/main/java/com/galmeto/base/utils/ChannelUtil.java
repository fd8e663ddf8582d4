/*
 * Asks PackageManager for this package's meta-data Bundle and uses BaseApplication's getChanic as
 * the fallback.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.galmeto.base.BaseApplication;

/**
 * The install channel: the manifest meta-data "CHANNEL", else the default channel.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A numeric android:value is stored as an Integer, so getString returns null and the
            // default is used; a blank string falls back too.
            if (info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("CHANNEL"))) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return BaseApplication.Companion.getChanic();
    }
}
