package com.quararen.ut;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when at least 500 ms have passed since the last accepted click; that click time is
     * then recorded.
     */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
