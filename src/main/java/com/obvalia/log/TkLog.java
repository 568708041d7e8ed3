/*
 * Static entry point for the app's data logging: most public methods build a JSON payload and pass
 * it, with an optional ErrorReport, to a logger fetched from LogManager, returning quietly when
 * that logger is null or the input is unusable. Action events go through the action logger under
 * small integer type codes, while behaviour, business, debug, web view, network-stats, classroom,
 * rtc and ping records use their own loggers. init, or preInit followed by delayInit, gives
 * LogManager its client, base URL and user and device identifier. Log folders are zipped into a
 * cache folder and uploaded, and leftover zips can be sent again later.
 */
package com.obvalia.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.obvalia.utils.Account;
import com.obvalia.utils.BeijingTimeHelper;
import com.obvalia.utils.FileUtils;
import com.obvalia.utils.Logger;
import com.obvalia.utils.PathManager;
import com.obvalia.utils.SessionHolder;
import com.obvalia.utils.SessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import com.obvalia.log.model.SpmInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据日志收集接口
 */
public class TkLog {
    private static final boolean DEBUG = false;
    private static final String TAG = "TkLog";

    /**
     * Context kept from the latest init or preInit call.
     */
    private static Context mContext;

    /**
     * Log client whose headers() builds a fresh JSONObject on every call and lets the HTTP engine
     * append its POST headers into it.
     */
    private static class HeaderedLogClient extends LogReporter {
        HeaderedLogClient(Context context) {
            super(context);
        }

        @Override
        protected JSONObject headers() {
            JSONObject headers = new JSONObject();
            getHttpEngine().appendPostHeaders(headers);
            return headers;
        }
    }

    public static NetworkLogger networkLogger() {
        return LogManager.getNetworkLogger();
    }

    public static int getReportViewTag() {
        return ReportTags.auto_customer_report_tag;
    }

    public static int getScrollViewPostionTag() {
        return ReportTags.auto_report_scroll_item_postion;
    }

    public static int getScrollViewTag() {
        return ReportTags.auto_report_scroll;
    }

    public static void classroom(int type, JsonMap params) {
        log(type, params, LogManager.getClassroomLogger());
    }

    public static void rtc(int type, JsonMap params) {
        log(type, params, LogManager.getRtcLogger());
    }

    public static void ping(int type, JsonMap params) {
        log(type, params, LogManager.getPingLogger());
    }

    private static void log(int type, JsonMap params, BuriedLogger logger) {
        log(type, params, logger, null);
    }

    /**
     * Shared path for classroom, rtc and ping. A null params, or a null logger from LogManager,
     * drops the record; otherwise params is serialised through JsonMap.json() and passed on with
     * the type code and the error report.
     */
    private static void log(int type, JsonMap params, BuriedLogger logger, ErrorReport err) {
        if (params == null || logger == null) {
            return;
        }
        logger.log(type, params.json().toString(), err);
    }

    public static boolean isTestMode() {
        return LogSchema.instance().isTestMode();
    }

    /**
     * The archive is named with a Beijing-time stamp, then "__", then the current user id and
     * ".zip", and it is placed in the zip cache folder. The whole log folder is compressed into it
     * and uploaded, with 10 * 1024 * 1024 = 10,485,760 passed as the size argument.
     */
    public static void uploadLogFilesInZip() {
        File logPath = LogManager.instance().getLogPath();
        if (null == logPath || !logPath.exists()) {
            return;
        }

        String fileName = BeijingTimeHelper.INSTANCE.generateBeiJingTime(System.currentTimeMillis()) + "__" + SessionManager.getAccount().getUserId() + ".zip";
        final String zipFile = getZipFileDir() + fileName;
        if (FileUtils.zipFolder(logPath.getAbsolutePath(), zipFile)) {
            //整个文件夹都压缩完成，才能删除
            FileUtils.deleteFolder(logPath.getAbsolutePath(), false);
        }

        // The zip is deleted only in the success callback. After a failed upload it stays in the
        // cache folder, where uploadRemainingZips can pick it up again.
        LogUploader.INSTANCE.uploadLogFile(zipFile,
                fileName,
                10 * 1024 * 1024,
                "android_app_log",
                "application/zip",
                new LogUploader.UploadCallback() {
                    @Override
                    public void onUploadSuccess() {
                        //上传成功，删除文件
                        File file = new File(zipFile);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onUploadFailed(String error) {
                    }
                });
    }

    /**
     * Sends every entry in the zip cache folder again, one upload per entry, and uploadZip skips
     * names that are not regular files. Each successful upload deletes its file, so a later run
     * resends only the uploads that failed.
     */
    public static void uploadRemainingZips() {
        String zipFileDir = getZipFileDir();
        File dir = new File(zipFileDir);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            String[] files = dir.list();
            if (files != null) {
                for (String fileName: files) {
                    uploadZip(new File(zipFileDir + fileName));
                }
            }
        }
    }

    /**
     * Accepts only an existing regular file. The file's own name is used as the upload name, and
     * the file is deleted only after a successful upload.
     */
    private static void uploadZip(final File zip) {
        if (zip != null && zip.exists() && zip.isFile()) {
            LogUploader.INSTANCE.uploadLogFile(zip.getAbsolutePath(),
                    zip.getName(),
                    10 * 1024 * 1024,
                    "android_app_log",
                    "application/zip",
                    new LogUploader.UploadCallback() {
                        @Override
                        public void onUploadSuccess() {
                            //上传成功，删除文件
                            zip.delete();
                        }

                        @Override
                        public void onUploadFailed(String error) {
                        }
                    });
        }
    }

    /**
     * Returns the cache path with a trailing separator, so callers can append a bare file name.
     * mkdirs is called first when the folder is missing.
     */
    private static String getZipFileDir() {
        String zipFileDir = PathManager.instance().fileCacheDir() + "zip_log_files" + File.separator;
        File file = new File(zipFileDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return zipFileDir;
    }

    /**
     * 参数说明,items格式 {eventType : 打点类型(Int), eventContent: 打点内容(String), spmInfo: spmInfo}
     */
    public static void reportCustomBuried(boolean isImmediately, int eventType, String eventContent, String spmInfo, SpmInfo[] items) {
        // Sets buriedType to 2 by default and passes eventContent and spmInfo on in the areaid and
        // matchID positions.
        reportEventBuried(isImmediately,eventType,2,eventContent,spmInfo,items);
    }

    /**
     * 参数说明,{eventType : 打点类型(Int), buriedType : 埋点类型, eventContent: 打点内容(String), spmInfo: spmInfo}
     */
    public static void reportCustomBuried(boolean isImmediately, int eventType, int buriedType, String eventContent, String spmInfo, SpmInfo[] items) {
        reportEventBuried(isImmediately,eventType,buriedType,eventContent,spmInfo,items);
    }

    public static void reportEventBuried(boolean isImmediately, int eventType, String areaid, String matchID, SpmInfo[] items) {
        // Uses the same default buriedType of 2 as reportCustomBuried.
        reportEventBuried(isImmediately,eventType,2,areaid,matchID,items);
    }

    /**
     * 参数说明,{eventType : 打点类型(Int), buriedType : 埋点类型, eventContent: 打点内容(String), spmInfo: spmInfo}
     */
    public static void reportEventBuried(boolean isImmediately, int eventType, int buriedType, String areaid, String matchID, SpmInfo[] items) {
        //判断items是否存在，不存在/不合法时，使用行为日志通道打点
        if (items == null) {
            // With no items, a diagnostic record marked "spm is null" goes to the action logger.
            // When both strings are non-empty, areaid ends up in eventContent because it is put
            // second. The event itself still continues to the buried logger below.
            try {
                BuriedLogger logger = LogManager.getActionLogger();
                JSONObject headers = new JSONObject();
                headers.put("eventType", eventType);
                if (!TextUtils.isEmpty(matchID)) {
                    headers.put("eventContent", matchID);
                }
                if (!TextUtils.isEmpty(areaid)) {
                    headers.put("eventContent", areaid);
                }
                headers.put("spminfo", "spm is null");
                logger.log(headers.toString());
            } catch (Exception ignored) {
            }
        } else {
            // Each illegal item gets its own diagnostic action record, with item.toString() under
            // spm_error, so two bad items produce two records. Legal items add nothing here.
            for (SpmInfo item : items) {
                if (item.isIllegal()) {
                    try {
                        BuriedLogger logger = LogManager.getActionLogger();
                        JSONObject headers = new JSONObject();
                        headers.put("eventType", eventType);
                        if (!TextUtils.isEmpty(matchID)) {
                            headers.put("eventContent", matchID);
                        }
                        if (!TextUtils.isEmpty(areaid)) {
                            headers.put("eventContent", areaid);
                        }
                        headers.put("spminfo", "spm is illegal");
                        headers.put("spm_error", item.toString());
                        logger.log(headers.toString());
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        BuriedLogger logger = !LogSchema.instance().isTestMode() && isImmediately ? LogManager.getBuriedDelayedLogger() : LogManager.getBuriedImmediatelyLogger();
        if (logger == null) {
            return;
        }
        // The full item array is passed on, including any items flagged above as illegal.
        logger.log(eventType, buriedType, areaid, matchID, items);
    }

    /**
     * In test mode eventContent must parse as a JSON object. The test JSON, when present, is added
     * under "test", and text that fails to parse drops the event. Outside test mode, type 16 goes
     * to the immediate logger and every other type goes to the delayed one.
     */
    public static void reportBuriedForBirdge(int eventType, String eventContent) {
        BuriedLogger logger;
        if (LogSchema.instance().isTestMode()) {
            logger = LogManager.getBuriedImmediatelyLogger();
            try {
                JSONObject obj = new JSONObject(eventContent);
                JSONObject testObject = LogSchema.instance().getTestJson();
                if (testObject != null) {
                    obj.put("test", testObject);
                }
                eventContent = obj.toString();
            } catch (Exception e) {
                return;
            }
        } else {
            if (eventType == 16) {
                logger = LogManager.getBuriedImmediatelyLogger();
            } else {
                logger = LogManager.getBuriedDelayedLogger();
            }

            if (logger == null) {
                return;
            }
        }

        // Both branches drop the event when no logger is available.
        if (logger == null) {
            return;
        }
        logger.log(eventContent);
    }

    public static void appStart() {
        appStart(null);
    }

    /**
     * This record and appFront's both use action type 5, and the nested param.type tells them
     * apart (1 here, 2 in appFront). Device fields come from Build and DeviceInfo, and the whole
     * object is wrapped under "param".
     */
    public static void appStart(ErrorReport err) {
        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }

        try {
            JSONObject headers = new JSONObject();
            headers.put("type", 1);
            headers.put("product-name", Build.PRODUCT);
            headers.put("product-board", Build.BOARD);
            headers.put("product-brand", Build.BRAND);
            headers.put("product-device", Build.DEVICE);
            headers.put("product-manufacturer", Build.MANUFACTURER);
            headers.put("os", "Android");
            headers.put("dpi", DeviceInfo.getDpi());
            headers.put("is_jailbreak", DeviceInfo.isRootSystem());
            headers.put("carrier", DeviceInfo.getCarrier());
            headers.put("package", DeviceInfo.getPackageName());
            // SUPPORTED_ABIS is an array, so DeviceInfo.arrayToString turns it into one value
            // before it is stored.
            headers.put("cpu_type", DeviceInfo.arrayToString(Build.SUPPORTED_ABIS));

            JSONObject ad = new JSONObject();
            ad.put("param", headers);
            actionLogger.log(5, ad.toString(), err);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void appFront(String refobj) {
        appFront(refobj, null);
    }

    /**
     * refobj is stored as given; org.json's put with a null value removes the key, so a null
     * refobj leaves refobj out of the record.
     */
    public static void appFront(String refobj, ErrorReport err) {
        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }

        try {
            JSONObject headers = new JSONObject();
            headers.put("type", 2);

            JSONObject json = new JSONObject();
            json.put("refobj", refobj);
            json.put("param", headers);
            actionLogger.log(5, json.toString(), err);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void activityEnter(String refobj, String obj) {
        activityEnter(refobj, obj, null);
    }

    /**
     * A null or empty refobj or obj is written as "", so both keys are always present. The current
     * SessionHolder session id is added to the record.
     */
    public static void activityEnter(String refobj, String obj, ErrorReport err) {
        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("refobj", TextUtils.isEmpty(refobj) ? "" : refobj);
            json.put("obj", TextUtils.isEmpty(obj) ? "" : obj);
            json.put("session", SessionHolder.sessionId);
            actionLogger.log(1, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    public static void pushClick(long id) {
        pushClick(id, null);
    }

    public static void pushClick(long id, ErrorReport err) {
        // Only a non-zero id is logged; an id of 0 returns without a record.
        if (id != 0) {
            BuriedLogger actionLogger = LogManager.getActionLogger();
            if (actionLogger == null) {
                return;
            }
            try {
                JSONObject json = new JSONObject();
                // The id is stored as a JSON number under obj, and the record is logged as action
                // type 6.
                json.put("obj", id);
                actionLogger.log(6, json.toString(), err);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void activityLeave(String obj, int stayseconds) {
        activityLeave(obj, stayseconds, null);
    }

    /**
     * A leave record needs a non-empty obj, but any stayseconds value is accepted, including zero
     * or a negative number. It is logged as action type 2.
     */
    public static void activityLeave(String obj, int stayseconds, ErrorReport err) {
        if (TextUtils.isEmpty(obj)) {
            return;
        }

        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("obj", obj);
            json.put("stayseconds", stayseconds);
            json.put("session", SessionHolder.sessionId);
            actionLogger.log(2, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    public static void buttonClick(String obj, String refobj) {
        buttonClick(obj, refobj, null);
    }

    /**
     * Both obj and refobj must be non-empty, otherwise nothing is logged; a valid click is action
     * type 4.
     */
    public static void buttonClick(String obj, String refobj, ErrorReport err) {
        if (TextUtils.isEmpty(obj) || TextUtils.isEmpty(refobj)) {
            return;
        }

        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("obj", obj);
            json.put("refobj", refobj);
            json.put("session", SessionHolder.sessionId);
            actionLogger.log(4, json.toString(), err);
        } catch (JSONException ignored) {
        }
    }

    public static void reportPopup(String name, String action) {
        reportPopup(name, action, null);
    }

    /**
     * name and action are not checked, so a null one is simply absent from the JSON logged as
     * action type 8.
     */
    public static void reportPopup(String name, String action, ErrorReport err) {
        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("action", action);
            actionLogger.log(8, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    public static void reportEvent(String event, String tag) {
        reportEvent(event, tag, null, null);
    }

    public static void reportEvent(String event, String tag, Map<String, String> attributes) {
        reportEvent(event, tag, attributes, null);
    }

    /**
     * Attributes are copied to the top level beside "param", skipping entries whose key or value
     * is null or empty. For example, {"page":"home","x":""} adds only "page". The record is logged
     * as action type 3 whether or not any attributes are given.
     */
    public static void reportEvent(String event, String tag, Map<String, String> attributes, ErrorReport err) {
        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("event", event);
            params.put("tag", tag);
            json.put("param", params);

            if (attributes != null && attributes.size() > 0) {
                // A "param" entry is skipped while copying, so it doesn't overwrite the event/tag
                // object already stored under that key; the caller's map is left as it is.
                if (attributes.size() > 0) {
                    Iterator it = attributes.keySet().iterator();
                    while(it.hasNext()) {
                        String k = (String)it.next();
                        String v = attributes.get(k);
                        if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v) && !"param".equals(k)) {
                            json.put(k, v);
                        }
                    }
                }
            }
            actionLogger.log(3, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 基础行为日志
     */
    public static void behavior(String name, JsonMap param) {
        behavior(name, param, null);
    }

    /**
     * A null or empty name is rejected with a debug message. param is nested under "param" only
     * when it is given, and the record goes to the behaviour logger with type 0.
     */
    public static void behavior(String name, JsonMap param, ErrorReport err) {
        if (name == null || name.length() == 0) {
            Logger.d("name should not be empty");
            return;
        }

        BuriedLogger behaviorLogger = LogManager.getBehaviorLogger();
        if (behaviorLogger == null) {
            return;
        }

        JsonMap json = new JsonMap();
        json.set("name", name);
        if (param != null) {
            json.set("param", param);
        }

        behaviorLogger.log(0, json.json().toString(), err);
    }

    public static void e(String module,
                         String msg) {
        LogReporter2.e(module, msg);
    }

    public static void e(String module,
                         String msg,
                         String stackTrace) {
        LogReporter2.e(module, msg, stackTrace);
    }

    public static void reportInstallInfo(String installInfo) {
        reportInstallInfo(installInfo, null);
    }

    /**
     * installInfo is nested under param.installations and logged as action type 7.
     */
    @Deprecated
    public static void reportInstallInfo(String installInfo, ErrorReport err) {
        BuriedLogger actionLogger = LogManager.getActionLogger();
        if (actionLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            JSONObject params = new JSONObject();
            params.put("installations", installInfo);
            json.put("param", params);
            actionLogger.log(7, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Has the same shape as reportInstallInfo, but uses param.friends and type 700002, still on
     * the action logger.
     */
    public static void reportInstallInfoNew(String friendsInfo, ErrorReport err){
        BuriedLogger installFriendLogger = LogManager.getActionLogger();
        if (installFriendLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            JSONObject paramJson = new JSONObject();
            paramJson.put("friends",friendsInfo);
            json.put("param", paramJson);
            installFriendLogger.log(700002, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    public static void reportBusiness(String module,
                          String msg){
        reportBusiness(module, msg, null);
    }

    /**
     * Both module and msg are required, and a null one drops the entry. The record {"m": module,
     * "msg": msg} is logged with type 2001 through the business logger, which is used as a
     * StoreLogger.
     */
    public static void reportBusiness(String module, String msg,
                                      ErrorReport err) {
        if (module == null || msg == null) {
            Logger.d("module and msg should not be null");
            return;
        }

        StoreLogger bussinessLogger = (StoreLogger) LogManager.getBusinessLogger();
        if (bussinessLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("m", module);
            json.put("msg", msg);
            bussinessLogger.log(2001, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * 执行 webview 统计
     * @param currentUrl
     * @param timestamp
     * @param resCode
     * @param errorMessage
     * @param elpasedTime
     */
    public static void webviewStatics(String currentUrl, long timestamp, int resCode, String errorMessage, long elpasedTime) {
        webviewStatics(currentUrl, timestamp, resCode, errorMessage, elpasedTime, null);
    }

    /**
     * 执行 webview 统计
     * @param currentUrl
     * @param timestamp
     * @param resCode
     * @param errorMessage
     * @param elpasedTime
     * @param err
     */
    public static void webviewStatics(String currentUrl, long timestamp, int resCode, String errorMessage, long elpasedTime, ErrorReport err) {
        // The record is dropped when there is no web view logger, when the URL is empty, or when
        // elpasedTime is negative; an elapsed time of zero is kept. type and resourceType are both
        // the fixed string "container", and the record is logged as type 1210.
        BuriedLogger webViewLogger = LogManager.getWebViewLogger();
        if (webViewLogger == null) {
            return;
        }

        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }

        if (elpasedTime < 0) {
            return;
        }

        try {
            JSONObject json = new JSONObject();
            json.put("url", currentUrl);
            json.put("timestamp", timestamp);
            json.put("type", "container");
            json.put("responseCode", resCode);
            json.put("responseError", errorMessage);
            json.put("resourceType", "container");
            json.put("responseTime", elpasedTime);
            webViewLogger.log(1210, json.toString(), err);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * debug 调试类
     * @param module
     * @param msg
     */
    public static void d(String module, String msg) {
        d(module, msg, null);
    }

    /**
     * debug 调试类
     * @param module
     * @param msg
     * @param err
     */
    public static void d(String module, String msg, ErrorReport err){
        // A null module or msg drops the entry, but an empty string is still logged. The record
        // has the same m and msg shape as reportBusiness, but goes to the debug logger with type
        // 0.
        if (module == null || msg == null) {
            return;
        }

        BuriedLogger debugLogger = LogManager.getDebugLogger();
        if (debugLogger == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("m", module);
            json.put("msg", msg);
            debugLogger.log(0, json.toString(), err);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Second half of the preInit and delayInit pair. It sets the user id and device id on
     * LogManager, starts LogManager's delayed setup, and resets the identifier whenever the
     * account's user changes. The device id is read once and reused by the listener, and each call
     * registers another listener.
     */
    public static void delayInit() {
        LogManager manager = LogManager.instance();
        final String did = SessionManager.getAppHelper().deviceID();
        final Account account = SessionManager.getAccount();
        manager.setIdentifier(account.getUserId(), did);
        manager.delayInit();

        account.registerOnUserChangedListener(new Account.UserChangeListener() {
            @Override
            public void onUserChanged() {
                manager.setIdentifier(account.getUserId(), did);
            }
        });
    }

    /**
     * Creates the header-adding client, points it at host and hands it to LogManager. The
     * identifier is not set until delayInit runs.
     */
    public static void preInit(Context context, String host) {
        mContext = context;

        LogManager manager = LogManager.instance();
        HeaderedLogClient lc = new HeaderedLogClient(context);
        lc.setBaseUrl(host);
        manager.init(context, lc);
    }

    /**
     * Does the same steps as preInit followed by delayInit, in one call.
     */
    public static void init(Context context, String host) {
        mContext = context;

        LogManager manager = LogManager.instance();
        HeaderedLogClient lc = new HeaderedLogClient(context);
        lc.setBaseUrl(host);
        manager.init(context, lc);

        final String did = SessionManager.getAppHelper().deviceID();
        final Account account = SessionManager.getAccount();
        manager.setIdentifier(account.getUserId(), did);
        manager.delayInit();

        account.registerOnUserChangedListener(new Account.UserChangeListener() {
            @Override
            public void onUserChanged() {
                manager.setIdentifier(account.getUserId(), did);
            }
        });
    }

    public static void setLogReportHost(ArrayList<String> hosts) {
        LogManager.instance().setBanyuReportHost(hosts);
    }

    /**
     * Switching test mode also sets a 1500 ms report delay and clears stored history through
     * BuriedLogger.clearHistoryLog. It turns real-time reporting off while testing and on
     * otherwise. A non-empty testHost replaces the report host; an empty one keeps the current
     * host.
     */
    public static void setBuriedTestMode(boolean testMode, String did, String testHost) {
        LogSchema.instance().setTestMode(testMode, did);
        setDelayTime(1500);
        BuriedLogger.clearHistoryLog();
        BuriedLogger.isRealTime = !testMode;
        if (!TextUtils.isEmpty(testHost)) {
            LogManager.instance().updateReportHost(testHost);
        }
    }

    /**
     * 设置上报日志延时
     * @param delayTime  毫秒
     */
    public static void setDelayTime(long delayTime) {
        // Zero or negative values are ignored, so setDelayTime(0) keeps the previous delay.
        if (delayTime > 0) {
            BuriedLogger.mDelayTime = delayTime;
        }
    }

    public static void isRealTimeLog(boolean isRealTime) {
        // Writes the shared BuriedLogger flag directly, and a later setBuriedTestMode call
        // overwrites it again.
        BuriedLogger.isRealTime = isRealTime;
    }

    /**
     * 崩溃日志上报
     * @param tag
     * @param crashReason
     * @param crashMessage
     * @param extMsg
     */
    public static void reportCrash(int tag ,String crashReason, String crashMessage, String extMsg) {
        reportCrash(tag, crashReason, crashMessage, extMsg, null);
    }

    public static void reportCrash(int tag ,String crashReason, String crashMessage, String extMsg, ErrorReport err) {
        // From this path the fifth argument passed to crashReport is always null.
        LogReporter2.crashReport(tag, crashReason,  crashMessage, extMsg, null, err);
    }

    public static void e(String tag, String crashReason, String crashMessage, ErrorReport err) {
        LogReporter2.e(tag, crashReason, crashMessage, err);
    }

    /**
     * 上报所有的日志消息
     */
    public static void reportAllLogs() {
        // reportAllLogs and reportBehavior both flush through LogManager and differ only in the
        // LogConfig type filter they pass.
        LogManager.instance().reportAllLogsImmediately(LogConfig.LOG_TYPE_ALL);
    }

    /**
     * 上报行为数据
     */
    public static void reportBehavior() {
        LogManager.instance().reportAllLogsImmediately(LogConfig.LOG_TYPE_BEHAVIOR);
    }

    /**
     * 上报所有LMK数据
     * @param reason 获取该数据的原因
     * @param err
     */
    public static void reportLmkInfo(String reason, ErrorReport err) {
        LogReporter2.reportLMKInfo(reason, err);
    }

    /**
     * SDK 是否开启打点上报功能，默认开启
     * @param isOpen 是否开启
     */
    public static void setSDKInfoCollectStatus(boolean isOpen) {
        // Writes the shared flag read by both SdkReporter.reportSDKMessage overloads; the flag
        // starts as true.
        SdkReporter.REPORT_ENABLE_FLAG = isOpen;
    }

    /**
     * 设置网络错误上报监听
     * @param listener 网络IO错误回调
     */
    public static void setNetErrorReportListener(NetErrorListener listener) {
        LogManager.instance().setNetErrorReportListener(listener);
    }

    public interface NetErrorListener {
    }

    /**
     * These overloads carry an ErrorReport; the two-argument forms above pass null through the
     * same log helper.
     */
    public static void classroom(int type, JsonMap params, ErrorReport err) {
        log(type, params, LogManager.getClassroomLogger(), err);
    }

    public static void rtc(int type, JsonMap params, ErrorReport err) {
        log(type, params, LogManager.getRtcLogger(), err);
    }

    public static void ping(int type, JsonMap params, ErrorReport err) {
        log(type, params, LogManager.getPingLogger(), err);
    }

    /**
     * 上报网络数据状态
     * @param stats
     * @param startTimestamp
     */
    static void netStats(Map<NetStatsLogger.ConnectKey, NetStatsLogger.ConnectCount> stats, long startTimestamp) {
        netStats(stats, startTimestamp, null);
    }

    /**
     * Reports one window of connection counts. begints is startTimestamp minus 60,000 ms, so
     * 1,700,000 gives 1,640,000, which is the minute ending at startTimestamp. Each key with a
     * non-null count becomes one entry with protocol, domain, ip and success and fail counts, and
     * keys whose count is null are skipped. The record is logged with type 11001.
     */
    static void netStats(Map<NetStatsLogger.ConnectKey, NetStatsLogger.ConnectCount> stats, long startTimestamp, ErrorReport err) {
        BuriedLogger logger = LogManager.getNetStatsLogger();
        if (logger == null) {
            return;
        }

        try {
            JSONObject result = new JSONObject();
            result.put("begints", startTimestamp - 60 * 1000L);
            result.put("endts", startTimestamp);

            JSONArray array = new JSONArray();
            NetStatsLogger.ConnectKey key;
            NetStatsLogger.ConnectCount c;
            for (Iterator<NetStatsLogger.ConnectKey> it = stats.keySet().iterator(); it.hasNext(); ) {
                key = it.next();
                c = stats.get(key);
                if (c == null) {
                    continue;
                }
                JSONObject v = new JSONObject();
                v.put("protocol", key.getProtocol());
                v.put("domain", key.getDomain());
                v.put("ip", key.getIp());
                v.put("succcount", c.getSuccessCount());
                v.put("failcount", c.getFailCount());
                array.put(v);

            }
            result.put("netstats", array);
            logger.log(11001, result.toString(), err);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
