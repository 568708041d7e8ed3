/*
 * Static helpers shared across the app: assertions, thread and time-of-day checks, copying one
 * SharedPreferences into another, hiding a folder from media scanning, cached app version lookups
 * and recursive file deletion. The version name and code are cached in static fields after the
 * first successful lookup. The file helpers delete and deleteDirectory recurse into each other.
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
import java.util.Date;
import java.util.Map;

public class CommonUtils2 {
    public static int sAppType;
    public static int sAppSubType;
    /**
     * -1 means not read yet; getAppVersionCode fills it in on success.
     */
    private static int mVersionCode = -1;
    private static String mVersionName;
    public static final int kCateCustomer = 1;//学生
    public static final int kCateServicer = 2;//老师
    public static final int kAppTypePictureBook = 4;//绘本app

    private CommonUtils2() {

    }

    public static double square(double n) {
        return n * n;
    }

    /**
     * Throws whether or not JVM assertions are enabled, unlike the assert keyword.
     */
    public static void Assert(boolean cond) {
        if (!cond) {
            throw new AssertionError();
        }
    }

    /**
     * Logs the condition first, then throws a message-less Exception when it is true.
     */
    public static void throwIf(boolean cond) throws Exception {
        LogEx.v("cond: " + cond);
        if (cond) {
            throw new Exception();
        }
    }

    public static boolean inMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // 当前时间是否处于 23:00 到 08:00 之间
    public static boolean currentTimeIs23_08() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String time_str = sdf.format(date).toString();

        LogEx.v("time_str: " + time_str);

        // HH pads hours to two digits, so string order matches numeric order: "07" counts as
        // night, "08" through "22" do not, and "23" does. The hour is taken in the device's
        // default time zone.
        if (time_str.compareTo("08") < 0) {
            return true;
        }

        if (time_str.compareTo("23") >= 0) {
            return true;
        }
        return false;

    }

    /**
     * Copies every boolean, int, long, float and String entry into toPreference, overwriting
     * matching keys and keeping keys that only the target has. Other value types, such as string
     * sets, are skipped. commit writes synchronously.
     */
    public static void mergePreference(SharedPreferences fromPreference, SharedPreferences toPreference) {
        SharedPreferences.Editor editor = toPreference.edit();

        Map<String, ?> map = fromPreference.getAll();
        for (String key : map.keySet()) {
            Object object = map.get(key);
            if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof String) {
                editor.putString(key, (String) object);
            }
        }

        editor.commit();
    }

    /**
     * 屏蔽系统相册扫描该目录
     * @param path 屏蔽相册路径
     */
    public static void forbidScanMediaInDir(String path) {
        String pathNoMediaFile;

        // Builds the path of an empty .nomedia file inside the folder, so "/x/pics" becomes
        // "/x/pics/.nomedia". The folder must already exist, and a failure to create the file is
        // silently ignored.
        if (!path.endsWith("/")) {
            pathNoMediaFile = path + "/";
        } else {
            pathNoMediaFile = path;
        }

        pathNoMediaFile += ".nomedia";

        File nomedia = new File(pathNoMediaFile);

        if (!nomedia.exists()) {
            try {
                nomedia.createNewFile();
            } catch (IOException e) {

            }
        }
    }

    public static String getAppVersionName(Context context) {
        // Only a non-empty name is cached. An empty name or a failed lookup returns "unknown"
        // without caching, so a later call tries again.
        if (!TextUtils.isEmpty(mVersionName)) {
            return mVersionName;
        }

        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (PasswordEncoder.empty(pinfo.versionName)) {
                return "unknown";
            }

            mVersionName = pinfo.versionName;
            return mVersionName;
        } catch (Exception e) {
            LogEx.e(e.toString());
            return "unknown";
        }
    }

    public static int getAppVersionCode(Context ctx) {
        // On NameNotFoundException, -1 is returned and nothing is cached, so the next call looks
        // the code up again.
        if (mVersionCode != -1) {
            return mVersionCode;
        }

        try {
            PackageInfo pinfo;
            pinfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            mVersionCode = pinfo.versionCode;
            return mVersionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogEx.e(e.toString());
        }
        return -1;
    }

    /**
     * Works depth-first: each child is removed through delete, which calls back here for
     * subfolders. The first failure returns false and leaves the remaining entries in place.
     * listFiles gives null for a plain file or an unreadable folder, and then only file itself is
     * deleted.
     */
    public static boolean deleteDirectory(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                String path = f.getPath();
                if (delete(f)) {
                } else {
					/**
					 * delete content failed
                     */
                    LogEx.w("delete " + path + " failed");
                    return false;
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        if (file.isFile()) {
            return file.delete();
        }

        return deleteDirectory(file);
    }

    /**
     * Deletes only files. It recurses into subfolders but keeps every folder, including
     * wantDeleteFile itself, and ignores failures on individual deletes.
     */
    public static void removeAllContentIn(File wantDeleteFile) {
        File[] files = wantDeleteFile.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                removeAllContentIn(f);
            } else {
                f.delete();
            }
        }
    }
}
