/*
 * Static entry points that turn error, performance, ANR and crash events into JSON payloads and
 * hand them to a logger fetched from LogManager (error, performance or exception). Each method
 * checks its inputs and returns quietly when they are invalid or when no logger is available.
 * JSONException is caught rather than thrown. The short overloads pass a null IndexParam, alert
 * key or listener to the full version. Most events go through MonitorLogger.log with an alert
 * type, which reports them at once; crashReport and reportLMKInfo queue items in the delayed store
 * instead, and the two upload methods send a whole crash file.
 */
package com.obvalia.log;

import android.text.TextUtils;

import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.helper.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorLog {

    public static void e(String module, String msg, String alertKey) {
        e(module, msg, alertKey, null);
    }

    /**
     * A null module or msg is rejected with only a debug line, and a missing error logger also
     * ends the call. The msg is sent twice: first to the logger as {"m":module,"msg":msg} under
     * subtype 0 with alert type 1, then to ThirdPlatformReport.reportError. A JSONException stops
     * the remaining steps and is only logged.
     */
    public static void e(String module, String msg, String alertKey, IndexParam indexParam) {
        if (module == null || msg == null) {
            LogEx.d("module and msg should not be null");
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getErrorLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject content = new JSONObject();
            content.put("m", module);
            content.put("msg", msg);

            // An empty or null alertKey falls back to the module name, so e("net", "timeout") is
            // logged with alert key "net".
            logger.log(0, content.toString(),
                    TextUtils.isEmpty(alertKey) ? module : alertKey, 1, indexParam);

            // 发布第三方
            JSONObject otherContent = new JSONObject();
            otherContent.put("msg", msg);
            // The third-party payload carries the alert key only when one was given; it gets no
            // module fallback. The index string is passed only when indexParam is set.
            if (!TextUtils.isEmpty(alertKey)) {
                otherContent.put("alterkey", alertKey);
            }
            ThirdPlatformReport.reportError(module, otherContent.toString(), indexParam != null ? indexParam.getIndexString() : null);
        } catch (JSONException e) {
            LogEx.e(e.getMessage());
        }
    }

    public static void e(String module, String msg) {
        e(module, msg, null);
    }

    public static void fps(int fpsValue, String content) {
        fps(fpsValue, content, null);
    }

    /**
     * Empty content and negative values are dropped, but zero is accepted. The value is wrapped as
     * {"alertvalue":fps} and logged under subtype 9001 with alert type 1, using the content string
     * as the alert key.
     */
    public static void fps(int fpsValue, String content, IndexParam indexParam) {
        if (TextUtils.isEmpty(content)
                || fpsValue < 0) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject value = new JSONObject();
            value.put("alertvalue", fpsValue);
            logger.log(9001,
                    value.toString(),
                    content,
                    1,
                    indexParam);
        } catch (JSONException e) {
               e.printStackTrace();
        }
    }

    public static void cpu(int cpuValue, String content) {
        cpu(cpuValue, content, null);
    }

    /**
     * Only values from 0 to 100 inclusive pass. For example, cpu(85, "home") logs
     * {"alertvalue":85} under subtype 9002 with alert key "home", while cpu(101, "home") logs
     * nothing.
     */
    public static void cpu(int cpuValue, String content, IndexParam indexParam) {
        if (TextUtils.isEmpty(content)
                || cpuValue < 0
                || cpuValue > 100) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject value = new JSONObject();
            value.put("alertvalue", cpuValue);
            logger.log(9002,
                    value.toString(),
                    content,
                    1,
                    indexParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void block(long blockTime, String content) {
        block(blockTime, content, null);
    }

    /**
     * Unlike fps, a block time of zero is rejected along with negative ones. Valid times are
     * logged as {"alertvalue":blockTime} under subtype 9003.
     */
    public static void block(long blockTime, String content, IndexParam indexParam) {
        if (TextUtils.isEmpty(content)
                || blockTime <= 0 ) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject value = new JSONObject();
            value.put("alertvalue", blockTime);
            logger.log(9003,
                    value.toString(),
                    content,
                    1,
                    indexParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void memoryLeak(String content) {
        memoryLeak(content, null);
    }

    /**
     * There is no numeric value here, so alertvalue is an empty string and the content travels
     * only as the alert key, under subtype 9004.
     */
    public static void memoryLeak(String content, IndexParam indexParam) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getPerformanceLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject value = new JSONObject();
            value.put("alertvalue", "");
            logger.log(9004,
                    value.toString(),
                    content,
                    1,
                    indexParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void anr(String content) {
        anr(content, null);
    }

    /**
     * This reverses the layout of the performance methods: the content goes inside alertvalue, the
     * alert key is empty, and the alert type is 2, under subtype 9102 on the exception logger.
     */
    public static void anr(String content, IndexParam indexParam) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }

        try {
            JSONObject value = new JSONObject();
            value.put("alertvalue", content);
            logger.log(9102,
                    value.toString(),
                    "",
                    2,
                    indexParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void javaCrash(
            String content,
            JSONArray otherinfo,
            String reportID,
            LogReporter.OnLogReportListener listener
    ) {
        javaCrash(content, otherinfo, reportID, listener, null);
    }

    /**
     * Content, otherinfo, reportID and listener are all required; if any is missing, the crash is
     * dropped without calling the listener. The payload adds AppHelper.getApp() as vid, the
     * package name plus "_android" as product, and the app version name as cver. It is logged
     * under subtype 9101 with the listener, so the listener receives the outcome of the immediate
     * report.
     */
    public static void javaCrash(
            String content,
            JSONArray otherinfo,
            String reportID,
            LogReporter.OnLogReportListener listener,
            IndexParam indexParam
    ) {
        if (TextUtils.isEmpty(content)
                || listener == null
                || otherinfo == null
                || TextUtils.isEmpty(reportID)
        ) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }

        try {
            JSONObject value = new JSONObject();
            value.put("alertvalue", content);
            value.put("otherinfo", otherinfo);
            value.put("reportId", reportID);
            value.put("vid", AppHelper.getApp());
            value.put("product", ContextUtil.getContext().getPackageName() + "_android");
            value.put("cver", com.obvalia.utils.Util.getAppVersionName(ContextUtil.getContext()));
            logger.log(9101,
                    value.toString(),
                    "",
                    2,
                    listener,
                    indexParam
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No argument is checked here, and JSONObject.put drops a key whose value is null, so null
     * strings are simply absent from the JSON. The item goes through logToStore under subtype 9102
     * and alert type 2, so it waits in the delayed store instead of being reported at once.
     */
    public static void crashReport(int crashtype,
                                   String errortype,
                                   String errormessage,
                                   String errorstack,
                                   LogReporter.OnLogReportListener listener,
                                   IndexParam indexParam) {
        MonitorLogger logger = (MonitorLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("crashType", crashtype);
            info.put("errorType", errortype);
            info.put("errorMessage", errormessage);
            info.put("errorStack", errorstack);
            info.put("product", ContextUtil.getContext().getPackageName() + "_android");
            logger.logToStore(9102, info.toString(), "", 2, listener, indexParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Native crash files are uploaded with file type 1 and zip flag 1; Java crash files below use
     * file type 2 and zip flag 0. Any exception from the upload is printed, not thrown.
     */
    public static void uploadNativeCrashFile(String path, CrashUploadListener listener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            logger.uploadNativeCrashFile(path, AppHelper.getApp(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void uploadJavaCrashFile(String path, CrashUploadListener listener) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MonitorLogger logger = (MonitorLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        try {
            logger.uploadJavaCrashFile(path, AppHelper.getApp(), listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // LMK
    public static void reportLMKInfo(String fileinfo, IndexParam indexParam) {
        // The logger is looked up before the empty check, and either failure ends the call.
        // fileinfo is sent raw as content, with no JSON wrapping, alert key or alert type, and
        // goes to the delayed store under subtype 121311.
        MonitorLogger logger = (MonitorLogger) LogManager.getExceptionLogger();
        if (logger == null) {
            return;
        }
        if (TextUtils.isEmpty(fileinfo)) {
            return;
        }
        logger.log(121311, fileinfo, indexParam);
    }
}
