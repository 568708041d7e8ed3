/*
 * Thin wrappers over the PendingIntent factory methods that add FLAG_IMMUTABLE to the caller's
 * flags on Android 12 (S) and later, where apps targeting it must state a mutability flag, and
 * pass the flags through unchanged on older releases. getForegroundService also picks the factory
 * that exists on the running release.
 */
package com.obvalia.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PendingIntentCompat {
    public static PendingIntent getActivity(Context context, int requestCode,
                                            Intent intent,
                                            int flags) {
        // Flags are ORed, so bits the caller set are kept; for example FLAG_UPDATE_CURRENT becomes
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE on S and later.
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public static PendingIntent getBroadcast(Context context, int requestCode,
                                             Intent intent,
                                             int flags) {
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    public static PendingIntent getForegroundService(Context context, int requestCode,
                                                     Intent intent,
                                                     int flags) {
        // On S and later, getForegroundService is used with FLAG_IMMUTABLE.
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        }
        // O and above, including API 26 itself, use getForegroundService.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            return PendingIntent.getForegroundService(context, requestCode, intent, flags);
        }
        // Before O, getForegroundService does not exist, so an ordinary service PendingIntent is
        // created instead.
        return PendingIntent.getService(context, requestCode, intent, flags);
    }

    /**
     * Same version rule as getActivity, applied to plain service intents.
     */
    public static PendingIntent getService(Context context, int requestCode,
                                           Intent intent,
                                           int flags) {
        if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
            return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | flags);
        }
        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
