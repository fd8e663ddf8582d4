package com.quararen.renovace2.Util;

import android.util.Log;

import com.quararen.renovace2.Renovace;

/**
 * Network log, written only when Renovace was initialised in debug mode.
 */
public class RenovaceLogUtil {

    private static final String TAG = "Renovace";

    public static void log(String message) {
        if (Renovace.isDebug()) {
            Log.d(TAG, message);
        }
    }
}
