/*
 * Static switches for IM user-interface behaviour: an enabled flag that starts true, a session
 * event listener that stays null until set, and automatic download fixed at off.
 */
package com.galmeto.im;

/**
 * Provider IM UI相关的交互接口
 */
public class IMUIKit {

    private static boolean enabled = true;
    /**
     * Null until setSessionEventListener is called, so callers of the getter must handle null.
     */
    private static SessionEventListener sessionEventListener;

    public static SessionEventListener getSessionEventListener() {
        return sessionEventListener;
    }

    /** Received file messages are not downloaded until asked for. */
    public static boolean isAutoDownload() {
        return false;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean pEnabled) {
        enabled = pEnabled;
    }

    public static void setSessionEventListener(SessionEventListener pSessionEventListener) {
        sessionEventListener = pSessionEventListener;
    }

}
