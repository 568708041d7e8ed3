/*
 * Builds JSON requests for three endpoints under a base URL and posts each asynchronously through
 * HttpEngine: the config fetch, a gzipped batch upload and an uncompressed single-item real-time
 * upload. Every reply goes through processResponse, which turns the body into a LogConfig list
 * plus a map of client IP, performance numbers and server trace id for the caller's LogCallback.
 * Failures along the way are sent as error reports through reportLogInfo. setBaseUrl must be
 * called before any request, since each URL is built by appending a path to mBaseUrl.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.utils.Logger;
import com.obvalia.utils.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogReporter {
    /**
     * These names must match LogManager's CLIENTIP, CPU, FPS and BLOCK, because LogManager reads
     * the success map by those keys.
     */
    private static final String BLOCK = "block";
    private static final String CLIENT_IP = "clientip";
    private static final String CPU = "cpu";
    private static final String FPS = "fps";

    private static final String TRACE_ID = "trace_id";

    public interface LogCallback {
        void onFailure(String errMsg);

        void onSuccess(List<LogConfig> configs, Map<String, Object> additionalInfo);
    }

    /**
     * Adds no methods, so any LogCallback implementation can serve where this subtype or
     * OnLogReportListener is expected.
     */
    public interface ReportListener extends LogCallback {
    }

    public interface OnLogReportListener extends LogCallback {
    }

    private String mBaseUrl;
    private HttpEngine mEngine;

    public LogReporter(Context context) {
        mEngine = HttpEngine.getHttpEngine(context);
    }

    /**
     * On failure it reports the error code, message, raw response and trace id, then calls
     * onFailure; on success it requires an "ent" object and builds the config list from it.
     */
    private void processResponse(HttpEngine.Result result, LogCallback listener, final String url, final String traceId) {
        if (false == result._succ) {
            Logger.d("process response error : " + result.errMsg());
            reportLogInfo(url, "process response error code: " + result._errorCode + "/n Message: " + result.errMsg() +  " response: " + result._respondStr + " trace id " + traceId);
            if (null != listener) {
                listener.onFailure(result.errMsg());
            }
            return;
        } else {
            JSONObject json = result._data;
            JSONObject performance = json.optJSONObject("performance");
            // The performance numbers default to 0 when the block or a field is absent; LogManager
            // ignores zeros, so earlier values survive.
            int fps = 0, cpu = 0, block = 0;
            if (null != performance) {
                fps = performance.optInt("fps");
                cpu = performance.optInt("cpu");
                block = performance.optInt("block");
            }

            JSONObject ent = json.optJSONObject("ent");
            // An "ent" object is required. If it is missing, the error is reported and the
            // listener gets onFailure.
            if (null == ent) {
                reportLogInfo(url, "process response missing ent, response: " + result._respondStr + " trace id " + traceId);
                if (null != listener) {
                    listener.onFailure("missing ent");
                }
                return;
            }
            JSONArray config = ent.optJSONArray("items");

            Logger.d("process response : " + config);
            List<LogConfig> configList = LogConfig.fromJsonArray(config);
            // The optional immediate config is appended to the list, and its size limit is also
            // set globally on LogConfig; if it fails to parse, it is reported and left out while
            // the other configs still go through.
            JSONObject immediateObject = ent.optJSONObject("immediate");
            if (null != immediateObject) {
                try {
                    LogConfig immediate = LogConfig.fromJsonObject(immediateObject);
                    LogConfig.setImmediateSizeLimit(immediate.getSizeLimit());
                    configList.add(immediate);
                } catch (JSONException e) {
                    reportLogInfo("",  "processResponse JSONException: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            String clientIp = ent.optString("clientip");
            String serverTraceId = ent.optString(TRACE_ID);

            if (null != listener) {
                Map<String, Object> additionalFields = new HashMap<>();
                if (null != clientIp) {
                    additionalFields.put(CLIENT_IP, clientIp);
                }
                // The three performance values are always put, even when 0, together with the
                // server trace id.
                additionalFields.put(FPS, fps);
                additionalFields.put(CPU, cpu);
                additionalFields.put(BLOCK, block);
                additionalFields.put(TRACE_ID, serverTraceId);
                listener.onSuccess(configList, additionalFields);
            }
        }
    }

    public HttpEngine getHttpEngine() {
        return mEngine;
    }

    public void getLogConfigs(final LogCallback listener) {
        final String url = mBaseUrl + "/report/log/config";
        JSONObject postData = null;
        try {
            JSONObject header = headers();
            if (null != header) {
                // Copying through toString gives a fresh object, so fields added to the request
                // never reach the object that headers returned.
                postData = new JSONObject(header.toString());
            } else {
                postData = new JSONObject();
            }

        } catch (JSONException e) {
            reportLogInfo("/report/log/config",  "getLogConfigs JSONException: " + e.getMessage());
            Logger.e(e.getMessage());
        }

        HttpEngine.HttpCallbacks.ResultCallback callback = new HttpEngine.HttpCallbacks.ResultCallback() {
            @Override
            public void onComplete(HttpEngine.Result result) {
                Logger.d("get config completed");
                // The trace id passed here is empty, so failure reports for the config fetch carry
                // none.
                processResponse(result, listener, url, "");
            }
        };
        mEngine.httpPostAsync(url, postData, callback);
    }


    /**
     * Returns null here, so requests start from an empty object; a subclass can override it to
     * supply common fields that every request body starts with.
     */
    protected JSONObject headers() {
        return null;
    }

    /**
     * Builds an ErrorReport tagged with module Log and bizdomain Reporter, whose custom body holds
     * the time, the message, the user id and the url when one is given, then hands it to
     * SdkReporter. Any exception is caught and dropped, so error paths that call this cannot fail
     * a second time.
     */
    void reportLogInfo(String url, String messageBody) {
        try {
            ErrorReport errorReport = new ErrorReport();

            errorReport.setModule("Log");
            errorReport.setBizdomain("Reporter");

            JSONObject errorBody = new JSONObject();
            errorBody.put("current_time", System.currentTimeMillis());
            errorBody.put("content", messageBody);
            long uid = SessionManager.getAccount().getUserId();
            errorBody.put("usrid", uid);

            if (!TextUtils.isEmpty(url)) {
                errorBody.put("url", url);
            }

            errorReport.setCustom(errorBody.toString());
            SdkReporter.reportSDKMessage(errorReport);
        } catch (Exception ex) {

        }
    }

    /**
     * A null list returns at once without calling the listener. The body holds the logtype, the
     * item JSON array and an HttpEngine header object; it is encoded as UTF-8 and then gzipped
     * before posting.
     */
    public void reportLogs(int logType, List<LogItem> items, final LogCallback listener) {
        if (null == items ) {
            return;
        }

        final String url = mBaseUrl + "/report/log/data";
        Logger.d("reportLogs type: " + logType + " size: " + (null == items ? 0 : items.size()) + " url " + url);

        JSONObject postData = null;
        try {
            JSONObject header = headers();
            if (null != header) {
                postData = new JSONObject(header.toString());
            } else {
                postData = new JSONObject();
            }

            postData.put("logtype", logType);

            JSONArray array = new JSONArray();
            int count = items.size();
            for (int i = 0; i < count; ++i) {
                array.put(items.get(i).toJson());
            }
            postData.put("data", array);

            JSONObject headerInfo = new JSONObject();
            mEngine.appendPostHeaders(headerInfo);

            postData.put("header", headerInfo);

        } catch (JSONException e) {
            // This failure, and each failure below, is reported and ends the call without invoking
            // the listener.
            reportLogInfo("/report/log/data",  "reportLogs JSONException: " + e.getMessage());
            Logger.e(e.getMessage());
            return;
        }
        byte[] postContent;
        try {
            postContent = postData.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            reportLogInfo("/report/log/data",  "reportLogs UnsupportedEncodingException: " + e.getMessage());
            Logger.e(e.getMessage());
            return;
        } catch (OutOfMemoryError e) {
            reportLogInfo("/report/log/data",  "reportLogs OutOfMemoryError: " + e.getMessage());
            return;
        }

        byte[] postBytes;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(postContent);
            gzip.close();
            postBytes = bos.toByteArray();

        } catch (IOException e) {
            reportLogInfo("/report/log/data",  "reportLogs IOException: " + e.getMessage());
            Logger.e(e.getMessage());
            return;

        }

        LinkedHashMap<String, String> headerMap = new LinkedHashMap<>();
        // A random UUID joined by a hyphen to the current time in milliseconds; it is sent as the
        // pfl-trace-id header and passed to processResponse, so failure reports for this upload
        // name the same id.
        final String traceID = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
        headerMap.put("pfl-trace-id", traceID);
        HttpEngine.HttpCallbacks.ResultCallback callback = new HttpEngine.HttpCallbacks.ResultCallback() {
            @Override
            public void onComplete(HttpEngine.Result result) {
                Logger.d("report completed");
                processResponse(result, listener, url, traceID);
            }
        };


        mEngine.httpPostAsync(url, postBytes, callback, 60, headerMap);

    }

    /**
     * Sends one item with the same body layout as reportLogs, but without gzip; a null item
     * returns without calling the listener.
     */
    public void reportRealTimeLogs(int logType, LogItem item, final LogCallback listener, String traceId) {
        if (item == null) {
            return;
        }

        final String url = mBaseUrl + "/report/realtime/log/data";
        Logger.d("reportLogs type: " + logType + " url " + url);

        JSONObject postData = null;
        try {
            JSONObject header = headers();
            if (null != header) {
                postData = new JSONObject(header.toString());
            } else {
                postData = new JSONObject();
            }

            postData.put("logtype", logType);

            JSONArray array = new JSONArray();
            array.put(item.toJson());

            postData.put("data", array);

            JSONObject headerInfo = new JSONObject();
            mEngine.appendPostHeaders(headerInfo);
            postData.put("header", headerInfo);
        } catch (JSONException e) {
            reportLogInfo("",  "reportRealTimeLogs json error: " + e.getMessage());
            Logger.e(e.getMessage());
            return;
        }

        byte[] postContent;
        try {
            postContent = postData.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            reportLogInfo("",  "reportRealTimeLogs UnsupportedEncodingException: " + e.getMessage());
            Logger.e(e.getMessage());
            return;
        } catch (OutOfMemoryError e) {
            reportLogInfo("",  "reportRealTimeLogs OutOfMemoryError: " + e.getMessage());
            return;
        }

        LinkedHashMap<String, String> headerMap = null;

        // The trace header is added only when a trace id is given, with underscores turned into
        // hyphens, so "a_b_c" is sent as "a-b-c"; otherwise headerMap stays null.
        if (!TextUtils.isEmpty(traceId)) {
            headerMap = new LinkedHashMap<>();
            headerMap.put("pfl-trace-id", traceId.replaceAll("_", "-"));
        }

        HttpEngine.HttpCallbacks.ResultCallback callback = new HttpEngine.HttpCallbacks.ResultCallback() {
            @Override
            public void onComplete(HttpEngine.Result result) {
                // Failure reports here pass an empty trace id, even when one was sent in the
                // header.
                processResponse(result, listener, url, "");
            }
        };

        mEngine.httpPostAsync(url, postContent, callback, 2, headerMap);
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * Rebuilds the base URL from the protocol, the new host and the path only, so any port or
     * query in the old URL is dropped. An empty or unset base URL is left alone, and a URL that
     * fails to parse is reported and kept as it was.
     */
    public void updateHost(String newHost) {
        if(!TextUtils.isEmpty(mBaseUrl)) {
            try {
                URL url = new URL(mBaseUrl);
                mBaseUrl = url.getProtocol().toString() + "://" + newHost + url.getPath().toString();
                Logger.d("update base url " + mBaseUrl);
            } catch (Exception e) {
                reportLogInfo("",  "processResponse updateHost: " + newHost + " /n " + e.getMessage());
            }
        }
    }
}
