/*
 * Reads the current epoch time, formats milliseconds with a pattern in the default locale, and
 * compares two dates by calendar day. Format holds a pattern string to pass to formatTime.
 */
package com.quararen.ut;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers.
 */
public class TimeUtil {

    public enum Format {
        /**
         * This is a year, month and day pattern with the Chinese unit characters between the
         * fields, for use as formatTime's pattern argument.
         */
        Y_M_D_CN("yyyy年MM月dd日");

        private final String format;

        Format(String format) {
            this.format = format;
        }

        public String getFormat() {
            return format;
        }
    }

    /**
     * Milliseconds since the epoch.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Formats milliseconds with a SimpleDateFormat pattern, e.g. ("mm:ss", 65000) gives "01:05".
     */
    public static String formatTime(long millis, String pattern) {
        // Each call builds its own SimpleDateFormat, so calls never share one; that class is not
        // thread-safe. The default time zone applies.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static boolean isSameDay(Date a, Date b) {
        // Both calendars use the default time zone. Two dates match only when both the year and
        // the day of year agree, so Dec 31 and Jan 1 differ.
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
