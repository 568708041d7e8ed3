/*
 * BuriedLogger subclass that builds LogItem records on the shared sPool. It either reports each
 * record at once through its Reporter or appends it to the delayed store, depending on which log
 * method is called. It also uploads Java and native crash files through an HttpEngine UploadTask.
 * The CPU and FPS thresholds are static and shared by every instance, and setAdditionalInfo can
 * replace them. Each item built by createLog is also passed to SdkReporter.reportLog.
 */
package com.obvalia.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.UploadTask;
import com.obvalia.utils.ContextHolder2;
import com.obvalia.utils.Logger;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreLogger extends BuriedLogger {

    /**
     * Defaults are a CPU threshold of 70 and an FPS threshold of 40. They change only through
     * setHighCpu and setLowFps, which setAdditionalInfo calls with positive values.
     */
    private static int HIGH_CPU = 70;
    private static int LOW_FPS = 40;

    public static int getHighCpu() {
        return HIGH_CPU;
    }

    public static int getLowFps() {
        return LOW_FPS;
    }

    static void scheduleReport(StoreLogger logger, LogItem item, com.obvalia.log.LogReporter.ReportListener listener) {
        logger.scheduleImmediatelyReport(item, listener);
    }

    public StoreLogger(Context context, int type, LogConfig config, File dir, BuriedLogger.Reporter reporter) {
        super(context, type, config, dir, reporter);
    }

    /**
     * A missing file ends the upload silently. If building the parameters fails, the upload is
     * abandoned.
     */
    private void uploadCrashFile(final String filePath, final int fileType,
                                 final int compressed, final String vid, LogMarker marker) {
        File f = new File(filePath);
        if (!f.exists()) {
            return;
        }

        // The client version is taken from the parent directory's name. For example,
        // ".../1.2.3/crash.log" gives cver "1.2.3", so crash files are expected to be stored under
        // a folder named after the version.
        final String cver = f.getParentFile().getName();

        HttpEngine engine = HttpEngine.getHttpEngine(mAppContext);

        // The file is sent as the multipart field "data", next to the JSON parameters.
        HttpEngine.UploadFile uploadFile = new HttpEngine.UploadFile(f, "data");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("filetype", fileType);
            JSONObject jsonHeaders = new JSONObject();
            // The engine fills in its usual POST headers, and these are embedded in the parameters
            // under "header".
            engine.appendPostHeaders(jsonHeaders);
            jsonParams.put("header", jsonHeaders);
            jsonParams.put("vid", vid);
            jsonParams.put("zip", compressed);
            jsonParams.put("cver", cver);
            jsonParams.put("product", ContextHolder2.getContext().getPackageName() + "_android");
            jsonParams.put("osver", String.valueOf(Build.VERSION.SDK_INT));
            jsonParams.put("model", Build.MODEL);
            jsonParams.put("fileformat", 1);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        uploadCrashFile(engine, "/upload/base/report/crashfile", Collections.singleton(uploadFile),
                jsonParams, new HttpTask.TaskListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                        boolean isSucceed = task.m_result._succ;

                        return;
                    }
                }
        );
    }

    public void log(int subType, String text, String alertKey, int alertType) {
        log(subType, text, alertKey, alertType, null, null);
    }

    /**
     * Builds the item on sPool and always appends it to the delayed store. The listener is not
     * used here.
     */
    public void logToStore(final int subType, final String text, final String alertKey,
                           final int alertType, final com.obvalia.log.LogReporter.ReportListener listener, final ErrorReport errorReport) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                LogItem item = createLog(mAppContext, mType, subType, text, alertKey, alertType, mAdditionalInfo, errorReport);
                Logger.d("create log: " + item.toJson());
                getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED).appendLog(item);
            }
        };

        sPool.execute(r);
    }

    @Override
    public void setAdditionalInfo(Map<String, Object> info) {
        super.setAdditionalInfo(info);

        // Values must be boxed Integers, because the (int) cast unboxes them and any other type
        // throws. Zero or negative values leave the current thresholds unchanged.
        if (info.containsKey("cpu")) {
            int cpu = (int) info.get("cpu");
            if (cpu > 0) {
                setHighCpu(cpu);
            }
        }
        if (info.containsKey("fps")) {
            int fps = (int) info.get("fps");
            if (fps > 0) {
                setLowFps(fps);
            }
        }
    }

    public static void setHighCpu(int highCpu) {
        HIGH_CPU = highCpu;
    }

    public static void setLowFps(int lowFps) {
        LOW_FPS = lowFps;
    }

    public void log(int subType, String text, String alertKey, int alertType, ErrorReport errorReport) {
        log(subType, text, alertKey, alertType, null, errorReport);
    }

    public void log(int subType, String text, String alertKey, int alertType, com.obvalia.log.LogReporter.ReportListener listener) {
        log(subType, text, alertKey, alertType, listener, null);
    }

    /**
     * Item creation and reporting both happen on sPool, so the caller returns before anything is
     * sent.
     */
    public void log(final int subType, final String text, final String alertKey,
                    final int alertType, final com.obvalia.log.LogReporter.ReportListener listener, final ErrorReport errorReport) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                LogItem item = createLogEntry(mAppContext, mType, subType, text, alertKey, alertType, mAdditionalInfo, errorReport);
                Logger.d("create log: " + item.toJson());
                // A null listener is replaced with an empty one, so Reporter.reportLogs always
                // receives a non-null listener.
                if (listener == null) {
                    scheduleReport(StoreLogger.this, item, new com.obvalia.log.LogReporter.ReportListener() {
                        @Override
                        public void onSuccess(List<LogConfig> list, Map<String, Object> map) {

                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                } else {
                    scheduleReport(StoreLogger.this, item, listener);
                }
            }
        };

        sPool.execute(r);
    }

    @Override
    public void log(final int subType, final String text, final ErrorReport errorReport) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                LogItem item = createLogEntry(mAppContext, mType, subType, text, null, -1, mAdditionalInfo, errorReport);
                getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED).appendLog(item);
            }
        };

        sPool.execute(r);
    }

    public void uploadJavaCrashFile(String filePath, String vid, LogMarker marker) {
        // Java crash files use filetype 2 and are sent uncompressed (zip 0). Native files below
        // use filetype 1 with zip 1.
        uploadCrashFile(filePath, 2, 0, vid, marker);
    }

    public void uploadNativeCrashFile(String filePath, String vid, LogMarker marker) {
        uploadCrashFile(filePath, 1, 1, vid, marker);
    }

    private static LogItem createLog(Context context, int type, int subType,
                                     String text, String alertKey, int alertType, Map<String, Object> info) {
        return createLog(context, type, subType, text, alertKey, alertType, info, null);
    }

    /**
     * info must not be null, since uid, did and localip are read from it. appver and buildver are
     * both set from sAppVersion.
     */
    private static LogItem createLog(Context context, int type, int subType,
                                     String text, String alertKey, int alertType, Map<String, Object> info, ErrorReport errorReport) {
        LogItem item = new LogItem();

        item.setId(String.valueOf(generateId()));
        item.setTime(System.currentTimeMillis());
        item.put("uid", info.get("uid"));
        item.put("did", info.get("did"));
        item.put("localip", info.get("localip"));
        item.put("appver", sAppVersion);
        item.put("buildver", sAppVersion);
        item.put("pf", 0);
        item.put("osver", sOsVersion);
        item.put("model", Build.MODEL);
        item.put("logtype", type);
        item.put("subtype", subType);
        item.put("nettype", netType(context));
        item.put("content", text);
        item.put("source", AppHelper.sAppType);

        setMemoryInfo(context, item);

        // An empty alert key is left out, as is the alertType sentinel of -1.
        if (!TextUtils.isEmpty(alertKey)) {
            item.put("alertKey", alertKey);
        }
        if (alertType != -1) {
            item.put("alertType", alertType);
        }

        if (errorReport != null) {
            item.put("index", errorReport.getIndexString());
        }

        SdkReporter.reportLog(item.toString());

        return item;
    }

    /**
     * Package-visible wrapper that accepts a raw Map, so callers outside this class can build
     * items the same way.
     */
    static LogItem createLogEntry(Context context, int type, int subType,
                                     String text, String alertKey, int alertType, Map info, ErrorReport errorReport) {
        return createLog(context, type, subType, text, alertKey, alertType, info, errorReport);
    }

    private void scheduleImmediatelyReport(LogItem item, com.obvalia.log.LogReporter.ReportListener listener) {
        // The single item is wrapped in a one-element list, because the Reporter takes batches.
        List<LogItem> list = Collections.singletonList(item);
        mReporter.reportLogs(mType, list, listener);
    }

    private HttpTask uploadCrashFile(HttpEngine engine, String urlpath, Collection<HttpEngine.UploadFile> files,
                                     JSONObject params, HttpTask.TaskListener listener) {

        HttpTask task = new UploadTask(urlpath, engine, files, params, listener);
        // If the executor rejects the task, the error is printed and the task is still returned
        // without having run.
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }

        return task;
    }
}
