/*
 * Reports whether the app may draw overlay windows by picking one of two reflective checks through
 * a ROM test; on either path, a failed reflective call is logged and true is returned.
 */
package com.obvalia.utils.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.provider.Settings;
import android.util.Log;

import com.obvalia.utils.RomUtil;

import java.lang.reflect.Method;

public class FloatWindowPermissionHelper {

    private static final String TAG = "OpPermissionUtils";

    /**
     * 检测悬浮窗口权限
     */
    public static boolean checkPermission(final Context context) {
        // When RomUtil.checkIsMeizuRom returns true, the app-op check is used instead of
        // Settings.canDrawOverlays.
        if (RomUtil.checkIsMeizuRom()) {
            return floatWindowPermissonCheckUnderM(context);
        }
        return commonFloatWindowPermissonCheck(context);
    }


    private static boolean floatWindowPermissonCheckUnderM(final Context context) {
        boolean result = true;
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOp is looked up by reflection with the signature (int, int, String); any
            // lookup, invoke or cast failure falls to the catch.
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class,
                    String.class);
            Object obj = method.invoke(manager, 24,                             //OP_SYSTEM_ALERT_WINDOW
                    Binder.getCallingUid(), context.getPackageName());
            // Only MODE_ALLOWED counts as granted; any other mode gives false.
            result = (Integer) obj == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 通用 api<23 ，无法判断是否关闭
     */
    private static boolean commonFloatWindowPermissonCheck(final Context context) {
        Boolean result = true;
        try {
            // canDrawOverlays is static, so invoke gets null as its target; if the lookup or call
            // throws, the exception is logged and true is returned.
            Method method = Settings.class.getDeclaredMethod("canDrawOverlays", Context.class);
            result = (Boolean) method.invoke(null, context);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return result;
    }

}
