package com.quararen.renovace2.thread;

/**
 * Thread a service call's result is observed on.
 */
public enum ThreadStrategy {
    /** The Android main thread. */
    MAIN,
    /** A new background thread. */
    NEW_THREAD
}
