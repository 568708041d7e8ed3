/*
 * Reads values from the app's manifest meta-data bundle for the push utilities. kAPP is a static
 * Application that callers must assign first. Every getter looks up ApplicationInfo for kAPP with
 * GET_META_DATA and reads one key.
 */
package com.weldalor.push.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ThirdPushHelper {

    public static Application kAPP;

    /**
     * Returns null when the package manager is missing or the lookup fails, including a
     * NullPointerException when c is null. Callers must handle null.
     */
    public static ApplicationInfo getApplicationInfo(Context c) {
        ApplicationInfo appInfo = null;
        try {
            PackageManager packageManager = c.getPackageManager();
            if(packageManager == null)return null;
            appInfo = packageManager.getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    public static String getStringMetaData(String key, String defaultValue) {
        String value = "";
        try {
            // A null kAPP, null ApplicationInfo or absent metaData bundle throws here and is
            // caught. The string getter then returns its empty initial value, while the int and
            // boolean getters return their defaultValue.
            value = getApplicationInfo(kAPP).metaData.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getIntMetaData(String key, int defaultValue) {
        int value = defaultValue;
        try {
            value = getApplicationInfo(kAPP).metaData.getInt(key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean getBooleanMetaData(String key, boolean defaultValue) {
        boolean value = defaultValue;
        try {
            value = getApplicationInfo(kAPP).metaData.getBoolean(key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

}
