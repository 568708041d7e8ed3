/*
 * Builds analytics log records, files them on disk by upload strategy, and uploads them in batches
 * through a pluggable Reporter. Each log overload samples by the configured rate and then hands
 * its work to sPool, a single-thread executor, so record creation, store lookup and moves between
 * stores run one after another in call order. Records go to a per-strategy LogStore under mPath,
 * while the immediate store is one static store in a sibling immediate folder shared by all
 * instances. Most moves into the immediate store depend on strategy and allowed network. A report
 * is then posted through the main-thread Handler, and each successful upload removes the sent
 * batch and schedules the next. Much state is static, so the last constructed Logger supplies the
 * context, reporter and handler for all of them.
 */
package com.obvalia.log;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obvalia.log.model.SpmInfo;
import com.obvalia.network.ThreadPool;
import com.obvalia.utils.AppHelper;
import com.obvalia.utils.LogEx;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class Logger {

    protected static final String TAG = "Logger";

    private static final boolean DEBUG = false;

    public static final String UN_KNOWN = "unknown";
    public static final String INFO_KEY_LOCAL_IP = "localip";
    public static final String INFO_KEY_DID = "did";
    public static final String INFO_KEY_UID = "uid";
    /**
     * Preference key for the app version code, saved each time an immediate-store file is checked
     * and found within size; the saved value is read back and included in the large-file report.
     */
    private static final String TAG_LOG_LARGE_FILE_VERSION = "log_large_file_version";

    /**
     * Single worker thread: every Runnable this class submits runs here in submission order, so
     * store work submitted here never overlaps.
     */
    public static ExecutorService sPool = Executors.newSingleThreadExecutor();

    /**
     * Static, but set again by each constructor call, so the newest instance's application context
     * is the one all static helpers use.
     */
    public static Context mAppContext;
    public volatile LogConfig mConfig;
    public int mType;
    public File mPath;
    /**
     * Supplies uid, did and localip for each record; createLog and createBuriedLog call get on it
     * directly, so it must be set before the first log task executes.
     */
    public volatile Map<String, Object> mAdditionalInfo;
    public static Reporter mReporter;
    /**
     * Per-strategy stores for this instance, filled on first use and keyed by strategy number; the
     * immediate strategy is kept out of it and lives in sImmediateStore.
     */
    private SparseArray<LogStore> mStores;
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes; an immediate-store file longer than this is discarded
     * by startLogFileCheck.
     */
    private int mFileSizeLimit = 500 * 1024 * 1024;


    /**
     * Filled once by initParams; each record copies sAppVersion into both appver and buildver, and
     * sOsVersion holds SDK_INT as text.
     */
    public static String sAppVersion = null;
    public static String sOsVersion = null;

    private static Handler mMainThreadHandler;
    /**
     * mScheduledReport is true from the moment a report is posted until its task starts on sPool,
     * and mReporting is true while a batch is read and uploaded; either one makes
     * scheduleImmediatelyReport drop a new request instead of queuing a second one.
     */
    private static volatile boolean mScheduledReport = false;
    private static volatile boolean mReporting = false;

    /**
     * Shared source of the 0..99 draw used for percentage sampling in each log overload.
     */
    private final static Random RANDOM = new Random();

    //最长等待发送日志的时间
    public static long mDelayTime = 1000 * 30;

    /**
     * When true, buried logs under strategy 1 are sent one by one through reportRealTimeLogs
     * instead of being stored first.
     */
    public static boolean isRealTime = false;

    /**
     * Last id handed out by generateId: milliseconds shifted left by 10 bits plus a
     * per-millisecond counter.
     */
    private static long lastId = 0L;

    /**
     * mkdir creates only the last folder of path, so its parent must already exist; the static
     * context, reporter and main-thread handler are replaced by this instance's values.
     */
    public Logger(Context context, int type, LogConfig config, File path, Reporter reporter) {
        this.mAppContext = context.getApplicationContext();
        this.mType = type;
        this.mConfig = config;
        this.mPath = path;
        if (!path.exists()) {
            this.mPath.mkdir();
        }
        this.mReporter = reporter;
        this.mMainThreadHandler = new Handler(Looper.getMainLooper());
        initParams(context);
    }

    /**
     * Runs once per process: after sAppVersion is set, later constructors leave both version
     * strings as they are.
     */
    private static void initParams(Context context) {
        if (sAppVersion != null) {
            return;
        }
        sAppVersion = com.obvalia.utils.Util.getAppVersionName(context);
        sOsVersion = String.valueOf(Build.VERSION.SDK_INT);
    }

    public void setAdditionalInfo(Map<String, Object> additionalInfo) {
        this.mAdditionalInfo = additionalInfo;
    }

    public void setConfig(LogConfig config) {
        this.mConfig = config;
    }

    /**
     * Log.
     *
     * @param subType sub type.
     * @param content content.
     */
    @Deprecated
    public void log(final int subType, final String content) {
        log(subType, content, null);
    }

    /**
     * Creates a record with this logger's type, the given subtype and the optional page index, and
     * stores it under the current strategy.
     */
    public void log(final int subType, final String content, final IndexParam index) {
        // When test mode is on at call time, the record is dropped before any work is queued.
        if (LogBuriedSchema.instance().isTestMode()) {
            LogEx.d("Buried is test, drop all logs");
            return;
        }
        // Sampling: the draw lies in 0..99, so about the configured rate in percent of logs is
        // kept. A rate of 100 or more keeps everything; a rate of 0 keeps none.
        if (RANDOM.nextInt(100) >= mConfig.getReportRate()) {
            return;
        }

        Runnable runnable = new Runnable() {
            public void run() {
                LogItem log = createLog(mAppContext, mType, subType, content, mAdditionalInfo, index);
                int strategy = mConfig.getStrategy();

                // Moves logs between stores to match the current strategy before appending, so
                // records left in a store of a former strategy are carried along.
                handleStrategyChange(strategy);
                getStoreForStrategy(strategy).appendLog(log);
                if (LogBuriedSchema.instance().isTestMode()) {
                    scheduleImmediatelyReport(500);
                    return;
                }

                // Only the immediate strategy triggers upload scheduling; normal and delay records
                // wait for tryReportDelayLogs or reportAllLogsImmediately to move them.
                if (strategy == LogStrategy.LOGTYPE_IMMEDIATE) {
                    scheduleImmediatelyReport();
                }
            }
        };
        sPool.execute(runnable);
    }


    /**
     * Checks the two immediate-store files on sPool; the folder is mPath's sibling named
     * immediate, as in getImmediateStore, and when it is missing nothing is checked.
     */
    public void startLogFileCheck() {
        sPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File path = new File(mPath.getParentFile(), "immediate");
                    if (!path.exists()) {
                        return;
                    }
                    int type = LogStrategy.LOGTYPE_IMMEDIATE;
                    // The main file is named by the strategy number, as in getImmediateStore, and
                    // has a .tmp companion; each file gets its own garbage name for the rename
                    // before removal.
                    File immideateFiLe = new File(path, String.valueOf(type));
                    File tmpFilew = new File(path, String.valueOf(type) + ".tmp");
                    File garbageImmideateFiLe = new File(path, "gar");
                    File garbageTmpFilew = new File(path, "tmpgar");

                    clearLogLargeFIle(immideateFiLe, garbageImmideateFiLe);
                    clearLogLargeFIle(tmpFilew, garbageTmpFilew);
                } catch (Exception e) {
                    TkLog.e(TAG, "check large file failed: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An oversized file is renamed and the renamed copy is deleted or emptied on a ThreadPool
     * worker, so sPool is not held by the removal; if renaming fails, it is cleared in place on
     * the current thread. Either way a report follows a minute later, carrying the version saved
     * by the last check that found the file within size. An absent or small file saves the current
     * version code instead.
     */
    private void clearLogLargeFIle(final File file, final File garbageFile) {
        if (file.exists() && file.length() > mFileSizeLimit) {
            String appVersion = new AppHelper(mAppContext).getCommonPreferences().getString(TAG_LOG_LARGE_FILE_VERSION, "");
            if (file.renameTo(garbageFile)) {
                final String finalAppVersion = appVersion;
                new ThreadPool() {
                    @Override
                    protected void doInBackground() {
                        clearFileContent(garbageFile);
                        tryReportDeleteLargetLogFileDone(file, finalAppVersion);
                    }

                    @Override
                    protected void onPostExecute() {

                    }
                }.execute();

            } else {
                clearFileContent(file);
                tryReportDeleteLargetLogFileDone(file, appVersion);
            }
        } else {
            new AppHelper(mAppContext).getCommonPreferences().edit()
                    .putString(TAG_LOG_LARGE_FILE_VERSION, "" + com.obvalia.utils.Util.getAppVersionCode(mAppContext))
                    .apply();
        }
    }


    /**
     * Posts to the main thread with a 60,000 ms delay; the size in the message is read at that
     * moment from the original path, which after a rename may hold a new file or nothing
     * (File.length gives 0 for a missing file).
     */
    private void tryReportDeleteLargetLogFileDone(final File file, final String appVersion) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String deleteLogFileInfo = "Delete large file, file name :" + file.getName() + ", size: " + file.length() + "; app version:" + appVersion + "Done delete!";
                ThirdPlatformReport.reportSDKMessage(deleteLogFileInfo);
            }
        }, 1000 * 60);
    }

    /**
     * Deletes the file and truncates it only if deletion fails, since opening a FileWriter on it
     * empties it; every error is caught and only printed.
     */
    private void clearFileContent(File file) {
        if (file == null) {
            return;
        }

        try {
            if (file.exists()) {
                if (file.delete()) {
                    return;
                }

                FileWriter writer = new FileWriter(file);
                writer.write("");
                writer.flush();
                writer.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads uid from LogManager's additional info, not from this instance's mAdditionalInfo. The
     * uid counts only when its text parses as a long above zero: "42" is returned, while "0", "-5"
     * or "abc" give null, the last through the caught NumberFormatException.
     */
    private static Object getUidFromAdditionInfo() {
        Object result = null;
        try {
            Map<String, Object> addInfo = LogManager.instance().getAdditionalInfo();
            LogEx.d("=getUidFromAdditionInfo=====" + addInfo);
            if (addInfo == null) {
                return null;
            }
            Object uid = addInfo.get(Logger.INFO_KEY_UID);
            LogEx.d("=getUidFromAdditionInfo===INFO_KEY_UID==" + uid);
            if (uid != null && Long.valueOf(uid.toString()) > 0l) {
                result = uid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Buried-point log: the two ints become module and section, extStr the auxiliary part and
     * content the ext part of the schema content. Sampling happens here too, but this overload
     * makes no test-mode check before queuing.
     */
    public void log(final int subType, final int subType2, final String extStr, final String content, final SpmInfo[] spmInfos) {
        if (RANDOM.nextInt(100) >= mConfig.getReportRate()) {
            return;
        }

        Runnable runnable = new Runnable() {
            public void run() {

                final int strategy = mConfig.getStrategy();
                // Strategy 1 marks the record as type 16 and any other strategy as 17; the same
                // value is passed as the log type in real-time reports.
                final int logType = strategy == 1 ? 16 : 17;
                final LogItem log = createBuriedLog(mAppContext, logType, subType, subType2, extStr, content, spmInfos, mAdditionalInfo);
                LogEx.d("logStrategy " + strategy + "   log " + log.toString());
                String spmetid = "";
                // spm_et_id is taken from extStr when it parses as JSON; a null or malformed
                // extStr leaves it empty, and the record is still logged.
                try {
                    JSONObject jsonObject = new JSONObject(extStr);
                    spmetid = jsonObject.optString("spm_et_id");
                } catch (Exception e) {

                }
                // Real-time sending needs both the global isRealTime switch and strategy 1. On
                // failure the record is kept: it is queued back onto sPool and stored through
                // handleNotRealTimeLog, so the stores are touched only from sPool.
                if (isRealTime && strategy == 1) {
                    mReporter.reportRealTimeLogs(logType, log, new LogReporter.OnLogReportListener() {
                        @Override
                        public void onSuccess(List<LogConfig> configs, Map<String, Object> additionInfo) {

                        }

                        @Override
                        public void onFailure(String info) {
                            ThirdPlatformReport.reportSDKMessage("report SPM RealTimeLogs error." + String.valueOf(log));
                            sPool.execute(new Runnable() {
                                @Override
                                public void run() {
                                    handleNotRealTimeLog(log, strategy);
                                }
                            });

                        }
                    }, spmetid);
                } else {
                    handleNotRealTimeLog(log, strategy);
                }


            }
        };
        sPool.execute(runnable);
    }


    /**
     * Chooses the store from test mode alone: the immediate store in test mode and the normal
     * store otherwise, so outside test mode the record is uploaded only after tryReportDelayLogs
     * or reportAllLogsImmediately moves it.
     */
    private void handleNotRealTimeLog(LogItem log, int strategy) {
        int theStrategy = LogBuriedSchema.instance().isTestMode() ? LogStrategy.LOGTYPE_IMMEDIATE : LogStrategy.LOGTYPE_NORMAL;
        handleStrategyChange(theStrategy);
        getStoreForStrategy(theStrategy).appendLog(log);
        if (LogBuriedSchema.instance().isTestMode()) {
            LogEx.d("start report");
            scheduleImmediatelyReport(500);
            return;
        }

        if (theStrategy == LogStrategy.LOGTYPE_IMMEDIATE) {
            scheduleImmediatelyReport();
        }
    }


    /**
     * Log.
     *
     * @param content content.
     */
    public void log(final String content) {
        if (RANDOM.nextInt(100) >= mConfig.getReportRate()) {
            return;
        }

        // Uses mType as both type and subtype and takes no page index; unlike the indexed
        // overload, test mode keeps the record and only changes how the report is scheduled.
        Runnable runnable = new Runnable() {
            public void run() {
                LogItem log = createLog(mAppContext, mType, mType, content, mAdditionalInfo);
                int strategy = mConfig.getStrategy();

                handleStrategyChange(strategy);
                getStoreForStrategy(strategy).appendLog(log);
                if (strategy == LogStrategy.LOGTYPE_IMMEDIATE) {
                    if (LogBuriedSchema.instance().isTestMode()) {
                        LogEx.d("start report");
                        scheduleImmediatelyReport(500);
                        return;
                    }
                    scheduleImmediatelyReport();
                }
            }
        };
        sPool.execute(runnable);
    }

    /**
     * Normal pulls in everything from delay; immediate pulls in normal and then delay, but only
     * while networkAllow passes, so on a disallowed network logs stay where they are. Any other
     * strategy value moves nothing.
     */
    private void handleStrategyChange(int theCurrentStrategy) {
        LogStore immediateStore;
        LogStore normalStore;
        LogStore delayStore;
        switch (theCurrentStrategy) {
            case LogStrategy.LOGTYPE_NORMAL:
                // 将LOGTYPE_DELAY的log文件内容迁移到LOGTYPE_NORMAL
                delayStore = getStoreForStrategy(LogStrategy.LOGTYPE_DELAY);
                normalStore = getStoreForStrategy(LogStrategy.LOGTYPE_NORMAL);
                normalStore.extractAllLogsFromLogStore(delayStore);
                break;
            case LogStrategy.LOGTYPE_IMMEDIATE:
                immediateStore = getStoreForStrategy(LogStrategy.LOGTYPE_IMMEDIATE);
                normalStore = getStoreForStrategy(LogStrategy.LOGTYPE_NORMAL);
                delayStore = getStoreForStrategy(LogStrategy.LOGTYPE_DELAY);
                if (networkAllow(mAppContext, mConfig)) { // 网络允许时，将普通和延迟日志并入实时日志
                    immediateStore.extractAllLogsFromLogStore(normalStore);
                    immediateStore.extractAllLogsFromLogStore(delayStore);
                }
                break;
        }
    }


    public static void scheduleImmediatelyReport() {
        scheduleImmediatelyReport(mDelayTime);
    }

    /**
     * Posts one main-thread callback that hops back to sPool, clears mScheduledReport and starts
     * immediatelyReport; the post waits mDelayTime. While a report is posted or running the
     * request is dropped, and the running report's success path schedules the next one.
     */
    private static void scheduleImmediatelyReport(long delay) {
        if (!mReporting && !mScheduledReport) {
            mScheduledReport = true;
            mMainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            mScheduledReport = false;
                            immediatelyReport(mDelayTime);
                        }
                    });

                }
            }, mDelayTime);
            LogEx.d("scheduleImmediatelyReport for buried  delayMillis. " + delay + "  mdelaye " + mDelayTime);
        } else {
            LogEx.d("log is reporting, stop this report, try next ");
            LogEx.d("mReporting= " + mReporting);
            LogEx.d("mScheduledReport= " + mScheduledReport);
        }
    }

    private static void immediatelyReport() {
        immediatelyReport(mDelayTime);
    }

    /**
     * Uploads one batch from the shared immediate store. It needs a positive uid, a created
     * immediate store and at least one read log; each failed check after the uid check clears
     * mReporting before returning, and the uid check returns before the flag is set.
     */
    private static void immediatelyReport(final long delay) {
        if (mReporting) {
            return;
        }
        if (getUidFromAdditionInfo() == null) {
            LogEx.d("===immediatelyReport==null=");
            return; // uid 无效时不上报
        }
        mReporting = true;
        final LogStore store = sImmediateStore;
        if (store == null) {
            mReporting = false;
            TkLog.e(TAG, " Immediate file no init");
            return;
        }

        LogEx.d("read file");
        // Reads from the head of the store with a limit of 10240 and leaves the records in place;
        // nothing is removed unless the upload succeeds, so a failure keeps the batch for the next
        // attempt.
        final List<LogItem> logs = store.readLogsAtFirst(10240);
        if (logs == null || (logs != null && logs.size() == 0)) {
            mReporting = false;
            return;
        }
        LogEx.d("read complete");
        // Each record's uid is overwritten with the current valid uid before sending, so records
        // stored while the uid was missing or different carry the current one.
        Object uid = getUidFromAdditionInfo();
        try {
            for (LogItem logItem : logs) {
                logItem.put(INFO_KEY_UID, uid);
                LogEx.d("immediatelyReport " + logItem);
            }
        } catch (Exception e) {
            reportSDKLog("immediatelyReport error " + e.getMessage());
            e.printStackTrace();
        }
        // Success runs on sPool, removes as many head records as were read and schedules another
        // report, so a large backlog drains one batch at a time; failure only clears the flag and
        // waits for the next trigger.
        mReporter.reportLogs(0, logs, new LogReporter.OnLogReportListener() {
            @Override
            public void onSuccess(List<LogConfig> configs, Map<String, Object> additionInfo) {
                sPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        mReporting = false;
                        if (logs != null) {
                            store.removeLogsAtFirst(logs.size());
                        }
                        scheduleImmediatelyReport(delay);
                    }
                });
            }

            @Override
            public void onFailure(String info) {
                mReporting = false;
            }
        });
    }


    /**
     * Moves the normal store into the immediate store when its oldest record is older than
     * getReportDelay seconds or its size exceeds getReportSize, and only if the network is
     * allowed. Example: a delay of 60 and a record 90 s old give 90,000 > 60,000 ms, so the move
     * happens. No report is scheduled here.
     */
    public void tryReportDelayLogs() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                handleStrategyChange(mConfig.getStrategy());
                LogStore normalLogStore = getStoreForStrategy(LogStrategy.LOGTYPE_NORMAL);
                // An oldestLogTime of 0 skips the age test; the size test still applies.
                long normalOldestTime = normalLogStore.oldestLogTime();
                long normalSize = normalLogStore.logSize();

                LogStore immediateLogStore = getStoreForStrategy(LogStrategy.LOGTYPE_IMMEDIATE);
                long size = immediateLogStore.logSize();

                if (normalSize == 0 && size == 0) {
                    return;
                }

                long currenTIme = System.currentTimeMillis();
                // 收集日志时间大于最长等待时间 || 日志长度大于上报阈值
                if ((normalOldestTime != 0 && (currenTIme - normalOldestTime) > mConfig.getReportDelay() * 1000L) || normalSize > mConfig.getReportSize()) {
                    if (networkAllow(mAppContext, mConfig)) {
                        immediateLogStore.extractAllLogsFromLogStore(normalLogStore);
                    }
                }
            }
        };
        sPool.execute(runnable);
    }

    /**
     * Moves normal and delay records into the immediate store without checking networkAllow and
     * starts an upload at once, skipping the posted delay but still refused while one is in
     * progress.
     */
    void reportAllLogsImmediately() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogStore immediateLogStore = getStoreForStrategy(LogStrategy.LOGTYPE_IMMEDIATE);
                LogStore normalLogStore = getStoreForStrategy(LogStrategy.LOGTYPE_NORMAL);
                LogStore delayLogStore = getStoreForStrategy(LogStrategy.LOGTYPE_DELAY);
                immediateLogStore.extractAllLogsFromLogStore(normalLogStore);
                immediateLogStore.extractAllLogsFromLogStore(delayLogStore);
                immediatelyReport();
            }
        };
        sPool.execute(runnable);
    }

    /**
     * Non-immediate stores are created on first use in mPath/<strategy> and take
     * config.getSizeLimit() only then, so later config changes do not resize them; every call
     * within this class runs on sPool.
     */
    protected LogStore getStoreForStrategy(int strategy) {
        if (strategy == LogStrategy.LOGTYPE_IMMEDIATE) {
            return getImmediateStore();
        }

        if (mStores == null) {
            mStores = new SparseArray<>();
        }
        LogStore logStore = mStores.get(strategy);
        if (logStore == null) {
            File path = new File(mPath, String.valueOf(strategy));
            LogConfig config = mConfig;
            logStore = new LogStore(path);
            logStore.setSizeLimit(config.getSizeLimit());
            mStores.put(strategy, logStore);
        }
        return logStore;
    }

    /**
     * Shared by every Logger in the process; immediatelyReport reads it directly, so uploads are
     * skipped until some instance has asked for the immediate store.
     */
    private static LogStore sImmediateStore;

    /**
     * Creates the shared store in immediate/<strategy> under mPath's parent, making the folders as
     * needed; on later calls it reapplies LogConfig.getImmediateSizeLimit() if that value changed.
     */
    private LogStore getImmediateStore() {
        LogStore logStore = sImmediateStore;
        if (logStore == null) {
            File parent = mPath.getParentFile();
            File path = new File(parent, "immediate");
            if (!path.exists()) {
                path.mkdirs();
            }
            int strategy = LogStrategy.LOGTYPE_IMMEDIATE;
            path = new File(path, String.valueOf(strategy));
            sImmediateStore = new LogStore(path);
            sImmediateStore.setSizeLimit(LogConfig.getImmediateSizeLimit());
            logStore = sImmediateStore;
        } else {
            if (sImmediateStore.getSizeLimit() != LogConfig.getImmediateSizeLimit()) {
                sImmediateStore.setSizeLimit(LogConfig.getImmediateSizeLimit());
            }
        }

        return sImmediateStore;
    }


    /**
     * Returns false when no network is connected, when the lookup throws, or for types other than
     * mobile and Wi-Fi. Example: netControl 2 allows Wi-Fi only, 3 allows both, and 0 allows
     * neither.
     */
    private static boolean networkAllow(Context context, LogConfig config) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return result;
        }
        if (info != null && info.isConnected()) {
            int type = info.getType();
            int netControl = config.getReportNetControl();
            // bit 1: mobile allowed, bit 2: wifi allowed
            if (type == ConnectivityManager.TYPE_MOBILE) {
                result = (netControl & 1) > 0;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                result = (netControl & 2) > 0;
            }
        }
        return result;
    }

    private static LogItem createLog(Context context, int type, int subType, String content, Map<String, Object> additioinalInfo) {
        return createLog(context, type, subType, content, additioinalInfo, null);

    }

    /**
     * Fills one record with identity from additionalInfo, versions, device model, type, subtype,
     * current network and content; the index is added only when non-empty. Each record is also
     * passed to ThirdPlatformReport.reportLog before it is returned.
     */
    private static LogItem createLog(Context context, int type, int subType, String content, Map<String, Object> additionalInfo, IndexParam index) {
        LogItem log = new LogItem();

        long id = generateId();

        log.setId(String.valueOf(id));

        long timestamp = System.currentTimeMillis();
        log.setTime(timestamp);

        log.put(Logger.INFO_KEY_UID, additionalInfo.get(Logger.INFO_KEY_UID));
        log.put(Logger.INFO_KEY_DID, additionalInfo.get(Logger.INFO_KEY_DID));
        log.put(Logger.INFO_KEY_LOCAL_IP, additionalInfo.get(Logger.INFO_KEY_LOCAL_IP));
        log.put("appver", sAppVersion);
        log.put("buildver", sAppVersion);
        log.put("pf", 0);
        log.put("osver", sOsVersion);
        log.put("model", android.os.Build.MODEL);
        log.put("logtype", type);
        log.put("subtype", subType);
        log.put("nettype", netType(context));
        log.put("content", content);
        log.put("h_src", com.obvalia.utils.helper.AppHelper.sAppType);
        log.put("atype", com.obvalia.utils.helper.AppHelper.getAType());
        if (index != null && !TextUtils.isEmpty(index.getIndexString())) {

            //统计页面坐标
            log.put("index", index.getIndexString());
        }

        ThirdPlatformReport.reportLog(log.toString());
        return log;
    }

    /**
     * Like createLog but without subtype and index; content is the string LogBuriedSchema builds
     * from the same id and timestamp set on the record, so both carry matching values.
     */
    private static LogItem createBuriedLog(Context context, int type, int spm_module, int spm_section, String spm_auxiliary, String spm_ext, SpmInfo[] spmInfos, Map<String, Object> additioinalInfo) {
        LogItem log = new LogItem();

        long id = generateId();
        long timestamp = System.currentTimeMillis();

        log.setId(String.valueOf(id));
        log.setTime(timestamp);

        log.put(Logger.INFO_KEY_UID, additioinalInfo.get(Logger.INFO_KEY_UID));
        log.put(Logger.INFO_KEY_DID, additioinalInfo.get(Logger.INFO_KEY_DID));
        log.put(Logger.INFO_KEY_LOCAL_IP, additioinalInfo.get(Logger.INFO_KEY_LOCAL_IP));
        log.put("appver", sAppVersion);
        log.put("buildver", sAppVersion);
        log.put("pf", 0);
        log.put("osver", sOsVersion);
        log.put("model", android.os.Build.MODEL);
        log.put("logtype", type);
        log.put("nettype", netType(context));
        String ret = LogBuriedSchema.instance().getSchemaString(id, timestamp, type, spm_module, spm_section, spmInfos, spm_auxiliary, spm_ext);
        log.put("content", ret);

        ThirdPlatformReport.reportLog(log.toString());
        return log;
    }

    /**
     * Returns "unreachable" when disconnected or on error, "wifi", a mobile sub-type from
     * netTypeMobile, or "unknown" for other network types.
     */
    public static String netType(Context context) {
        String result;
        NetworkInfo networkInfo;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "unreachable";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "unreachable";
        }

        int type = networkInfo.getType();
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                result = "wifi";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                result = netTypeMobile(context);
                break;
            default:
                result = "unknown";
        }
        return result;
    }

    /**
     * From API 30 on, returns "unknown" without calling TelephonyManager.getNetworkType; below
     * that, maps the known network type constants to short lowercase names.
     */
    private static String netTypeMobile(Context context) {
        if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
            return "unknown";
        }
        String result;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
                result = "cdma";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                result = "edge";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                result = "ehrpd";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                result = "cdmaevdorev0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                result = "cdmaevdoreva";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                result = "cdmaevdorevb";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                result = "gprs";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                result = "hsdpa";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                result = "hspa";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                result = "hspap";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                result = "hsupa";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                result = "iden";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                result = "lte";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                result = "cdma1x";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                result = "umts";
                break;
            default:
                result = "unknown";
                break;
        }
        return result;
    }

    /**
     * Ids are milliseconds shifted left 10 bits, leaving 1024 counter values per millisecond. At
     * time 1000 lastId becomes 1,024,000, and a second call in the same millisecond sees 1000 not
     * greater than 1,024,000 >>> 10, so it returns 1,024,001. Past 1024 calls in one millisecond,
     * the counter runs into the next millisecond's range and keeps incrementing until the clock
     * passes it.
     */
    public static final synchronized long generateId() {
        long time = System.currentTimeMillis();
        if (time > lastId >>> 10) {
            lastId = time << 10;
        } else {
            ++lastId;
        }
        return lastId;
    }

    /**
     * Resets both report flags, so the next request can schedule a report at once.
     */
    public static void clearHistoryLog() {
        mMainThreadHandler.removeCallbacks(null);
        mScheduledReport = false;
        mReporting = false;
    }

    static void reportSDKLog(String info) {
        ThirdPlatformReport.reportSDKMessage(info);
    }

    /**
     * Upload back end: reportLogs sends a stored batch and reportRealTimeLogs sends one buried
     * record with its spm_et_id; each answers through the listener.
     */
    public interface Reporter {
        void reportLogs(int logType, List<LogItem> logs, LogReporter.OnLogReportListener listener);

        void reportRealTimeLogs(int logType, LogItem logs, LogReporter.OnLogReportListener listener, String spmetid);
    }


    /**
     * Adds the device's total and available memory in bytes to the record; any failure leaves the
     * record unchanged.
     */
    static void setMemoryInfo(Context context, LogItem logItem) {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);
            logItem.put("totalMem", memoryInfo.totalMem);
            logItem.put("availMem", memoryInfo.availMem);
        } catch (Exception e) {
        }
    }
}
