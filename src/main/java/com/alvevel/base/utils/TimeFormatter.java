package com.alvevel.base.utils;

import java.util.Locale;

/**
 * Formats a duration in milliseconds as a clock string, e.g. 90500 ms gives "01:30", or
 * "00:01:30" when the hour is shown. Negative durations count as zero.
 */
public class TimeFormatter {

    public String time2Str(long millis, boolean showHour) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long seconds = totalSeconds % 60;
        if (showHour) {
            long minutes = (totalSeconds / 60) % 60;
            long hours = totalSeconds / 3600;
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        // Without the hour the minutes keep counting past 59.
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, seconds);
    }
}
