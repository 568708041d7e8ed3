/*
 * Builds LogItem records and either reports them at once through the inherited reporter or appends
 * them to the delayed store. All of this work runs on the shared sPool executor, so callers return
 * before the item exists. createLog fills each item with device, app and network fields plus
 * values from the additional-info map, and also forwards every item to ThirdPlatformReport. Crash
 * files take a separate path: uploadCrashFile builds a JSON parameter block and runs an
 * UploadCrashTask against the crash-file endpoint. The class also holds process-wide FPS and CPU
 * thresholds that setAdditionalInfo can replace.
 */
package com.obvalia.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import cn.cydevex.util.monitor.UploadCrashTask;
import com.obvalia.utils.ContextUtil;
import com.obvalia.utils.LogEx;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorLogger extends StoreLogger {
    /**
     * These thresholds are static, so one value is shared by every instance. They change only
     * through the setters or setAdditionalInfo.
     */
    private static int LOW_FPS = 40; //低FPS线
    private static int HIGH_CPU = 70; //高CPU线

    public MonitorLogger(Context context, int type, LogConfig config, File dir,
                         Reporter reporter) {
        super(context, type, config, dir, reporter);
    }

    public void log(int subType, String content, String alertKey, int alertType) {
        log(subType, content, alertKey, alertType, (com.obvalia.log.LogReporter.OnLogReportListener) null, null);
    }

    public void log(int subType, String content, String alertKey, int alertType, IndexParam indexParam) {
        log(subType, content, alertKey, alertType, (com.obvalia.log.LogReporter.OnLogReportListener) null, indexParam);
    }

    public void log(int subType, String content, String alertKey, int alertType,
                    com.obvalia.log.LogReporter.OnLogReportListener listener) {
        log(subType, content, alertKey, alertType, listener, null);
    }

    /**
     * The item is built inside the task, so its timestamp is taken when the pool runs it, not at
     * the call. A null listener is replaced by a no-op one, so scheduleImmediatelyReport always
     * receives a listener.
     */
    public void log(final int subType, final String content, final String alertKey, final int alertType,
                    final com.obvalia.log.LogReporter.OnLogReportListener listener, final IndexParam indexParam) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                LogItem logItem = createLog(mAppContext, mType, subType, content, alertKey, alertType,
                        mAdditionalInfo, indexParam);
                LogEx.d("create log: " + logItem.toJson());
                if (listener == null) {
                    scheduleImmediatelyReport(logItem, new com.obvalia.log.LogReporter.OnLogReportListener() {
                        @Override
                        public void onSuccess(List<LogConfig> logConfig, Map<String, Object> additionalInfo) {

                        }

                        @Override
                        public void onFailure(String reason) {

                        }
                    });
                } else {
                    scheduleImmediatelyReport(logItem, listener);
                }

            }
        };

        sPool.execute(task);
    }

    /**
     * A null alert key and an alert type of -1 make createLog omit both fields. The item is
     * appended to the delayed-strategy store instead of being reported.
     */
    public void log(final int subType, final String content, final IndexParam indexParam) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                LogItem logItem = createLog(mAppContext, mType, subType, content, null, -1,
                        mAdditionalInfo, indexParam);
                getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED).appendLog(logItem);
            }
        };

        sPool.execute(task);
    }

    /**
     * Builds the same item as the six-argument log, but appends it to the delayed store instead of
     * reporting it at once.
     */
    public void logToStore(final int subType, final String content, final String alertKey, final int alertType,
                           final com.obvalia.log.LogReporter.OnLogReportListener listener, final IndexParam indexParam) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                LogItem logItem = createLog(mAppContext, mType, subType, content, alertKey, alertType,
                        mAdditionalInfo, indexParam);
                LogEx.d("create log: " + logItem.toJson());
                getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED).appendLog(logItem);
            }
        };

        sPool.execute(task);
    }

    /**
     * 上传java crash文件
     *
     * @param path     文件路径
     * @param vid      vid
     * @param listener 回调
     */
    public void uploadJavaCrashFile(String path, String vid, CrashUploadListener listener) {
        uploadCrashFile(path, 2, 0, vid, listener);
    }

    /**
     * 上传native crash文件
     *
     * @param path     文件路径
     * @param vid      vid
     * @param listener 回调
     */
    public void uploadNativeCrashFile(String path, String vid, CrashUploadListener listener) {
        uploadCrashFile(path, 1, 1, vid, listener);
    }

    /**
     * 上传crash文件
     *
     * @param path     文件路径
     * @param fileType 文件类型 1,native crash;2,java crash
     * @param zip      是否打包 0,不打包;1,打包
     * @param vid      vid
     * @param listener 回调
     */
    private void uploadCrashFile(
            String path, final int fileType, final int zip,
            String vid, final CrashUploadListener listener) {
        File crashFile = new File(path);
        // A missing file ends the upload without calling the listener.
        if (!crashFile.exists()) {
            return;
        }
        // The name of the file's parent directory, not the installed app version, is sent as cver.
        final String version = crashFile.getParentFile().getName();
        HttpEngine engine = HttpEngine.getHttpEngine(mAppContext);
        HttpEngine.UploadFile logFile = new HttpEngine.UploadFile(crashFile, "data");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("filetype", fileType);
            JSONObject header = new JSONObject();
            // The engine's post headers are written into a JSON object and sent inside the
            // parameters under "header".
            engine.appendPostHeaders(header);
            jsonParams.put("header", header);
            jsonParams.put("vid", vid);
            jsonParams.put("zip", zip);
            jsonParams.put("cver", version);
            jsonParams.put("product", ContextUtil.getContext().getPackageName() + "_android");
            jsonParams.put("osver", String.valueOf(Build.VERSION.SDK_INT));
            jsonParams.put("model", Build.MODEL);
            jsonParams.put("fileformat", 1);
            uploadCrashFile(engine, "/upload/base/report/crashfile",
                    Collections.singleton(logFile),
                    jsonParams, new HttpTask.Listener() {
                        @Override
                        public void onTaskFinish(HttpTask task) {
                            // The listener hears only about success; a failed task leaves it
                            // uncalled.
                            if (task.m_result._succ) {
                                if (null != listener) {
                                    listener.onSuccess();
                                }
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private HttpTask uploadCrashFile(HttpEngine engine, String sUrl,
                                     Collection<HttpEngine.UploadFile> files,
                                     JSONObject extra, HttpTask.Listener listener) {
        UploadCrashTask task = new UploadCrashTask(sUrl, engine, files, extra, listener);
        // A RejectedExecutionException from execute is printed, and the task object is still
        // returned.
        try {
            task.execute();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }
        return task;
    }

    private void scheduleImmediatelyReport(LogItem item, com.obvalia.log.LogReporter.OnLogReportListener listener) {
        // Sends one item right away as a one-element list, tagged with this logger's type.
        mReporter.reportLogs(mType, Collections.singletonList(item), listener);
    }

    @Override
    public void setAdditionalInfo(Map<String, Object> moreInfo) {
        super.setAdditionalInfo(moreInfo);
        if (moreInfo.containsKey("cpu")) {
            int cpu = (int)moreInfo.get("cpu");
            if (cpu > 0) {
                setHighCpu(cpu);
            }
        }

        if(moreInfo.containsKey("fps")){
            int fps = (int)moreInfo.get("fps");
            if (fps > 0){
                setLowFps(fps);
            }
        }
    }

    public static int getLowFps() {
        return LOW_FPS;
    }

    public static void setLowFps(int lowFps) {
        LOW_FPS = lowFps;
    }

    public static int getHighCpu() {
        return HIGH_CPU;
    }

    public static void setHighCpu(int highCpu) {
        HIGH_CPU = highCpu;
    }

    private static LogItem createLog(Context context, int type, int subType, String content,
                                     String alertKey, int alertType, Map<String, Object> additionalInfo) {
        return createLog(context, type, subType, content, alertKey, alertType, additionalInfo, null);
    }

    /**
     * additionalInfo must be non-null because uid, did and localip are read from it. appver and
     * buildver both take sAppVersion, and pf is fixed at 0.
     */
    private static LogItem createLog(Context context, int type, int subType, String content,
                                     String alertKey, int alertType, Map<String, Object> additionalInfo
            , IndexParam indexParam) {
        LogItem item = new LogItem();
        item.setId(String.valueOf(generateId()));
        item.setTime(System.currentTimeMillis());
        item.put("uid", additionalInfo.get("uid"));
        item.put("did", additionalInfo.get("did"));
        item.put("localip", additionalInfo.get("localip"));
        item.put("appver", sAppVersion);
        item.put("buildver", sAppVersion);
        item.put("pf", 0);
        item.put("osver", sOsVersion);
        item.put("model", Build.MODEL);
        item.put("logtype", type);
        item.put("subtype", subType);
        item.put("nettype", netType(context));
        item.put("content", content);
        item.put("source", AppHelper.sAppType);
        setMemoryInfo(context, item);

        // An empty alert key, an alert type of -1 or a null indexParam leaves its key out. Items
        // from the three-argument log therefore carry neither alertKey nor alertType.
        if (!TextUtils.isEmpty(alertKey)) {
            item.put("alertKey", alertKey);
        }

        if (alertType != -1) {
            item.put("alertType", alertType);
        }

        if(indexParam != null) {
            item.put("index", indexParam.getIndexString());
        }

        // Every created item, including those only appended to the delayed store, is also passed
        // to ThirdPlatformReport.reportLog as a string.
        ThirdPlatformReport.reportLog(item.toString());
        return item;
    }
}
