/*
 * Starts a specific companion app and checks whether it is installed, both through the package
 * manager and an explicit launcher intent. Keeps one Context in a static field for the whole
 * process and passes device-report calls on to the ReportDevice singleton; getContext returns null
 * until setContext has been called.
 */
package cn.cydevex.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 此类给app专用的包装过的工具类，里面的功能与app功能和需求是紧密耦合的
 */
public class AppUtil {

    public static final String PCKNAME_JUNIOR = "cn.xckj.talk_junior";

    private static Context context;

    /**
     * 唤起少儿版应用
     */
    public static void openJunior(Context context) {
        Intent intent = new Intent();
        // The explicit component targets the splash activity inside PCKNAME_JUNIOR, so the launch
        // does not depend on intent resolution.
        ComponentName cn = new ComponentName(PCKNAME_JUNIOR, "cn.xckj.talk.module.base.SplashActivity");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Starting an activity from a Context that is not an Activity requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        // Launch failures, such as the package being absent, are swallowed, so callers get no
        // signal; call isJuniorInstall first if that matters.
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 检查是否安装了少儿版应用
     */
    public static boolean isJuniorInstall(Context context) {
        // Null means the package is missing or has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(PCKNAME_JUNIOR) != null;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }

    public static void reportDeviceInfo(JSONObject appInfo) {
        ReportDevice.getInstance().reportDevicePushInfo(appInfo, true);
    }

    public static void setReReportTime(long timeIntervalMs) {
        ReportDevice.getInstance().setReReportTime(timeIntervalMs);
    }
}
