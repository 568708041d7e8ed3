/*
 * Static entry points that check their inputs, wrap one value or a few fields in a small JSON
 * object and pass it to a StoreLogger taken from LogManager. Crash, ANR and low-memory reports go
 * to the exception logger, while block, CPU, FPS and leak samples go to the performance logger.
 * Module errors go to the error logger and are also forwarded to SdkReporter. Each short overload
 * forwards with a null ErrorReport. If the chosen logger is not available the call returns without
 * doing anything, and JSON failures are printed rather than thrown.
 */
package com.obvalia.log;

import android.text.TextUtils;

import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;
import com.obvalia.utils.helper.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReporter2 {

    public static void anr(String alterKey) {
        anr(alterKey, null);
    }

    public static void block(long value, String alterKey) {
        block(value, alterKey, null);
    }

    public static void cpu(int value, String alterKey) {
        cpu(value, alterKey, null);
    }

    /**
     * Uses logToStore, so the record is appended to the delayed store instead of being reported at
     * once. The product field is the package name plus "_android", for example
     * "com.example.app_android".
     */
    public static void crashReport(int crashType, String errorType, String
            errorMessage, String errorStack, LogReporter.ReportListener listener, ErrorReport errorReport) {
        StoreLogger logger = (StoreLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("crashType", crashType);
            json.put("errorType", errorType);
            json.put("errorMessage", errorMessage);
            json.put("errorStack", errorStack);
            json.put("product", ContextHolder2.getContext().getPackageName() + "_android");
            logger.logToStore(9102, json.toString(), "", 2, listener, errorReport);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void e(String module, String msg, String
            alerKey) {
        e(module, msg, alerKey, null);
    }

    public static void fps(int value, String alterKey) {
        fps(value, alterKey, null);
    }

    public static void javaCrash(String alterKey, JSONArray matrix,
                                 String reportId, LogReporter.ReportListener listener) {
        javaCrash(alterKey, matrix, reportId, listener, null);
    }

    public static void memoryLeak(String alterKey) {
        memoryLeak(alterKey, null);
    }

    /**
     * Empty or null text is dropped. The three-argument log stores the item in the delayed store
     * with no alert key and an alertType of -1, so neither field is written.
     */
    public static void reportLMKInfo(String lmkInfo, ErrorReport errorReport) {
        StoreLogger logger = (StoreLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }

        if (!TextUtils.isEmpty(lmkInfo)) {
            logger.log(121311, lmkInfo, errorReport);
        }
    }

    /**
     * Any exception from the upload is printed and not rethrown. The app value from AppHelper is
     * sent as the upload's vid.
     */
    public static void uploadJavaCrashFile(String filePath, LogMarker marker) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            logger.uploadJavaCrashFile(filePath, AppHelper.getApp(), marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadNativeCrashFile(String filePath, LogMarker marker) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }

        try {
            logger.uploadNativeCrashFile(filePath, AppHelper.getApp(), marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The alert key travels inside the JSON as "alertvalue". The stored alertKey is "" so
     * createLog leaves that field out, and alertType is 2.
     */
    public static void anr(String alterKey, ErrorReport errorReport) {
        if (TextUtils.isEmpty(alterKey)) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("alertvalue", alterKey);
            logger.log(9102, json.toString(), "", 2, errorReport);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only positive durations are kept, so 0 and negative values are dropped. The alert key
     * becomes the stored item's alertKey, with alertType 1.
     */
    public static void block(long value, String alterKey, ErrorReport errorReport) {
        if (TextUtils.isEmpty(alterKey)) {
            return;
        }

        if (value <= 0) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("alertvalue", value);
            logger.log(9003, json.toString(), alterKey, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void cpu(int value, String alterKey, ErrorReport errorReport) {
        if (TextUtils.isEmpty(alterKey)) {
            return;
        }

        // The range is inclusive at both ends: 0 and 100 are logged, while -1 and 101 are dropped.
        if ((value < 0) || (value > 100)) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("alertvalue", value);
            logger.log(9002, json.toString(), alterKey, 1, errorReport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only null module or msg is rejected; empty strings pass. One call produces two records, one
     * stored through the error logger and one sent through SdkReporter.
     */
    public static void e(String module, String msg, String
            alerKey, ErrorReport errorReport) {
        if ((module == null) || (msg == null)) {
           Logger.d("module and msg should not be null");
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getErrorLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("m", module);
            json.put("msg", msg);
            // When no alert key is given the module name is used instead. For example, e("net",
            // "timeout") stores alertKey "net".
            logger.log(0, json.toString(), TextUtils.isEmpty(alerKey) ? module : alerKey, 1, errorReport);
            // A fresh object is built for SdkReporter. It carries only msg, plus "alterkey" when
            // one was given, because the module is passed as a separate argument.
            json = new JSONObject();
            json.put("msg", msg);
            if (!TextUtils.isEmpty(alerKey)) {
                json.put("alterkey", alerKey);
            }
            SdkReporter.reportError(module, json.toString(), errorReport != null ? errorReport.getIndexString() : null);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    public static void fps(int value, String alterKey, ErrorReport errorReport) {
        if (TextUtils.isEmpty(alterKey)) {
            return;
        }

        // Zero is accepted; only negative frame rates are dropped.
        if (value < 0) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("alertvalue", value);
            logger.log(9001, json.toString(), alterKey, 1, errorReport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void javaCrash(String alterKey, JSONArray matrix,
                                 String reportId, LogReporter.ReportListener listener, ErrorReport errorReport) {
        // All four of alertKey, listener, matrix and reportId must be present, or nothing is
        // logged.
        if (TextUtils.isEmpty(alterKey)) {
            return;
        }

        if (listener == null) {
            return;
        }

        if (matrix == null) {
            return;
        }

        if (TextUtils.isEmpty(reportId)) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("alertvalue", alterKey);
            json.put("otherinfo", matrix);
            json.put("reportId", reportId);
            json.put("vid", AppHelper.getApp());
            json.put("product", ContextHolder2.getContext().getPackageName()
                    + "_android");
            json.put("cver",
                    CommonUtils2.getAppVersionName(ContextHolder2.getContext()));
            // Passing a non-null listener makes StoreLogger.log report this item at once through
            // its Reporter rather than storing it.
            logger.log(9101, json.toString(), "", 2, listener, errorReport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void memoryLeak(String alterKey, ErrorReport errorReport) {
        if (TextUtils.isEmpty(alterKey)) {
            return;
        }

        StoreLogger logger = (StoreLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // The payload is always an empty alertvalue, so the alert key is the only thing that
            // tells leaks apart.
            json.put("alertvalue", "");
            logger.log(9004, json.toString(),
                    alterKey, 1, errorReport);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void e(String type, String msg) {
        LogReporter2.e(type, msg, null);
    }
}
