/*
 * Formats a count of seconds for the player's time display; negative input is treated as zero.
 */
package com.lanvelor.platform.hgtv.utils;

import java.util.Locale;

/**
 * Playback times as "mm:ss", or "h:mm:ss" from one hour on.
 */
public class TimeFormat {
    public static String formatTime(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        // 3725 gives 1 hour, 2 minutes and 5 seconds, so "1:02:05"; 59 gives "00:59".
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
