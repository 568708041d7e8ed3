/*
 * Collects device and app attributes (IDs, carrier, screen, CPU word size, root state) and caches
 * each in a static field so later calls skip the lookup. A getter returns its cached value when
 * set; otherwise it takes the application Context from getContext, which reaches the running
 * application by reflection, and asks DeviceUtils, NetworkUtils or the Context. When a lookup
 * yields nothing, string getters return "unKnown" and getDpi returns -1 without caching it, so the
 * next call tries again.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.network.NetworkUtils;
import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
    // 未知字符串
    private static String mUnKnownStr = "unKnown";
    /**
     * Sentinel for mDPI: it marks the value as unread and is what getDpi returns when there is no
     * Context.
     */
    private static int mUnKnownInt = -1;
    private static final String AARCH64 = "aarch64";
    private static final String BYTES_32 = "32";
    private static final String BYTES_64 = "64";
    /**
     * Root-state cache values: -1 means not yet probed, so isRootSystem searches for su; after
     * that, 0 or 1 is kept for the life of the process.
     */
    private static final int K_SYSTEM_ROOT_STATE_UNKNOW = -1;
    private static final int K_SYSTEM_ROOT_STATE_ENABLE = 1;
    private static final int K_SYSTEM_ROOT_STATE_DISABLE = 0;

    private static final String CPU_INFO_PATH = "/proc/cpuinfo";
    private static final String PROCESSOR = "Processor";
    /**
     * Lazy per-process caches; null or empty means not obtained yet, so the matching getter
     * queries again.
     */
    private static String mMAC;
    private static String mPackageName;
    private static String mIMEI;
    private static String mResolution;
    private static String mAndroidId;
    private static String mCarrier;
    private static int mDPI = -1;
    private static int mSystemRootState = K_SYSTEM_ROOT_STATE_UNKNOW;
    private static Context mContext;

    /**
     * Each entry is followed by one space, so {"arm64-v8a","armeabi"} gives "arm64-v8a armeabi "
     * with a trailing space; null or empty input gives "unKnown".
     */
    public static synchronized String arrayToString(String[] cpu) {
        if (cpu == null || cpu.length == 0) {
            return mUnKnownStr;
        }
        StringBuilder result = new StringBuilder();
        for (String cpuString : cpu) {
            result.append(cpuString).append(" ");
        }
        return result.toString();
    }

    protected static String getAndroidID() {
        if (!TextUtils.isEmpty(mAndroidId)) {
            return mAndroidId;
        }
        mContext = getContext();
        if (mContext != null) {
            mAndroidId = DeviceUtils.getAndroidId(mContext);
            if (TextUtils.isEmpty(mAndroidId)) {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
        return mAndroidId;
    }

    /**
     * Returns "64" only when the Processor value contains lowercase aarch64, e.g. "Processor :
     * aarch64 rev 1" gives "64"; a missing line (null), a read failure or any other value gives
     * "32".
     */
    public static String getCPUBytes() {
        String Processor = "";
        try {
            Processor = getFieldFromCpuinfo(PROCESSOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Processor != null && Processor.contains(AARCH64)) {
            return BYTES_64;
        }
        return BYTES_32;
    }

    protected static String getCarrier() {
        if (!TextUtils.isEmpty(mCarrier)) {
            return mCarrier;
        }
        mContext = getContext();
        if (mContext != null) {
            // With phone permission the SIM operator code becomes a carrier label; otherwise
            // DeviceUtils.netTypeMobile supplies the value. getSimOperatorInfo answers "UNKNOWN"
            // rather than empty, and that text is cached like a real result.
            if (PermissionHelper.instance().checkPhonePermission(mContext)) {
                mCarrier = NetworkUtils.getSimOperatorInfo(mContext);
            } else {
                mCarrier = DeviceUtils.netTypeMobile(mContext);
            }
            if (TextUtils.isEmpty(mCarrier)) {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
        return mCarrier;
    }

    private static final String AT_CLASS_NAME = "android.app.ActivityThread";
    private static final String CAT_METHOD_NAME = "currentActivityThread";
    private static final String GA_METHOD_NAME = "getApplication";

    /**
     * Double-checked lazy setup: currentActivityThread() is invoked statically, then
     * getApplication() on its result, which is kept only if it is a non-null Context. A reflection
     * failure is printed and the field is returned as it stands (null), so later calls retry. The
     * lock is the TkLog class object.
     */
    protected static Context getContext() {
        if (mContext == null) {
            synchronized (TkLog.class) {
                if (mContext == null) {
                    try {
                        Class clazz = Class.forName(AT_CLASS_NAME);
                        Object at = clazz.getMethod(CAT_METHOD_NAME).invoke(null);
                        Object application = clazz.getMethod(GA_METHOD_NAME).invoke(at);

                        if (application == null) {
                            return null;
                        }
                        if (!(application instanceof Context)) {
                            return null;
                        }
                        mContext = (Context) application;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return mContext;
                    }
                }
            }
        }
        return mContext;
    }

    /**
     * Because -1 means unread, a DeviceUtils result of -1 is requested again on each call.
     */
    protected static int getDpi() {
        if (mDPI != mUnKnownInt) {
            return mDPI;
        }
        mContext = getContext();
        if (mContext != null) {
            mDPI = DeviceUtils.getDeviceDensityDpi(mContext);
        } else {
            return mUnKnownInt;
        }
        return mDPI;
    }

    /**
     * Returns the text after the colon on the first line matching field, optional whitespace,
     * colon, optional whitespace: "Processor" on "Processor\t: aarch64" yields "aarch64". field
     * enters the regex unescaped. Null when nothing matches; the reader is closed on every exit,
     * and read failures propagate as IOException.
     */
    public static String getFieldFromCpuinfo(String field) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(CPU_INFO_PATH));
        Pattern pattern = Pattern.compile(field + "\\s*:\\s*(.*)");
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.matches())
                    return matcher.group(1);
            }
            return null;
        } finally {
            reader.close();
        }
    }

    protected static String getIMEI() {
        if (!TextUtils.isEmpty(mIMEI)) {
            return mIMEI;
        }
        mContext = getContext();
        if (mContext != null) {
            mIMEI = DeviceUtils.getPhoneDeviceID(mContext);
            if (TextUtils.isEmpty(mIMEI)) {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
        return mIMEI;
    }

    protected static String getMac() {
        if (!TextUtils.isEmpty(mMAC)) {
            return mMAC;
        }
        mContext = getContext();
        if (mContext != null) {
            mMAC = DeviceUtils.getMacAddress(mContext);
            if (TextUtils.isEmpty(mMAC)) {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
        return mMAC;
    }

    protected static String getPackageName() {
        if (!TextUtils.isEmpty(mPackageName)) {
            return mPackageName;
        }
        mContext = getContext();
        if (mContext != null) {
            mPackageName = mContext.getPackageName();
            if (TextUtils.isEmpty(mPackageName)) {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
        return mPackageName;
    }

    protected static String getResolution() {
        if (!TextUtils.isEmpty(mResolution)) {
            return mResolution;
        }
        mContext = getContext();
        if (mContext != null) {
            // Height comes first: a screen 1920 high and 1080 wide gives "1920x1080".
            mResolution = DeviceUtils.getDeviceScreenHeight(mContext) + "x" + DeviceUtils.getDeviceScreenWidth(mContext);
            if (TextUtils.isEmpty(mResolution)) {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
        return mResolution;
    }

    /**
     * Returns 1 if a file named su exists in any listed directory, else 0, and caches the answer
     * in mSystemRootState, so changes after the first probe are not seen while the process runs.
     */
    protected static int isRootSystem() {
        if (mSystemRootState == K_SYSTEM_ROOT_STATE_ENABLE) {
            return K_SYSTEM_ROOT_STATE_ENABLE;
        } else if (mSystemRootState == K_SYSTEM_ROOT_STATE_DISABLE) {
            return K_SYSTEM_ROOT_STATE_DISABLE;
        }

        String forDir[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        try {
            for (String dir : forDir) {
                if (new File(dir + "su").exists()) {
                    mSystemRootState = K_SYSTEM_ROOT_STATE_ENABLE;
                    return K_SYSTEM_ROOT_STATE_ENABLE;
                }
            }
        } catch (Exception e) {
        }

        mSystemRootState = K_SYSTEM_ROOT_STATE_DISABLE;
        return K_SYSTEM_ROOT_STATE_DISABLE;
    }
}
