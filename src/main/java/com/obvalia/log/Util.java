/*
 * Collects device details such as IDs, screen size, DPI, carrier, package name, root state and CPU
 * word size. Most getters first resolve the application Context through getContext and then cache
 * the platform result in static fields. When no Context is available or the lookup comes back
 * empty, a getter returns "unKnown" (or -1 for DPI), and the next call queries again. Root state
 * is probed once from the file system and cached. CPU word size is reread from /proc/cpuinfo on
 * every call.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.permission.PermissionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    private static final String PROCESSOR = "Processor";
    private static final String BYTES_32 = "32";
    private static final String BYTES_64 = "64";
    private static final String AARCH64 = "aarch64";
    private static final String CPU_INFO_PATH = "/proc/cpuinfo";
    /**
     * Caches filled by the getters below; an empty value counts as not yet known and triggers
     * another lookup.
     */
    private static String mPackageName;
    private static String mMAC;
    private static Context mContext;
    private static String mIMEI;
    /**
     * -1 equals mUnKnownInt, so getDpi keeps querying while the cached value is -1.
     */
    private static int mDPI = -1;
    private static String mAndroidId;

    private static int mSystemRootState = -1; // -1 未知  0 无root   1 有root
    private static final int K_SYSTEM_ROOT_STATE_UNKNOW = -1;
    private static final int K_SYSTEM_ROOT_STATE_DISABLE = 0;
    private static final int K_SYSTEM_ROOT_STATE_ENABLE = 1;

    private static String mCarrier;
    private static String mResolution;
    /**
     * Returned whenever a string lookup fails or comes back empty.
     */
    private static String mUnKnownStr = "unKnown";
    private static int mUnKnownInt = -1;

    /** 尝试获取context
     *
     * @return context
     */
    protected static Context getContext() {
        // Fast path without locking; the synchronized block rechecks so that only one thread runs
        // the reflective lookup.
        if (mContext != null) {
            return mContext;
        }

        // The monitor is TkLog.class, not Util.class, so the synchronized arrayToString does not
        // contend with this block.
        synchronized (TkLog.class) {
            if (mContext != null) {
                return mContext;
            }

            Context ret = null;
            try {
                // Reflection reaches the hidden
                // ActivityThread.currentActivityThread().getApplication(), which yields the
                // running Application without a caller-supplied Context.
                Class<?> atClass = Class.forName("android.app.ActivityThread");
                Object currentActivityThread = atClass.getMethod("currentActivityThread").invoke(null);

                Object app = atClass.getMethod("getApplication").invoke(currentActivityThread);
                // A null or non-Context result returns null without caching, so a later call tries
                // again.
                if (app == null){
                    return null;
                } else if (app instanceof Context) {
                    ret = (Context) app;
                } else {
                    return null;
                }
                mContext = ret;
                return ret;
            } catch (Exception e) {
                // On a reflection failure, execution falls through and returns the still-null
                // cached value.
                e.printStackTrace();
            }
        }
        return mContext;
    }

    /**
     * 获取imei
     * @return string for imei
     */
    protected static String getIMEI() {
        if (!TextUtils.isEmpty(mIMEI)) {
            return mIMEI;
        }
        // Assigns the shared mContext as a side effect before querying the platform helper; the
        // other getters do the same.
        if ((mContext = getContext()) != null) {
            mIMEI = AndroidPlatformUtil.getPhoneDeviceID(mContext);
            if (!TextUtils.isEmpty(mIMEI)) {
                return mIMEI;
            } else {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
    }

    /**
     * 获取android ID
     * @return string for android id
     */
    protected static String getAndroidID() {
        if (!TextUtils.isEmpty(mAndroidId)) {
            return mAndroidId;
        }
        if ((mContext = getContext()) != null) {
            mAndroidId = AndroidPlatformUtil.getAndroidId(mContext);
            if (!TextUtils.isEmpty(mAndroidId)) {
               return mAndroidId;
            } else {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
    }

    /**
     * 获取屏幕分辨率
     * @return string for screen
     */
    protected static String getResolution() {
        if (!TextUtils.isEmpty(mResolution)) {
            return mResolution;
        }
        if ((mContext = getContext()) != null) {
            int width = AndroidPlatformUtil.getDeviceScreenWidth(mContext);
            int height = AndroidPlatformUtil.getDeviceScreenHeight(mContext);

            // Height comes first: a screen 1080 wide and 1920 high gives "1920x1080". The string
            // always contains "x", so it is cached on the first call that has a Context.
            mResolution = height + "x" + width;
            if (!TextUtils.isEmpty(mResolution)) {
                return mResolution;
            } else {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
    }

    /**
     * 获取dpi
     * @return dpi
     */
    protected static int getDpi() {
        // Any cached value other than -1 is returned, including 0.
        if (mDPI != mUnKnownInt)
        {
            return mDPI;
        }
        if ((mContext = getContext()) != null) {
            // Caches whatever the helper returns; if that is -1, the next call queries again.
            mDPI = AndroidPlatformUtil.getDeviceDensityDpi(mContext);
            return mDPI;
        } else {
            return mUnKnownInt;
        }
    }

    /**
     * 获取mac
     * @return string for mac
     */
    protected static String getMac() {
        if (!TextUtils.isEmpty(mMAC)) {
            return mMAC;
        }
        if ((mContext = getContext()) != null) {
            mMAC = AndroidPlatformUtil.getMacAddress(mContext);
            if (!TextUtils.isEmpty(mMAC)) {
                return mMAC;
            } else {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
    }

    /**
     * 获取mnc/mcc
     * @return string for simoperatorinfo
     */
    protected static String getCarrier() {
        if (!TextUtils.isEmpty(mCarrier)) {
            return mCarrier;
        }
        if ((mContext = getContext()) != null) {
            // With phone permission, the SIM operator info is used; without it,
            // AndroidPlatformUtil.netTypeMobile supplies the value instead.
            PermissionHelper permissionHelper = PermissionHelper.instance();
            boolean hasPermission = permissionHelper.checkPhonePermission(mContext);
            if (hasPermission) {
                mCarrier = com.obvalia.network.Util.getSimOperatorInfo(mContext);
            } else {
                mCarrier = AndroidPlatformUtil.netTypeMobile(mContext);
            }

            if (!TextUtils.isEmpty(mCarrier)) {
                return mCarrier;
            } else {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
    }

    /**
     * 获取packagename
     * @return string for packagename
     */
    protected static String getPackageName() {
        if (!TextUtils.isEmpty(mPackageName)) {
            return mPackageName;
        }
        if ((mContext = getContext()) != null) {
            mPackageName = mContext.getPackageName();
            if (!TextUtils.isEmpty(mPackageName)) {
                return mPackageName;
            } else {
                return mUnKnownStr;
            }
        } else {
            return mUnKnownStr;
        }
    }

    /**
     * 能找到su的判定为有root
     * @return  判断设备是否有root，0 none root, 1 root
     */
    protected static int isRootSystem() {
        // Only a call that sees the unknown state probes the file system; its 0 or 1 result is
        // kept for the life of the process.
        if (mSystemRootState == K_SYSTEM_ROOT_STATE_ENABLE) {
            return K_SYSTEM_ROOT_STATE_ENABLE;
        } else if (mSystemRootState == K_SYSTEM_ROOT_STATE_DISABLE) {
            return K_SYSTEM_ROOT_STATE_DISABLE;
        } else {
            try {
                String binPath = "/system/bin/";
                String xBinPath = "/system/xbin/";
                String sBinPath = "/system/sbin/";
                String backupSuPath = "/sbin/";
                String venderBinPath = "/vendor/bin/";
                String[] path = {binPath, xBinPath, sBinPath, backupSuPath, venderBinPath};

                // The first directory holding a file named su marks the device as rooted; only
                // existence is checked.
                for (String item : path) {
                    if (new File(item + "su").exists()) {
                        mSystemRootState = K_SYSTEM_ROOT_STATE_ENABLE;
                        return mSystemRootState;
                    }
                }
            } catch (Exception e) {
            }
            // Reached when no su file exists or a File check throws; either way the device is
            // recorded as not rooted.
            mSystemRootState = K_SYSTEM_ROOT_STATE_DISABLE;
            return mSystemRootState;
        }
    }

    /**
     * Returns "32" when the file can't be read, has no Processor line, or the value lacks
     * "aarch64"; the contains check is case-sensitive.
     */
    public static String getCPUBytes() {
        String bytes = BYTES_32;
        String processorField = null;
        try {
            processorField = getFieldFromCpuinfo(PROCESSOR);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (processorField != null &&
                processorField.contains(AARCH64))
        {
            bytes = BYTES_64;
        }
        return bytes;
    }

    /**
     * The field name becomes part of the regex, and matches() requires the whole line to start
     * with it. For field "Processor", the line "Processor\t: ARMv7 rev 3" yields "ARMv7 rev 3".
     * The first matching line wins, and null means no line matched. The finally block closes the
     * reader on every path.
     */
    public static String getFieldFromCpuinfo(String field) throws IOException {
        BufferedReader reader = new BufferedReader(
                new FileReader(CPU_INFO_PATH));
        Pattern pattern = Pattern.compile(field + "\\s*:\\s*(.*)");

        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = pattern.matcher(line);
                if (m.matches()) {
                    return m.group(1);
                }
            }
        } finally {
            reader.close();
        }

        return null;
    }

    /**
     * Appends a space after every element, so {"a", "b"} gives "a b " and a null element appears
     * as "null"; null or empty input gives "unKnown".
     */
    public static synchronized String arrayToString(String[] categories) {
        if (categories == null || categories.length == 0) {
            return mUnKnownStr;
        }
        StringBuilder strBuilder = new StringBuilder();
        for (String detailInfo : categories){
            strBuilder.append(detailInfo).append(" ");
        }

        return strBuilder.toString();
    }
}
