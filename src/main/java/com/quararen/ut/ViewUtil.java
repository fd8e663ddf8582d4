/*
 * Converts between dp, px and sp using the system display metrics, so no Context is needed.
 */
package com.quararen.ut;

import android.content.res.Resources;

/**
 * Unit conversions with the system display metrics.
 */
public class ViewUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float sp2px(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
