/*
 * Detects the vendor ROM by reading Android system properties through a `getprop` subprocess. It
 * also reports device hardware facts such as total RAM, CPU count and preferred ABI. The four
 * `is*` checks share one cached ROM name that the first call fills in, so the probing runs once
 * per process. Meizu detection reads its own property on every call and does not touch the cache.
 */
package com.obvalia.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;

/**
 * 获取ROM信息
 */
public class RomUtil {
    private static final String TAG = "Rom";

    // 小米
    private static final String KEY_VERSION_MIUI = "ro.miui.ui.version.name";
    // 华为
    private static final String KEY_VERSION_EMUI = "ro.build.version.emui";
    // OPPO
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";
    // vivo
    private static final String KEY_VERSION_VIVO = "ro.vivo.os.version";

    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";

    /**
     * Null until the first check() call; after that it holds the detected ROM name or the
     * upper-cased manufacturer for the process lifetime.
     */
    private static String sName;

    /**
     * Returns the first line `getprop` prints, null if nothing is printed, and null when the
     * process cannot be started or read. Callers test the result with TextUtils.isEmpty, so null
     * and empty both count as unset.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            LogEx.e("Unable to read sysprop " + propName);
            return null;
        } finally {
            // The finally block closes the reader when readLine throws, since the in-try close is
            // then skipped.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogEx.e("Exception while closing InputStream");
                }
            }
        }
        return line;
    }

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean checkIsMeizuRom() {
        String meizuFlymeOSFlag  = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(meizuFlymeOSFlag)){
            return  false;
        }
        // Lowercasing first makes the match case-insensitive, so a value like "Flyme 8.0" is
        // detected.
        return meizuFlymeOSFlag.contains("flyme") || meizuFlymeOSFlag.toLowerCase().contains("flyme");
    }

    /**
     * The four properties are probed in a fixed order and the first non-empty one wins, so a
     * device setting both the MIUI and EMUI keys is reported as MIUI. With none set, the
     * manufacturer is used upper-cased, e.g. "samsung" becomes "SAMSUNG", and all four `is*`
     * methods return false.
     */
    private static boolean check(String rom) {
        if (sName != null) {
            return sName.equals(rom);
        }

        if (!TextUtils.isEmpty(getSystemProperty(KEY_VERSION_MIUI))) {
            sName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(getSystemProperty(KEY_VERSION_EMUI))) {
            sName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(getSystemProperty(KEY_VERSION_OPPO))) {
            sName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(getSystemProperty(KEY_VERSION_VIVO))) {
            sName = ROM_VIVO;
        } else {
            sName = Build.MANUFACTURER.toUpperCase();
        }
        return sName.equals(rom);
    }

    public static float getTotalRam() {
        ActivityManager activityManager = (ActivityManager) ContextUtil.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is in bytes and is divided three times by 1024 as a float to get GiB, then
        // rounded half-up to two decimals. For example, 6,000,000,000 bytes gives 5.5879… and
        // becomes 5.59.
        BigDecimal ram = new BigDecimal(memoryInfo.totalMem / 1024f / 1024 / 1024);
        float value = ram.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return  value;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getMostPreferredAbi() {
        // SUPPORTED_ABIS is ordered by preference, so index 0 is the ABI the device prefers.
        return Build.SUPPORTED_ABIS[0];
    }
}
