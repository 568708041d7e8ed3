/*
 * Records app log entries and "buried" event entries, buffers them in file-backed stores, and
 * uploads them in batches. Each public log call samples by the configured report rate, then on the
 * single-thread sPool builds a LogItem with device and app fields, moves older entries between
 * stores according to the strategy, and appends the item. A shared "immediate" store is drained by
 * a loop: scheduleImmediatelyReport posts to the main-thread handler, hops back to sPool, reads a
 * batch, hands it to the LogReporter, and on success removes those entries and schedules again.
 * The static flags mReporting and mScheduledReport stop reports from overlapping. A BuriedLogger
 * must be constructed before any static scheduling call, because the constructor sets
 * mMainThreadHandler.
 */
package com.obvalia.log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obvalia.network.BackgroundTask;
import com.obvalia.utils.AppPreferences;
import com.obvalia.utils.CommonUtils2;
import com.obvalia.utils.Logger;
import com.obvalia.utils.helper.AppHelper;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import com.obvalia.log.LogReporter.ReportListener;
import com.obvalia.log.model.SpmInfo;

public class BuriedLogger {

    protected static final String TAG = "Logger";


    private static final boolean DEBUG = false;

    public static final String INFO_KEY_UID = "uid";
    public static final String INFO_KEY_DID = "did";
    public static final String INFO_KEY_LOCAL_IP = "localip";


    public static final String UN_KNOWN = "unknown";

    /**
     * The only worker for store reads, writes and migrations. Running everything on this one
     * thread keeps appends, report batches and removals from the same files in order without
     * locking.
     */
    public static ExecutorService sPool = Executors.newSingleThreadExecutor();
    public static String sAppVersion = null;
    public static String sOsVersion = null;

    /**
     * Shared by all instances and reassigned by each constructor. It is null until the first
     * BuriedLogger is built, so clearHistoryLog and scheduleImmediatelyReport need a constructed
     * instance.
     */
    private static Handler mMainThreadHandler;
    /**
     * True from the moment a report is posted to the handler until its runnable starts on sPool.
     * It allows at most one pending scheduled report.
     */
    private static volatile boolean mScheduledReport = false;
    /**
     * True while a batch is being read and uploaded. It is cleared on every early return, on
     * success (on sPool, before the removal) and on failure.
     */
    private static volatile boolean mReporting = false;
    private static final Random RANDOM = new Random();
    public static Context mAppContext;
    /**
     * Delay in milliseconds for every post made by scheduleImmediatelyReport, and the delay
     * immediatelyReport passes on when it reschedules after a success.
     */
    public static long mDelayTime = 30 * 1000;
    public static LogReporter mReporter;

    /**
     * Built lazily by getStoreForStrategy, one store per strategy number under mPath. The
     * immediate strategy is never placed here, because it uses the static sImmediateStore.
     */
    private SparseArray<LogStore> mStores;
    public File mPath;
    public int mType;
    public volatile LogConfig mConfig;
    public volatile Map<String, Object> mAdditionalInfo;


    private static final String TAG_LOG_LARGE_FILE_VERSION = "log_large_file_version";

    /**
     * One store for the whole process, at <parent of mPath>/immediate/1, shared by every logger
     * instance and by the static report loop.
     */
    private static LogStore sImmediateStore;

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes. Above this size startLogFileCheck discards an
     * immediate data file.
     */
    private int mFileSizeLimit = 500 * 1024 * 1024;

    public static boolean isRealTime = false;
    /**
     * Packed last id handed out: milliseconds shifted left by 10, plus a counter. Guarded by
     * generateId's class-level lock.
     */
    private static long lastId = 0;


    /**
     * Each construction overwrites the shared statics mAppContext, mReporter and
     * mMainThreadHandler, so the most recently built logger's reporter serves the static report
     * loop. mkdir creates only the last path element, so mPath's parent must already exist for the
     * directory to be made.
     */
    public BuriedLogger(Context context, int type, LogConfig config, File path, LogReporter reporter) {
        mAppContext = context.getApplicationContext();
        mType = type;
        mConfig = config;
        mPath = path;
        if (!mPath.exists()) {
            mPath.mkdir();
        }
        mReporter = reporter;
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        initParams(context);
    }

    /**
     * Prefers deleting the file and falls back to truncating it by opening a FileWriter, which
     * starts the file at zero length. All errors are swallowed, so callers cannot tell whether the
     * space was freed.
     */
    private void clearFileContent(File file) {
        try {
            if (file == null || !file.exists()) {
                return;
            }
            if (file.delete()) {

            } else {
                FileWriter fw = new FileWriter(file);
                fw.write("");
                fw.flush();
                fw.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every pending post on the shared handler and resets both flags, so the next
     * scheduleImmediatelyReport posts again. The delayed delete report uses its own Handler
     * instance and is not cancelled here.
     */
    public static void clearHistoryLog() {
        mMainThreadHandler.removeCallbacksAndMessages(null);
        mScheduledReport = false;
        mReporting = false;
    }

    /**
     * When the file is over the limit, rev is the version code saved by an earlier check that
     * found the file within limit, or "" if none was saved. When the file is within limit, the
     * current version code is saved for that purpose. Renaming first lets the slow clearing of the
     * renamed copy run on a BackgroundTask; if the rename fails, the original is cleared on the
     * calling thread.
     */
    private void clearLogLargeFIle(File dataFile, File garbageFile) {
        if (dataFile.exists() && dataFile.length() > mFileSizeLimit) {
            SharedPreferences preferences = new AppPreferences(mAppContext).getCommonPreferences();
            final String rev = preferences.getString(TAG_LOG_LARGE_FILE_VERSION, "");
            final File file = dataFile;
            final File garfile = garbageFile;

            if (file.renameTo(garbageFile)) {
                new BackgroundTask() {
                    @Override
                    protected void doInBackground() {
                        clearFileContent(garfile);
                        tryReportDeleteLargetLogFileDone(file, rev);
                    }

                    @Override
                    protected void onPostExecute() {

                    }
                }.execute();
            } else {
                clearFileContent(dataFile);
                tryReportDeleteLargetLogFileDone(file, rev);
            }
        } else {
            SharedPreferences preferences = new AppPreferences(mAppContext).getCommonPreferences();
            preferences.edit().putString(TAG_LOG_LARGE_FILE_VERSION, CommonUtils2.getAppVersionCode(mAppContext) + "").apply();
        }
    }

    /**
     * additionalInfo must be non-null, because it is read without a check. The same id and
     * timestamp are given both to the item and to LogSchema, so the schema content and the item
     * carry matching values. Every item built here is also passed as a string to
     * SdkReporter.reportLog before it is stored.
     */
    private static LogItem createBuriedLog(Context context, int logType,
                                         int eventType,
                                         int autoTrack,
                                         String customContent,
                                         String eventContent,
                                         SpmInfo[] spmInfo,
                                         Map<String, Object> additionalInfo) {
        LogItem ret = new LogItem();

        long id = generateId();
        long now = System.currentTimeMillis();
        ret.setId(String.valueOf(id));
        ret.setTime(now);


        ret.put("uid", additionalInfo.get(INFO_KEY_UID));
        ret.put("did", additionalInfo.get(INFO_KEY_DID));
        ret.put("localip", additionalInfo.get(INFO_KEY_LOCAL_IP));
        ret.put("appver", sAppVersion);
        ret.put("buildver", sAppVersion);
        ret.put("pf", 0);
        ret.put("osver", sOsVersion);
        ret.put("model", Build.MODEL);
        ret.put("logtype", logType);
        ret.put("nettype", netType(context));

        ret.put("content", LogSchema.instance().getSchemaString(id, now, logType, eventType, autoTrack, spmInfo, customContent, eventContent));

        SdkReporter.reportLog(ret.toString());

        return ret;
    }

    private static LogItem createLog(Context context, int logType, int subType, String content,
                                         Map<String, Object> additionalInfo) {
        return createLog(context, logType, subType, content, additionalInfo, null);
    }

    /**
     * Unlike the buried form, this adds subtype, h_src and atype. It adds index only when the
     * ErrorReport has a non-empty index string. additionalInfo must be non-null for the same
     * reason as in createBuriedLog.
     */
    private static LogItem createLog(Context context, int logType, int subType, String content,
                                     Map<String, Object> additionalInfo, ErrorReport index) {
        LogItem ret = new LogItem();

        ret.setId(String.valueOf(generateId()));
        ret.setTime(System.currentTimeMillis());
        ret.put("uid", additionalInfo.get(INFO_KEY_UID));
        ret.put("did", additionalInfo.get(INFO_KEY_DID));
        ret.put("localip", additionalInfo.get(INFO_KEY_LOCAL_IP));
        ret.put("appver", sAppVersion);
        ret.put("buildver", sAppVersion);
        ret.put("pf", 0);
        ret.put("osver", sOsVersion);
        ret.put("model", Build.MODEL);
        ret.put("logtype", logType);
        ret.put("subtype", subType);
        ret.put("nettype", netType(context));
        ret.put("content", content);
        if (index != null && !TextUtils.isEmpty(index.getIndexString())) {
            ret.put("index", index.getIndexString());
        }

        ret.put("h_src", AppHelper.sAppType);
        ret.put("atype", AppHelper.getAType());
        SdkReporter.reportLog(ret.toString());

        return ret;
    }

    // Millisecond timestamp in the high bits, a counter for ids within the same millisecond in the low 10 bits
    public static final synchronized long generateId() {
        // Example: at 1000 ms with lastId 1,024,000 (1000 << 10), the shifted value 1000 is not
        // less than curt, so the id becomes 1,024,001. At 1001 ms, 1001 > 1000, so it jumps to
        // 1,025,024. If more than 1024 ids come within one millisecond, the counter carries into
        // the time bits and later calls keep incrementing until the clock passes it. Ids therefore
        // stay strictly increasing.
        long curt = System.currentTimeMillis();
        if (curt > lastId >>> 10) {
            lastId = curt << 10;
        } else {
            ++lastId;
        }

        return lastId;
    }

    /**
     * The size limit is compared on every call, so a changed LogConfig.getImmediateSizeLimit
     * reaches the existing shared store. Only the first caller's mPath decides where the file
     * lives.
     */
    private LogStore getImmediateStore() {
        if (sImmediateStore == null) {
            File parent = mPath.getParentFile();
            File imfile = new File(parent, "immediate");
            if (!imfile.exists()) {
                imfile.mkdirs();
            }
            imfile = new File(imfile, String.valueOf(1));

            sImmediateStore = new LogStore(imfile);
            sImmediateStore.setSizeLimit(LogConfig.getImmediateSizeLimit());
        } else {
            if (sImmediateStore.getSizeLimit() != LogConfig.getImmediateSizeLimit()) {
                sImmediateStore.setSizeLimit(LogConfig.getImmediateSizeLimit());
            }
        }

        return sImmediateStore;
    }


    /**
     * Reads LogManager's additional info, not this instance's mAdditionalInfo. A uid counts only
     * if its text parses as a long above zero. For example, "42" is returned as is, while "0", a
     * non-numeric value (NumberFormatException is caught) or a missing key gives null.
     */
    private static Object getUidFromAdditionInfo() {
        Object uid = null;
        try {
            Map<String, Object> additionInfo = LogManager.instance().getAdditionalInfo();
            Logger.d("=getUidFromAdditionInfo====="+additionInfo);
            if (additionInfo == null) {
                return null;
            }
            uid = additionInfo.get(INFO_KEY_UID);
            Logger.d("=getUidFromAdditionInfo===INFO_KEY_UID=="+uid);
            if (uid != null && Long.valueOf(uid.toString()) > 0) {
                return uid;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The target store depends only on test mode. Outside test mode the entry goes to the delayed
     * store and nothing is scheduled, whatever mConfig's strategy is. In test mode it goes to the
     * immediate store and a report is scheduled.
     */
    private void handleNotRealTimeLog(LogItem log, int logStrategy) {
        // 1: immediate store (test mode), 0: default store
        int currentStrategy = LogConfig.LOG_REPORT_STRATEGY_DELAYED;
        if (LogSchema.instance().isTestMode()) {
            currentStrategy = LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY;
        }

        handleStrategyChange(currentStrategy);
        getStoreForStrategy(currentStrategy).appendLog(log);
        if (LogSchema.instance().isTestMode()) {
            Logger.d("start report");
            scheduleImmediatelyReport(500);
        } else if (currentStrategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
            scheduleImmediatelyReport();
        }
    }

    /**
     * Under the immediate strategy, both the delayed and the record stores are emptied into the
     * immediate store, but only when networkAllow permits. Otherwise they stay where they are.
     * Under the delayed strategy, the record store is always moved into the delayed store. Any
     * other strategy value moves nothing.
     */
    private void handleStrategyChange(int currentStrategy) {
        if (currentStrategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
            LogStore immediateStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY);
            LogStore deportStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED);
            LogStore allStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_RECORD);

            if (networkAllow(mAppContext, mConfig)) {
                immediateStore.extractAllLogsFromLogStore(deportStore);
                immediateStore.extractAllLogsFromLogStore(allStore);
            }
        } else if (currentStrategy == LogConfig.LOG_REPORT_STRATEGY_DELAYED) {
            LogStore deportStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED);
            LogStore allStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_RECORD);
            deportStore.extractAllLogsFromLogStore(allStore);
        }
    }

    private static void immediatelyReport() {
        immediatelyReport(mDelayTime);
    }

    /**
     * Runs its body once per process, guarded by sAppVersion. If the version name comes back null,
     * the lookup is repeated on the next construction.
     */
    private static void initParams(Context context) {
        if (sAppVersion != null) {
            return;
        }
        sAppVersion = CommonUtils2.getAppVersionName(context);
        sOsVersion = String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * "unreachable" covers both no active connected network and an exception from the connectivity
     * lookup. A connected type other than wifi or mobile gives "unknown".
     */
    public static String netType(Context context) {
        String strNetworkType = UN_KNOWN;
        NetworkInfo networkInfo;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "unreachable";
            }
        } catch (Exception e) {
            e.printStackTrace();

            return "unreachable";

        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                strNetworkType = "wifi";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                strNetworkType = netTypeMobile(context);
                break;

            default:
                strNetworkType = UN_KNOWN;
                break;
        }

        return strNetworkType;
    }

    private static String netTypeMobile(Context context) {

        // From API 30 (R) upward, mobile networks are reported as "unknown" without querying
        // TelephonyManager. Below that, the subtype maps to a lowercase name and anything unlisted
        // is "unknown".
        if (android.os.Build.VERSION_CODES.R <= android.os.Build.VERSION.SDK_INT) {
            return UN_KNOWN;
        }

        String strNetworkType = UN_KNOWN;

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                strNetworkType = "gprs";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                strNetworkType = "edge";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                strNetworkType = "umts";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                strNetworkType = "cdma";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                strNetworkType = "cdmaevdorev0";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                strNetworkType = "cdmaevdoreva";
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                strNetworkType = "cdma1x";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                strNetworkType = "hsdpa";
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                strNetworkType = "hsupa";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                strNetworkType = "hspa";
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                strNetworkType = "iden";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                strNetworkType = "cdmaevdorevb";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                strNetworkType = "lte";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                strNetworkType = "ehrpd";
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                strNetworkType = "hspap";
                break;
            default:
                strNetworkType = UN_KNOWN;
                break;
        }

        return strNetworkType;
    }

    private void tryReportDeleteLargetLogFileDone(final File file, final String rev) {
        // Fires 6 * 1000 * 10 = 60,000 ms later on the main looper. file.length() is read when the
        // message runs, so it reflects whatever is at the original path then, not the size that
        // was discarded.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SdkReporter.reportSDKMessage("Delete large file, file name :" + file.getName() +
                        ", size: " + file.length() + "; app version:" + rev + "Done delete!");
            }
        }, 6 * 1000 * 10);
    }

    /**
     * Reporting is allowed only on a connected network whose type bit is set in
     * getReportNetControl. For example, a value with only the mobile bit set returns true on
     * mobile data and false on wifi. Other network types, and an exception from the lookup, return
     * false.
     */
    private static boolean networkAllow(Context context, LogConfig config) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;

        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            return false;
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }

        int type = networkInfo.getType();
        int reportNetControl = config.getReportNetControl();
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
                // bit 1: reporting allowed on mobile data
                int netType = reportNetControl & LogConfig.LOG_REPORT_NET_CONTROL_MOBILE;
                if (netType > 0) {
                    return true;
                }
                break;
            case ConnectivityManager.TYPE_WIFI:
                // bit 2: reporting allowed on wifi
                int netTyp = reportNetControl & LogConfig.LOG_REPORT_NET_CONTROL_WIFI;
                return netTyp > 0;
            default:
                return false;
        }
        return false;
    }

    static void reportSDKLog(String msg) {
        SdkReporter.reportSDKMessage(msg);
    }

    public static void scheduleImmediatelyReport() {
        scheduleImmediatelyReport(mDelayTime);
    }

    /**
     * Writes the total and available memory from ActivityManager.MemoryInfo, both in bytes. Any
     * exception is ignored, leaving the item with whatever was written before it.
     */
    static void setMemoryInfo(Context context, LogItem log) {
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(memoryInfo);

            log.put("totalMem", memoryInfo.totalMem);
            log.put("availMem", memoryInfo.availMem);

        } catch (Exception exp) {

        }
    }

    /**
     * For other strategies each instance keeps its own file, mPath/<strategy>. Its size limit is
     * taken from mConfig only when the store is first created.
     */
    protected LogStore getStoreForStrategy(int strategy) {
        // strategy 1 shares one immediate store across all loggers
        if (strategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
            return getImmediateStore();
        }

        if (mStores == null) {
            mStores = new SparseArray<LogStore>();
        }

        LogStore store = mStores.get(strategy);
        if (store == null) {
            File file = new File(mPath, String.valueOf(strategy));
            LogConfig config = mConfig;
            store = new LogStore(file);
            store.setSizeLimit(config.getSizeLimit());
            mStores.put(strategy, store);
        }

        return store;
    }

    @Deprecated
    public void log(final int subType, final String content) {
        log(subType, content, null);
    }

    /**
     * Unlike handleStrategyChange, this moves the delayed and record stores into the immediate
     * store without checking the network, then starts a report attempt on sPool.
     */
    void reportAllLogsImmediately() {
        Runnable doImmediate = new Runnable() {
            @Override
            public void run() {
                LogStore immediateStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY);
                LogStore deportStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED);
                LogStore allStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_RECORD);

                immediateStore.extractAllLogsFromLogStore(deportStore);
                immediateStore.extractAllLogsFromLogStore(allStore);

                immediatelyReport();
            }
        };
        sPool.execute(doImmediate);
    }

    /**
     * The volatile field is read when the queued task runs, so a log call already queued on sPool
     * picks up info set after it was made.
     */
    public void setAdditionalInfo(Map<String, Object> additionalInfo) {
        mAdditionalInfo = additionalInfo;
    }

    /**
     * log methods read the report rate from this at call time, but read the strategy inside the
     * sPool task. A swap in between can apply the old rate with the new strategy.
     */
    public void setConfig(LogConfig config) {
        mConfig = config;
    }

    /**
     * Checks both the immediate data file and the "1.tmp" file beside it in the same "immediate"
     * directory, each against mFileSizeLimit. It does nothing if that directory was never created.
     */
    public void startLogFileCheck() {
        sPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File parent = mPath.getParentFile();
                    File imfile = new File(parent, "immediate");
                    if (!imfile.exists()) {
                        return;
                    }

                    File dataFile = new File(imfile, "1");
                    File tmpDataFile = new File(imfile, "1.tmp");
                    File garbageFile = new File(imfile, "gar");
                    File tmpGarbageFile = new File(imfile, "tmpgar");

                    clearLogLargeFIle(dataFile, garbageFile);
                    clearLogLargeFIle(tmpDataFile, tmpGarbageFile);

                } catch (Exception e) {
                    TkLog.e(TAG, "check large file failed: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * After the usual migration for the current strategy, it promotes the delayed store into the
     * immediate store in either of two cases: its oldest entry is older than getReportDelay
     * seconds (600 means 600,000 ms), or its size exceeds getReportSize. The network must also
     * allow it. Nothing is scheduled here, so the moved entries leave with the next
     * immediatelyReport run.
     */
    public void tryReportDelayLogs() {
        Runnable doDelay = new Runnable() {
            @Override
            public void run() {
                handleStrategyChange(mConfig.getStrategy());

                LogStore deportStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_DELAYED);
                long firstTime = deportStore.oldestLogTime();
                long deportSize = deportStore.logSize();
                LogStore immediateStore = getStoreForStrategy(LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY);
                long immediateLogSize = immediateStore.logSize();
                if (deportSize == 0 && immediateLogSize == 0) {
                    return;
                }
                long now = System.currentTimeMillis();

                if ((firstTime != 0 && now - firstTime > mConfig.getReportDelay() * 1000L)
                        || deportSize > mConfig.getReportSize()) {
                    if (networkAllow(mAppContext, mConfig)) {
                        immediateStore.extractAllLogsFromLogStore(deportStore);
                    }
                }
            }
        };
        sPool.execute(doDelay);
    }

    /**
     * Skipped entirely, with no flag change, while no positive uid is known, so entries stay
     * buffered until login data appears. The flag is set before the store is read so that a second
     * run reaching this point returns early.
     */
    private static void immediatelyReport(final long delayMillis) {
        if (mReporting) {
            return;
        }

        Object knownUid = getUidFromAdditionInfo();
        if (knownUid == null) {
            Logger.d("===immediatelyReport==null=");
            return;
        }

        mReporting = true;

        final LogStore store = sImmediateStore;
        if (store == null) {
            mReporting = false;
            TkLog.e(TAG, " Immediate file no init");
            return;
        }
        Logger.d("read file");
        // Takes a batch from the head of the shared store, with 10 * 1024 as the read bound. Only
        // this many entries are removed after a successful upload.
        final List<LogItem> logs = store.readLogsAtFirst(10 * 1024);
        if (logs == null || logs.size() == 0) {
            mReporting = false;
            return;
        }

        Logger.d("read complete");

        // Each entry in the batch is stamped with the uid current at upload time, replacing any
        // uid recorded when the entry was created.
        Object uid = getUidFromAdditionInfo();
        try {
            for (LogItem log : logs) {
                log.put("uid", uid);
                Logger.d("immediatelyReport "+ log);
            }
        } catch (Exception exp) {
            reportSDKLog("immediatelyReport error " + exp.getMessage());
            exp.printStackTrace();
        }

        // On success, the removal and the reschedule are moved onto sPool so they stay ordered
        // with appends to the same file. On failure, only the flag is cleared: the entries stay in
        // the store and the loop stops until something schedules again.
        mReporter.reportLogs(LogConfig.LOG_TYPE_ALL, logs, new ReportListener() {
            @Override
            public void onSuccess(List<LogConfig> logConfigs, Map<String, Object> info) {
                sPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        mReporting = false;
                        if (logs != null) {
                            store.removeLogsAtFirst(logs.size());
                        }

                        scheduleImmediatelyReport(delayMillis);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                mReporting = false;
            }
        });
    }

    /**
     * Posts at most one pending report. The runnable clears mScheduledReport on sPool just before
     * calling immediatelyReport, so a call arriving during an upload is dropped, not queued.
     */
    private static void scheduleImmediatelyReport(final long delayMillis) {
        if (mReporting || mScheduledReport) {
            Logger.d("log is reporting, stop this report, try next ");
            Logger.d("mReporting= " + mReporting);
            Logger.d("mScheduledReport= " + mScheduledReport);
            return;
        }
        mScheduledReport = true;
        Runnable runnable = new Runnable() {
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
        };
        Logger.d("scheduleImmediatelyReport for buried  delayMillis. " + delayMillis + "  mdelaye " + mDelayTime);
        mMainThreadHandler.postDelayed(runnable, mDelayTime);
    }

        /**
         * In test mode this variant drops every entry. The buried-event variant keeps entries in
         * test mode instead. nextInt(100) gives 0 to 99, so a report rate of 30 keeps about 30% of
         * calls, 100 keeps all of them and 0 keeps none.
         */
        public void log(final int subType, final String content, final ErrorReport index) {
            if (LogSchema.instance().isTestMode()) {
                Logger.d("Buried is test, drop all logs");
                return;
            }
            if (RANDOM.nextInt(100) >= mConfig.getReportRate()) {
                return;
            }

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    final LogItem log = createLog(mAppContext, mType, subType, content, mAdditionalInfo, index);
                    final int logStrategy = mConfig.getStrategy();
                    handleStrategyChange(logStrategy);
                    getStoreForStrategy(logStrategy).appendLog(log);
                    if (LogSchema.instance().isTestMode()) {
                        scheduleImmediatelyReport(500);
                    } else if (logStrategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
                        scheduleImmediatelyReport();
                    }
                }
            };

            sPool.execute(r);
        }

    /**
     * The sampling rule matches the other log methods. The strategy and log type are read inside
     * the task, so a config swapped after the call still applies.
     */
    public void log(final int eventType,
                    final int autoTrack,
                    final String customContent,
                    final String eventContent,
                    final SpmInfo[] spmInfo
    ) {
        if (RANDOM.nextInt(100) >= mConfig.getReportRate()) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                int logStrategy = mConfig.getStrategy();
                // 16: real-time buried log, 17: delayed buried log
                int realLogType = LogConfig.LOG_TYPE_BURIED_DELAYED;
                if (logStrategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
                    realLogType = LogConfig.LOG_TYPE_BURIED_IMMEDIATELY;
                } else {
                    realLogType = LogConfig.LOG_TYPE_BURIED_DELAYED;
                }
                final LogItem log = createBuriedLog(mAppContext, realLogType, eventType, autoTrack, customContent, eventContent, spmInfo, mAdditionalInfo);
                Logger.d("logStrategy " + logStrategy + "   log " + log.toString());

                // spm_et_id stays "" when customContent is null, is not JSON, or has no such key.
                // Any parse error is swallowed.
                String spm_et_id = "";
                try {
                    JSONObject etid = new JSONObject(customContent);
                    spm_et_id = etid.optString("spm_et_id");
                } catch (Exception e) {

                }
                // A direct single-entry upload happens only when isRealTime is set and the
                // strategy is immediate. In that case only a failure puts the entry into a store,
                // via handleNotRealTimeLog back on sPool. Every other case stores it through
                // handleNotRealTimeLog straight away.
                if (isRealTime) {
                    if (logStrategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
                        mReporter.reportRealTimeLogs(realLogType, log,
                                new ReportListener() {
                                    @Override
                                    public void onSuccess(List<LogConfig> logConfigs, Map<String, Object> info) {

                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        reportSDKLog("report SPM RealTimeLogs error." + String.valueOf(log));
                                        sPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                handleNotRealTimeLog(log, logStrategy);
                                            }
                                        });
                                    }
                                }, spm_et_id);
                    } else {
                        handleNotRealTimeLog(log, logStrategy);
                    }
                } else {
                    handleNotRealTimeLog(log, logStrategy);
                }

            }
        };

        sPool.execute(r);
    }

    /**
     * reportLogs takes a batch from the immediate store. reportRealTimeLogs takes one buried entry
     * together with its spm id. The implementation must call exactly one of the listener's
     * methods, because mReporting is cleared only from them.
     */
    public interface LogReporter {
        void reportLogs(int logType, List<LogItem> logItems, com.obvalia.log.LogReporter.LogCallback listener);

        void reportRealTimeLogs(int logType, LogItem logItems, com.obvalia.log.LogReporter.LogCallback listener, String spm);
    }

    /**
     * Adds no methods to LogReporter.
     */
    public interface Reporter extends LogReporter {
    }

    public interface ReportDelegate extends Reporter {
    }

    /**
     * Uses mType both as the log type and as the subtype. A report is scheduled only when the
     * configured strategy is immediate, so entries in other stores wait for tryReportDelayLogs or
     * reportAllLogsImmediately.
     */
    public void log(final String content) {
        if (RANDOM.nextInt(100) >= mConfig.getReportRate()) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                final LogItem log = createLog(mAppContext, mType, mType, content, mAdditionalInfo);
                final int logStrategy = mConfig.getStrategy();
                handleStrategyChange(logStrategy);
                getStoreForStrategy(logStrategy).appendLog(log);

                if (logStrategy == LogConfig.LOG_REPORT_STRATEGY_IMMEDIATELY) {
                    if (LogSchema.instance().isTestMode()) {
                        Logger.d("start report");
                        scheduleImmediatelyReport(500);
                    } else {
                        scheduleImmediatelyReport();
                    }
                }
            }
        };

        sPool.execute(r);
    }
}
