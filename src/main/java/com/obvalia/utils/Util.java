/*
 * Static helpers that are never instantiated: recursive file and directory deletion, a check
 * whether the local hour falls between 23:00 and 08:00, cached lookup of the app's version name
 * and code from the PackageManager, copying one SharedPreferences into another, hiding a directory
 * from media scanning, and a main-thread test. The two version getters keep their results in
 * static fields, so a successful lookup is reused for the rest of the process.
 */
package com.obvalia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Map;

public class Util {
    private Util() {
    }

    /**
     * Throws AssertionError when t is false; unlike the assert keyword, it runs whether or not JVM
     * assertions are enabled.
     */
    public static void Assert(boolean t) {
        if(!t) throw new AssertionError();
    }

    public static void throwIf(boolean cond) throws Exception{
        LogEx.v("cond: " + cond);
        // The thrown Exception has no message, so callers see only its type.
        if(cond) throw new Exception();
    }

    /**
     * 删除文件或目录
     */
    public static boolean delete(File file) {
        // Anything that is not a regular file, including a path that does not exist, goes to
        // deleteDirectory.
        if (file.isFile()) {
            return file.delete();
        } else {
            return deleteDirectory(file);
        }
    }

    /**
     * 删除目录
     */
    public static boolean deleteDirectory(File dir) {
        boolean ret = true;
        // listFiles returns null when dir is not a directory or cannot be read; the loop is then
        // skipped and only dir.delete() is tried.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File item : files) {
                // Recursing through delete empties subdirectories depth first. The first failure
                // stops the walk, so entries already removed stay removed and the rest are kept.
                ret = delete(item);
                if (!ret) {
                    LogEx.w("delete " + item.getPath() + " failed");
                    return false;
                }
            }
        }

        if (ret) {
            ret = dir.delete();
        }

        return ret;
    }

    /**
     * 获取当前时间是否在晚上23:00-早上08:00之间
     */
    public static boolean currentTimeIs23_08(){
        long time = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("HH");
        String _time = format.format(time).toString();
        LogEx.v("time_str: " + _time);
        // Two-digit hours in the default time zone compare as strings in numeric order. At 07:xx,
        // "07" < "08" gives true. At 23:xx, "23" >= "23" gives true. At 12:xx neither holds, so
        // the result is false.
        return (_time.compareTo("08") < 0 || _time.compareTo("23") >= 0);
    }

    private static String mVersionName;

    public static String getAppVersionName(Context context) {
        // Only a non-empty name is cached. When the lookup fails or yields an empty name,
        // "unknown" is returned and the next call tries again.
        if (!TextUtils.isEmpty(mVersionName)) {
            return mVersionName;
        }
        String versionName = "unknown";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (!StringUtil.empty(pi.versionName)) {
                mVersionName = pi.versionName;
                return versionName = pi.versionName;
            }
        } catch (Exception e) {
            LogEx.e(e.toString());
        }
        return versionName;
    }

    /**
     * -1 marks "not loaded yet"; the getter also returns -1 without caching when the package
     * lookup throws.
     */
    private static int mVersionCode = -1;

    public static int getAppVersionCode(Context context) {
        if(mVersionCode != -1) {
            return mVersionCode;
        }
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            mVersionCode = pi.versionCode;
            return mVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogEx.e(e.toString());
        }
        return -1;
    }

    /**
     * Copies every entry of source into target, overwriting keys that already exist in target. Values of other
     * types, such as string sets, are skipped. commit writes synchronously on the calling thread.
     */
    public static void mergePreference(SharedPreferences source, SharedPreferences target){
        // Keys that exist only in target are left as they are; nothing is removed.
        SharedPreferences.Editor editor = target.edit();
        Map<String, ?> keys = source.getAll();
        for (Map.Entry<String, ?> entry : keys.entrySet()) {
            String k = entry.getKey();
            Object o = entry.getValue();
            if (o instanceof Boolean) {
                editor.putBoolean(k, ((Boolean) o).booleanValue());
            } else if (o instanceof Integer) {
                editor.putInt(k, ((Integer) o).intValue());
            } else if (o instanceof Long) {
                editor.putLong(k, ((Long) o).longValue());
            } else if (o instanceof Float) {
                editor.putFloat(k, ((Float) o).floatValue());
            } else if (o instanceof String) {
                editor.putString(k, ((String) o));
            }
        }
        editor.commit();
    }


    public static void forbidScanMediaInDir(String path) {

        if (!path.endsWith("/")) {
            path += "/";
        }
        // A .nomedia file tells Android's media scanner to skip this directory. An IOException,
        // for example from a missing directory, is swallowed, and the method returns normally.
        File nomedia = new File(path + ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
            }
        }
    }

    public static void removeAllContentIn(File folder){
        // Deletes files at every depth but keeps the directories themselves, folder included,
        // leaving an empty tree; failed deletes are ignored.
        for(File f : folder.listFiles()) {
            if(f.isDirectory()) {
                removeAllContentIn(f);
            } else {
                f.delete();
            }
        }
    }

    public static double square(double number) {
        return (number * number);
    }

    public static boolean inMainThread() {
        // On a thread without a Looper, myLooper returns null, so such threads report false.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    public static final int kCateCustomer = 1;
    public static final int kCateServicer = 2;

    /**
     * Mutable process-wide values with no setter here; they stay 0 until other code assigns them.
     */
    public static int sAppType;

    public static int sAppSubType;

    public static final int kAppTypePictureBook = 4;
}
