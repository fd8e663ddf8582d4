/*
 * Keeps the dark-mode choice as an int under key "dark" in the "dark_mode" preference store, where
 * 1 means dark. Reading falls back to normal mode when the store or the key is missing, and any
 * saved value other than 1 reads as not dark.
 */
package com.galmeto.base.utils;

import com.quararen.cache.CacheInterface;
import com.quararen.ut.SpUtil;

import timber.log.Timber;

public class DarkModeManager {

    public static int DARK_MODE = 1;
    public static int NORMAL_MODE = 0;

    public static boolean isDarkMode() {
        CacheInterface s = SpUtil.getInstance("dark_mode");
        if (s == null) {
            Timber.d("s == null");
            return false;
        }
        int mode = SpUtil.getInstance("dark_mode").getInt("dark", NORMAL_MODE);
        return mode == DARK_MODE;
    }

    public static void saveDarkMode(int mode) {
        SpUtil.getInstance("dark_mode").putInt("dark", mode);
    }
}
