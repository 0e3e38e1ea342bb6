/*
 * Formats times for display: epoch seconds as a local date and time, and a span of seconds as a
 * clock-style duration.
 */
package com.lanvelor.platform.hgtv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Epoch seconds as a local date and time, e.g. "2016-08-01 14:30".
     */
    public static String formatTime(long seconds) {
        // A new SimpleDateFormat per call, since one instance must not be shared across threads;
        // it uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        // 3725 gives "1:02:05", 125 gives "02:05".
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
