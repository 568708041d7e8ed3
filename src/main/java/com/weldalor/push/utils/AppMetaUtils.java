/*
 * Reads typed values from the app's manifest meta-data. Each getter resolves ApplicationInfo for
 * the static kAPP, which must be set first, and falls back when anything fails.
 */
package com.weldalor.push.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppMetaUtils {

    /**
     * Returns null when there is no package manager or the lookup fails. A null context throws
     * inside and is caught, also giving null.
     */
    public static ApplicationInfo getApplicationInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            return packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Application kAPP;

    /**
     * With kAPP unset, getApplicationInfo returns null, reading metaData throws, and the default
     * is returned.
     */
    public static boolean getBooleanMetaData(String key, boolean defaultBoolean) {
        try {
            return getApplicationInfo(kAPP).metaData.getBoolean(key, defaultBoolean);
        } catch (Exception e) {
            return defaultBoolean;
        }
    }

    public static int getIntMetaData(String key, int defaultInt) {
        try {
            return getApplicationInfo(kAPP).metaData.getInt(key, defaultInt);
        } catch (Exception e) {
            return defaultInt;
        }
    }

    public static String getStringMetaData(String key, String defaultString) {
        try {
            return getApplicationInfo(kAPP).metaData.getString(key, defaultString);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other getters, failure here returns an empty string rather than
            // defaultString.
            return "";
        }
    }
}
