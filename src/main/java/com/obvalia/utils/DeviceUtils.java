package com.obvalia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, screen and system facts. The device id is made once, kept in preferences and copied to the
 * persistent directory so that it survives a reinstall.
 */
public class DeviceUtils {
    private static final String kPrefName = "device_info";
    private static final String kKeyDeviceId = "device_id";
    private static final String kDeviceIdFile = "device_id";
    private static String sDeviceId;

    public static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp, Context context) {
        return dpToPx((float) dp, context);
    }

    public static int getDeviceScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDeviceDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String getDeviceScale(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Whether the screen diagonal is at least 7.5 inches. */
    public static boolean isOver7d5InchDevice(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(x * x + y * y) >= 7.5;
    }

    public static boolean isBuildVersionCompatibleWith(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isLanguageChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(24, context);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Hardware ids are no longer handed to apps; the empty string stands for "unknown". */
    public static String getPhoneDeviceID(Context context) {
        return "";
    }

    public static String getIMSI(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static synchronized String getDeviceID(Context context) {
        if (TextUtils.isEmpty(sDeviceId)) {
            SharedPreferences sp = context.getSharedPreferences(kPrefName, Context.MODE_PRIVATE);
            sDeviceId = sp.getString(kKeyDeviceId, null);
            if (TextUtils.isEmpty(sDeviceId)) {
                sDeviceId = readPersistedDeviceId();
            }
            if (TextUtils.isEmpty(sDeviceId)) {
                sDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            sp.edit().putString(kKeyDeviceId, sDeviceId).apply();
        }
        return sDeviceId;
    }

    public static void persistenceDeviceId(Context context) {
        String dir = PathManager.instance().persistentDir();
        if (dir == null) {
            return;
        }
        File file = new File(dir, kDeviceIdFile);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(getDeviceID(context).getBytes("UTF-8"));
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    private static String readPersistedDeviceId() {
        try {
            String dir = PathManager.instance().persistentDir();
            File file = dir == null ? null : new File(dir, kDeviceIdFile);
            if (file == null || !file.exists()) {
                return null;
            }
            FileInputStream in = new FileInputStream(file);
            byte[] buf = new byte[(int) file.length()];
            int len = in.read(buf);
            in.close();
            return len > 0 ? new String(buf, 0, len, "UTF-8").trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Carrier name of the SIM from its operator code, "unknown" when there is none. */
    public static String netTypeMobile(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(op)) {
            return "unknown";
        }
        if (op.startsWith("46000") || op.startsWith("46002") || op.startsWith("46004") || op.startsWith("46007")) {
            return "中国移动";
        }
        if (op.startsWith("46001") || op.startsWith("46006") || op.startsWith("46009")) {
            return "中国联通";
        }
        if (op.startsWith("46003") || op.startsWith("46005") || op.startsWith("46011")) {
            return "中国电信";
        }
        return "unknown";
    }

    public static boolean isCurrentApplicationProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        hideSoftInput(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    public static void startPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** The full width of the display in pixels, system bars included. */
    public static int getExactScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    /** The full height of the display in pixels, system bars included. */
    public static int getExactScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /** Whether the screen of the activity behind this context has a cutout (notch). */
    public static boolean hasNotchInScreen(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !(context instanceof Activity)) {
            return false;
        }
        android.view.WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** Whether the smallest screen width is at least 600dp. */
    public static boolean isBigScreenInDp(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static void showSoftInput(View view, Context context) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
