/*
 * Turns a null string into the empty string and returns any other value unchanged.
 */
package com.quararen.ut;

/**
 * String helpers.
 */
public class StrUtil {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
