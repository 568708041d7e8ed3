/*
 * Static helpers for the app whose package is PCKNAME_JUNIOR: checking that it has a launcher
 * entry, starting its splash activity, and forwarding forced device reports and the resend
 * interval to DeviceReporter. It also holds a Context set through setContext.
 */
package cn.cydevex.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class JuniorHelper {
    private static Context context;
    public static final String PCKNAME_JUNIOR = "cn.xckj.talk_junior";

    public static Context getContext() {
        return context;
    }

    public static boolean isJuniorInstall(Context context) {
        PackageManager pkgManager = context.getPackageManager();
        Intent intent = pkgManager.getLaunchIntentForPackage(PCKNAME_JUNIOR);
        // A null launch intent means the package is not installed or has no launcher activity.
        return intent != null;
    }

    public static void openJunior(Context context) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(PCKNAME_JUNIOR, "cn.xckj.talk.module.base.SplashActivity");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the start work from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        try {
            // Any failure to start, such as the activity being absent, is caught and ignored.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static void reportDeviceInfo(JSONObject deviceInfo) {
        // forceReport is true, so this data is also saved and resent on later returns to the
        // foreground.
        DeviceReporter.getInstance().reportDevicePushInfo(deviceInfo, true);
    }

    public static void setContext(Context context) {
        JuniorHelper.context = context;
    }

    public static void setReReportTime(long millisecond) {
        DeviceReporter.getInstance().setReReportTime(millisecond);
    }
}
