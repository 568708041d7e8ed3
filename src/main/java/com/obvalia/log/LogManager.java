/*
 * Owns one logger per log type, building each on first request and then caching it, and connects
 * them all to a single LogReporter through one shared report delegate. init must run first: it
 * sets the context, log directory and reporter, and restores the last saved configs and shared
 * fields from a config file. After 500 ms it fetches fresh configs and starts a 60-second upload
 * cycle on the main thread. Each successful batch upload or config fetch replaces the configs and
 * shared fields, writes them back to the file and pushes them to every cached logger.
 */
package com.obvalia.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvalia.network.HttpEngine;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PathManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogManager implements HttpEngine.LogManagerListener, HttpEngine.FileCheckCallback {
    /**
     * Keys for the performance fields; they name entries in the shared additional-info map and in
     * the saved config file, and they must match the keys LogReporter puts in its success map.
     */
    public static final String CPU = "cpu";
    public static final String FPS = "fps";
    public static final String BLOCK = "block";
    private static final boolean DEBUG = false;

    /**
     * Keys of the saved config file: CONFIGS holds the array of LogConfig JSON and CLIENTIP holds
     * the last known client address.
     */
    public static final String CONFIGS = "configs";
    public static final String CLIENTIP = "clientip";
    public static final String CONFIG = "config";
    public static final String UTF_8 = "utf-8";

    private static LogManager sInstance;

    /**
     * Replaced as a whole on restore or on report success and never changed in place here, so
     * readers see either the old list or the new one.
     */
    private volatile List<LogConfig> mConfigs;
    /**
     * Cache of one logger per type; getLogger fills it under the instance lock, and only non-null
     * loggers are stored.
     */
    private Map<Integer, BuriedLogger> mLoggers = new ConcurrentHashMap<>();
    /**
     * Shared with every logger through setAdditionalInfo, so a put here is seen by all of them; it
     * holds localip from construction and gains fps, cpu, block, uid and did later.
     */
    private Map<String, Object> mAdditionalInfo = new HashMap<>();
    private ArrayList<String> mBanyuReportHost = new ArrayList<>();
    private volatile boolean optimizeLog = false;

    private LogReporter mLogReporter;
    private volatile Context mAppContext;
    private File mLogPath;
    private Handler mHandler;
    private TkLog.NetErrorListener mNetErrorReportListener;

    /**
     * One delegate is handed to every logger; it forwards uploads to mLogReporter and passes each
     * result back to the caller's listener.
     */
    private BuriedLogger.ReportDelegate mReporter = new BuriedLogger.ReportDelegate() {
        @Override
        public void reportLogs(int logType, List<LogItem> items, final LogReporter.LogCallback listener) {
            mLogReporter.reportLogs(logType, items, new LogReporter.LogCallback() {
                @Override
                public void onFailure(String errMsg) {
                    if (null != listener) {
                        listener.onFailure(errMsg);
                    }
                }

                @Override
                public void onSuccess(List<LogConfig> configs, Map<String, Object> additionalInfo) {
                    if (null != listener) {
                        listener.onSuccess(configs, additionalInfo);
                    }
                    // Runs after the caller's listener, so every successful batch upload also
                    // refreshes the configs and shared fields for all loggers.
                    processReportSuccess(configs, additionalInfo);
                }
            });
        }

        @Override
        public void reportRealTimeLogs(int logType, LogItem item, final LogReporter.LogCallback listener, String traceId) {
            mLogReporter.reportRealTimeLogs(logType, item, new LogReporter.LogCallback() {
                @Override
                public void onFailure(String errMsg) {
                    if (null != listener) {
                        listener.onFailure(errMsg);
                    }
                }

                @Override
                public void onSuccess(List<LogConfig> configs, Map<String, Object> additionalInfo) {
                    // Real-time successes are only forwarded; unlike batch uploads, they do not
                    // update configs or shared fields.
                    if (null != listener) {
                        listener.onSuccess(configs, additionalInfo);
                    }
                }
            }, traceId);
        }
    };

    public static BuriedLogger getActionLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_ACTION);
    }

    public static BuriedLogger getBehaviorLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_BEHAVIOR);
    }

    public static BuriedLogger getBuriedDelayedLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_BURIED_DELAYED);
    }

    public static BuriedLogger getBuriedImmediatelyLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_BURIED_IMMEDIATELY);
    }

    public static BuriedLogger getBusinessLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_BUSINESS);
    }

    public static BuriedLogger getClassroomLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_CLASSROOM);
    }

    public static BuriedLogger getDebugLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_DEBUG);
    }

    public static BuriedLogger getErrorLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_ERROR);
    }

    public static BuriedLogger getExceptionLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_EXCEPTION);
    }

    /**
     * This cast, and the NetworkLogger cast below, rely on initLoggerForType building those
     * subclasses for these two types.
     */
    public static NetStatsLogger getNetStatsLogger() {
        return (NetStatsLogger) instance().getLogger(LogConfig.LOG_TYPE_NET);
    }

    public static NetworkLogger getNetworkLogger() {
        return (NetworkLogger) instance().getLogger(LogConfig.LOG_TYPE_NETWORK);
    }

    public static BuriedLogger getPerformanceLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_PERFORMANCE);
    }

    public static BuriedLogger getPingLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_PING);
    }

    public static BuriedLogger getRtcLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_RTC_SDK);
    }

    public static BuriedLogger getWebViewLogger() {
        return instance().getLogger(LogConfig.LOG_TYPE_WEBVIEW);
    }

    /**
     * Picks the logger subclass by type and gives each the current config for that type, its store
     * file and the shared delegate; a type with no case in the switch yields null.
     */
    private BuriedLogger initLoggerForType(int logType) {
        BuriedLogger buriedLogger = null;

        LogConfig config = LogConfig.getConfig(mConfigs, logType);

        File file = logStoreForType(logType);
        switch (logType) {

            case LogConfig.LOG_TYPE_NETWORK:
                buriedLogger = new NetworkLogger(mAppContext, logType, config, file, mReporter);
                ((NetworkLogger) buriedLogger).setNetErrorReportListener(null);
                break;

            case LogConfig.LOG_TYPE_RTC_SDK:
            case LogConfig.LOG_TYPE_PING:
            case LogConfig.LOG_TYPE_DEBUG:
            case LogConfig.LOG_TYPE_BEHAVIOR:
            case LogConfig.LOG_TYPE_CLASSROOM:
            case LogConfig.LOG_TYPE_ACTION:
            case LogConfig.LOG_TYPE_BURIED_IMMEDIATELY:
            case LogConfig.LOG_TYPE_BURIED_DELAYED:
            case LogConfig.LOG_TYPE_WEBVIEW:
                buriedLogger = new BuriedLogger(mAppContext, logType, config, file, mReporter);
                break;
            case LogConfig.LOG_TYPE_ERROR:
            case LogConfig.LOG_TYPE_PERFORMANCE:
            case LogConfig.LOG_TYPE_EXCEPTION:
                buriedLogger = new MonitorLogger(mAppContext, logType, config, file, mReporter);
                break;
            case LogConfig.LOG_TYPE_BUSINESS:
                buriedLogger = new StoreLogger(mAppContext, logType, config, file, mReporter);
                break;

            case LogConfig.LOG_TYPE_NET:
                // Obtained from the class's own getInstance instead of a constructor, unlike the
                // other types.
                buriedLogger = NetStatsLogger.getInstance(mAppContext, logType, config, file, mReporter);
                break;
        }
        // The logger is null only for a type with no case above, and getLogger then leaves it
        // uncached.
        if (null != buriedLogger) {
            buriedLogger.setAdditionalInfo(mAdditionalInfo);
        }
        return buriedLogger;
    }

    /**
     * Creates the single instance on first use, checking again under the class lock so that two
     * first calls cannot each build one.
     */
    public static LogManager instance() {
        if (null == sInstance) {
            synchronized (LogManager.class) {
                if (null == sInstance) {
                    sInstance = new LogManager();
                }
            }
        }
        return sInstance;
    }

    private LogManager() {
        // localip starts as "unknown" so that saveConfigs has a client address to write even
        // before any server reply.
        mAdditionalInfo.put("localip", "unknown");
    }

    private File logStoreForType(int logType) {
        // realtime and delayed buried logs share the action log store
        if (logType == LogConfig.LOG_TYPE_BURIED_IMMEDIATELY || logType == LogConfig.LOG_TYPE_BURIED_DELAYED) {
            logType = LogConfig.LOG_TYPE_ACTION;
        }

        // Each store file is named by the decimal type number inside the log directory; a type
        // value of 7 would give the file logs/7.
        return new File(mLogPath, String.valueOf(logType));
    }

    /**
     * Hands the shared map and each type's current config to every cached logger again; loggers
     * not yet created get the new configs when initLoggerForType builds them.
     */
    private void notifyLoggersConfigChanged() {
        LogConfig config;
        BuriedLogger buriedLogger;
        for (int type : mLoggers.keySet()) {
            buriedLogger = mLoggers.get(type);
            buriedLogger.setAdditionalInfo(mAdditionalInfo);
            config = LogConfig.getConfig(mConfigs, type);
            buriedLogger.setConfig(config);
        }
    }

    /**
     * Copies the server fields into the shared map, then swaps in the new configs, saves them and
     * pushes them to the loggers, in that order so the saved file matches what the loggers get.
     */
    private void processReportSuccess(List<LogConfig> configs, Map<String, Object> additionalInfo) {
        String clientIp = (String) additionalInfo.get(CLIENTIP);
        if (null != clientIp) {
            mAdditionalInfo.put("localip", clientIp);
        }

        // Only positive values are stored, so a reply with fps 30 and cpu 0 sets fps to 30 and
        // leaves any earlier cpu value in place.
        int fps = (int) additionalInfo.get(LogManager.FPS);
        if (fps > 0) {
            mAdditionalInfo.put(LogManager.FPS, fps);
        }

        int cpu = (int) additionalInfo.get(LogManager.CPU);
        if (cpu > 0) {
            mAdditionalInfo.put(LogManager.CPU, cpu);
        }

        int block = (int) additionalInfo.get(LogManager.BLOCK);
        if (block > 0) {
            mAdditionalInfo.put(LogManager.BLOCK, block);
        }

        mConfigs = configs;
        saveConfigs();
        notifyLoggersConfigChanged();
    }

    /**
     * Reads the file written by saveConfigs: a 4-byte length followed by that many UTF-8 JSON
     * bytes. A missing clientip or configs key raises JSONException before mConfigs is assigned,
     * so such a file leaves the current state unchanged.
     */
    private void restoreConfigs() {
        try {
            File file = new File(mLogPath, CONFIG);
            if (!file.exists()) {
                return;
            }

            RandomAccessFile raf = new RandomAccessFile(file, "r");
            // readInt reads the big-endian length that writeInt stored, for example 4 bytes
            // holding 120 for a 120-byte JSON body.
            byte[] buffer = new byte[raf.readInt()];
            raf.readFully(buffer);
            raf.close();
            String json = new String(buffer, UTF_8);
            JSONObject jsonObject = new JSONObject(json);
            String clientIp = jsonObject.getString(CLIENTIP);
            // optInt yields 0 for an absent key, and the checks below store only positive values,
            // so absent fields stay out of the map.
            int cpu = jsonObject.optInt(CPU);
            int fps = jsonObject.optInt(FPS);
            int block = jsonObject.optInt(BLOCK);

            JSONArray configsJson = jsonObject.getJSONArray(CONFIGS);
            List<LogConfig> configs = new ArrayList<>();
            int count = configsJson.length();
            for (int i = 0; i < count; ++i) {
                LogConfig config = LogConfig.fromJsonObject(configsJson.getJSONObject(i));
                configs.add(config);
            }
            mConfigs = configs;

            mAdditionalInfo.put("localip", clientIp);

            if (cpu > 0) {
                mAdditionalInfo.put(LogManager.CPU, cpu);
            }

            if (fps > 0) {
                mAdditionalInfo.put(LogManager.FPS, fps);
            }

            if (block > 0) {
                mAdditionalInfo.put(LogManager.BLOCK, block);
            }
        } catch (IOException e) {
            Logger.e("restoreConfigs io exception: " + e);
        } catch (JSONException e) {
            Logger.e("restoreConfigs json exception: " + e);
        }
    }

    /**
     * Writes the configs, localip and any stored cpu, fps and block as one JSON object, prefixed
     * by its byte length so that restoreConfigs knows how much to read.
     */
    private void saveConfigs() {
        try {
            JSONObject configRoot = new JSONObject();
            JSONArray configsJson = new JSONArray();
            int count = (null == mConfigs ? 0 : mConfigs.size());
            LogConfig config;
            for (int i = 0; i < count; ++i) {
                config = mConfigs.get(i);
                configsJson.put(config.toJson());
            }

            configRoot.put(CONFIGS, configsJson);
            configRoot.put(CLIENTIP, mAdditionalInfo.get("localip"));

            if (mAdditionalInfo.containsKey(LogManager.CPU)) {
                configRoot.put(CPU, mAdditionalInfo.get(LogManager.CPU));
            }

            if (mAdditionalInfo.containsKey(LogManager.FPS)) {
                configRoot.put(FPS, mAdditionalInfo.get(LogManager.FPS));
            }

            if (mAdditionalInfo.containsKey(LogManager.BLOCK)) {
                configRoot.put(BLOCK, mAdditionalInfo.get(LogManager.BLOCK));
            }

            File file = new File(mLogPath, CONFIG);
            // The old file is deleted first because opening a file in "rw" mode keeps its existing
            // bytes, so a shorter new write would otherwise leave old bytes after it.
            if (file.exists()) {
                file.delete();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            byte[] buffer = configRoot.toString().getBytes(UTF_8);
            raf.writeInt(buffer.length);
            raf.write(buffer);
            raf.close();
        } catch (JSONException e) {
            Logger.e("saveConfigs json exception: " + e);
        } catch (IOException e) {
            Logger.e("saveConfigs io exception: " + e);
        }
    }

    /**
     * Removing any pending run first keeps at most one upload cycle queued; in test mode nothing
     * is posted, so the cycle stops.
     */
    private void schedulePeriodicallyReport() {
        mHandler.removeCallbacks(mReportDelayLogsRunnable);

        if (!LogSchema.instance().isTestMode()) {
            mHandler.postDelayed(mReportDelayLogsRunnable, 60000L);
        }
    }

    /**
     * Each run asks every cached logger to upload its delayed logs, triggers the immediate-report
     * path, and then queues itself again 60 seconds later.
     */
    private Runnable mReportDelayLogsRunnable = new Runnable() {
        @Override
        public void run() {
            for (Integer logType : mLoggers.keySet()) {
                mLoggers.get(logType).tryReportDelayLogs();
            }
            BuriedLogger.scheduleImmediatelyReport();

            schedulePeriodicallyReport();
        }
    };

    public void delayInit() {
        LogSchema.instance().init();
    }

    @Override
    public void failure(String errMsg) {
        // Callback registered with HttpEngine in init; it only logs the message under the download
        // tag.
        TkLog.e("download", errMsg);
    }

    public Map<String, Object> getAdditionalInfo() {
        return mAdditionalInfo;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public ArrayList<String> getBanyuReportHost() {
        return mBanyuReportHost;
    }

    LogConfig getLogConfig(int logType) {
        return LogConfig.getConfig(mConfigs, logType);
    }

    public File getLogPath() {
        return mLogPath;
    }

    /**
     * The instance lock makes lookup and creation a single step, so each type gets at most one
     * logger even when two threads ask for it at once.
     */
    public BuriedLogger getLogger(int logType) {
        BuriedLogger buriedLogger = null;
        synchronized (this) {
            buriedLogger = mLoggers.get(logType);
            if (null == buriedLogger) {
                buriedLogger = initLoggerForType(logType);

                if (null != buriedLogger) {
                    mLoggers.put(logType, buriedLogger);
                }
            }
        }
        return buriedLogger;
    }

    /**
     * Must run before any upload or the periodic cycle, since it sets mLogReporter and mHandler,
     * which those paths use.
     */
    public void init(Context context, LogReporter reporter) {
        HttpEngine.setLogManagerListener(this);
        HttpEngine.setDownloadCheckCallback(this);

        mAppContext = context.getApplicationContext();

        // The name "logs" is appended to compatDataDir with no separator added, and mkdir creates
        // only this last directory.
        mLogPath = new File(PathManager.instance().compatDataDir() + "logs");
        if (!mLogPath.exists()) {
            mLogPath.mkdir();
        }
        // The action logger is built before restoreConfigs runs, so it starts with whatever config
        // mConfigs gives at that moment; the three loggers requested below are built after the
        // restore.
        BuriedLogger logger = getLogger(LogConfig.LOG_TYPE_ACTION);
        if (logger != null) {
            logger.startLogFileCheck();
        }
        mLogReporter = reporter;
        restoreConfigs();

        // These calls create and cache the network, net-stats and exception loggers now, before
        // their first use.
        getNetworkLogger();
        getNetStatsLogger();
        getExceptionLogger();

        // Posting to the main looper puts the config fetch and every later periodic run on the
        // main thread; the 500 ms delay pushes the first fetch past the return of init.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLogReporter.getLogConfigs(new LogReporter.LogCallback() {
                    @Override
                    public void onFailure(String errMsg) {
                    }

                    @Override
                    public void onSuccess(List<LogConfig> configs, Map<String, Object> additionalInfo) {
                        processReportSuccess(configs, additionalInfo);
                    }
                });

                schedulePeriodicallyReport();
            }
        }, 500);
    }


    public boolean isOptimizeLog() {
        return optimizeLog;
    }

    public void reportAllLogsImmediately(int logType) {
        // 0 reports every logger
        if (logType == LogConfig.LOG_TYPE_ALL) {
            Logger.d("report all log");
            // Only loggers already cached are flushed here; the single-type branch below creates
            // the logger first if needed.
            for (int type : mLoggers.keySet()) {
                BuriedLogger buriedLogger = mLoggers.get(type);
                buriedLogger.reportAllLogsImmediately();
            }
        } else {
            Logger.d("report logType:" + logType);
            BuriedLogger buriedLogger = getLogger(logType);
            if (null != buriedLogger) {
                buriedLogger.reportAllLogsImmediately();
            }
        }
    }

    public void setBanyuReportHost(ArrayList<String> banyuReportHost) {
        mBanyuReportHost = banyuReportHost;
    }

    /**
     * Written under the map's own lock; since every logger holds this same map, uid and did appear
     * in all of them at once.
     */
    public void setIdentifier(long uid, String did) {
        synchronized (mAdditionalInfo) {
            mAdditionalInfo.put("uid", uid);
            mAdditionalInfo.put("did", did);
        }
    }

    public void setNetErrorReportListener(TkLog.NetErrorListener listener) {
    }

    public void setOptimizeLog(boolean optimizeLog) {
        this.optimizeLog = optimizeLog;
    }

    @Override
    public void updateLogReporterUrl(String newUrl) {
    }

    public void updateReportHost(String newHost) {
        // Delegates to LogReporter.updateHost, which keeps the protocol and path of the base URL
        // and swaps the host.
        mLogReporter.updateHost(newHost);
    }
}
