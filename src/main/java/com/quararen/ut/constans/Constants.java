package com.quararen.ut.constans;

/**
 * App-wide switches.
 */
public class Constants {

    /**
     * Debug build switch, set by the application at start.
     */
    public static boolean isDebug = false;
}
