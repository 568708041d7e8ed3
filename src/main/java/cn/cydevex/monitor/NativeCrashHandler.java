/*
 * Sets up native crash capture. The static initializer loads the breakpad library and records
 * whether that worked. init then creates a per-version folder under nativeCrashPath and hands it
 * to nativeInit, which writes the dump files that CrashUploadUtil later compresses and uploads.
 */
package cn.cydevex.monitor;

import android.text.TextUtils;

import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.Util;

import java.io.File;

public class NativeCrashHandler {

    private static boolean loadBreakpadSuccess;
    public static String nativeCrashPath;

    public static boolean init() {

        if (TextUtils.isEmpty(nativeCrashPath)) {
            return false;
        }
        if (loadBreakpadSuccess) {
            File file = new File(nativeCrashPath + "/" + Util.getAppVersionName(ContextUtil.getContext()));
            if (!file.exists()) {
                file.mkdirs();
            }

            // Any positive value from nativeInit counts as success.
            return nativeInit(file.getAbsolutePath()) > 0;
        }
        return false;
    }

    static native int nativeInit(String minidumpPath);

    static {
        try {
            // Failure to load leaves the flag false, so init returns false instead of calling
            // nativeInit.
            System.loadLibrary("breakpad");
            loadBreakpadSuccess = true;
        } catch (Exception | UnsatisfiedLinkError e) {
            loadBreakpadSuccess = false;
        }
    }
}
