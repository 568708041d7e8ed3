/*
 * On API 31 and above, each method adds FLAG_IMMUTABLE to the caller's flags before creating a
 * PendingIntent. Below API 31, the caller's flags are passed through unchanged. The
 * foreground-service variant also falls back to a plain service PendingIntent below API 26, where
 * PendingIntent.getForegroundService does not exist.
 */
package com.obvalia.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PdIntentCompat {

    public static PendingIntent getForegroundService(final Context context, final int requestCode,
                                                     final Intent intent, final int flags) {
        // The flags are ORed rather than replaced, so caller bits such as FLAG_UPDATE_CURRENT
        // survive alongside FLAG_IMMUTABLE.
        if (31 <= Build.VERSION.SDK_INT) {
            // From API 31 this uses getForegroundService, so the target is started
            // as a foreground service.
            return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // API 26 to 30 have the foreground-service factory, and the flags are used exactly as
            // given.
            return PendingIntent.getForegroundService(context, requestCode, intent, flags);
        } else {
            // Before API 26 the only option is a regular service PendingIntent.
            return PendingIntent.getService(context, requestCode, intent, flags);
        }
    }

    public static PendingIntent getService(final Context context, final int requestCode,
                                           final Intent intent, final int flags) {
        // Same pattern as the other factories: the immutability bit is added only from API 31.
        if (31 <= Build.VERSION.SDK_INT) {
            return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        } else {
            return PendingIntent.getService(context, requestCode, intent, flags);
        }
    }

    public static PendingIntent getActivity(final Context context, final int requestCode,
                                            final Intent intent, final int flags) {
        if (31 <= Build.VERSION.SDK_INT) {
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        } else {
            return PendingIntent.getActivity(context, requestCode, intent, flags);
        }
    }

    public static PendingIntent getBroadcast(final Context context, final int requestCode,
                                            final Intent intent, final int flags) {
        if (31 <= Build.VERSION.SDK_INT) {
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        } else {
            return PendingIntent.getBroadcast(context, requestCode, intent, flags);
        }
    }
}
