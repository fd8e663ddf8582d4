package com.quararen.ut.constans;

/**
 * App-wide switches.
 */
public class Constants {

    /**
     * Debug build switch, set by the application at start.
     */
    public static boolean isDebug = false;

    /**
     * The debug flag the router is started with (PRouter.initWithOptions).
     */
    public static boolean routerOptions = false;
}
