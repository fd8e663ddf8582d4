package com.galmeto.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.galmeto.base.constants.SPConstant;
import com.quararen.ut.SpUtil;

import java.util.List;
import java.util.Locale;

/**
 * Small helpers shared by the screens: versions, error texts, time formats, device id.
 */
public class Utility {

    /** The separator the host-config spider looks for; a fixed marker. */
    private static final String SPIDER_KEY = "#SPIDER#";

    private static long lastClickTime;

    /** The Android release, e.g. "11". */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /** A text for the user from an error's message: network failures get one plain sentence. */
    public static String getErrMsg(String message) {
        if (TextUtils.isEmpty(message)) {
            return "网络异常，请稍后重试";
        }
        if (message.contains("Unable to resolve host") || message.contains("Failed to connect")
                || message.contains("timeout") || message.contains("timed out")) {
            return "网络连接失败，请检查网络";
        }
        return message;
    }

    /** 1: the package's process is in the foreground, 2: it runs in the background, 3: it does not run. */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (packageName.equals(info.processName)) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 2;
                }
            }
        }
        return 3;
    }

    public static String getSpiderKey() {
        return SPIDER_KEY;
    }

    /** The device id kept in the server config (the UUID header), or "" before one is stored. */
    public static String getDeviceUUid() {
        return SpUtil.getInstance(SPConstant.Config.INSTANCE.getSpName())
                .getString(SPConstant.Config.INSTANCE.getUUID(), "");
    }

    /** A video file's duration in ms, 0 when it cannot be read. */
    public static long getPlayTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** ms as "mm:ss", or "h:mm:ss" from one hour. */
    public static String generateTime(long time) {
        long totalSeconds = time / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** ms as "mm:ss". */
    public static String processToTime(long time) {
        long totalSeconds = time / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /** true when at least 1 s passed since the last accepted click. */
    public static boolean checkFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Shows a level as "Lv.n" on a colour that rises every 10 levels. */
    public static void getSmallLevelBg(int level, TextView textView) {
        String[] colors = {"#0cd986", "#50b4ff", "#d741ff", "#ff2e87", "#ff4c24"};
        textView.setText("Lv." + level);
        textView.setBackgroundColor(Color.parseColor(colors[Math.min(Math.max(level, 0) / 10, colors.length - 1)]));
    }
}
