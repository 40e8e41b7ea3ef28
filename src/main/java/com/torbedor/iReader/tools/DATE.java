/*
 * Gives day boundaries in epoch milliseconds, using the default time zone through
 * Calendar.getInstance.
 */
package com.torbedor.iReader.tools;

import java.util.Calendar;

public class DATE {

    /** Local midnight that started today, in milliseconds. */
    public static long getTodayStartTime() {
        Calendar calendar = Calendar.getInstance();
        // Zeroing hour, minute, second and millisecond keeps the date, so 15:42 gives 00:00 of the
        // same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
