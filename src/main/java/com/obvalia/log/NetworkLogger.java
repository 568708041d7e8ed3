/*
 * Turns network events reported by HttpEngine into JSON records and hands them to the inherited
 * log method, tagged with the DNS or HTTP subtype. The constructor registers the instance as the
 * engine's logger, and each of the four interface callbacks forwards to an overload that also
 * takes an ErrorReport, passing null. The HTTP methods share HttpEngine.waitMap with the engine:
 * the entry for a Call is read and then removed to derive a wait time, so only the first record
 * logged for that Call can include it. Failures while building a record are caught and written to
 * Logger.e, so the record is dropped and the exception does not reach the network code.
 */
package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.obvalia.network.HttpEngine;
import com.obvalia.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkLogger extends BuriedLogger implements HttpEngine.NetWorkLogger {

    /**
     * Subtype codes passed to log. DNS lookups use one, while successful responses, app errors and
     * connection errors all share the HTTP one.
     */
    private static final int LOG_SUBTYPE_DNS = 1001;
    private static final int LOG_SUBTYPE_HTTP = 1003;
    private TkLog.NetErrorListener mNetErrorReportListener;

    public NetworkLogger(Context context, int type, LogConfig config, File file,
                         BuriedLogger.LogReporter reporter) {
        super(context, type, config, file, reporter);
        // Because registration happens in the constructor, callbacks can arrive as soon as the
        // object is built.
        HttpEngine.setNetWorkLoggerListener(this);
    }

    public void setNetErrorReportListener(TkLog.NetErrorListener listener) {
    }

    @Override
    public void logAppError(Call call, Response response, int respSize, String message) {
        logAppError(call, response, respSize, message, null);
    }

    @Override
    public void logConnectionError(long startTimestamp, Call call, Request request,
                                   Connection conn, int elapsed, IOException e) {
        logConnectionError(startTimestamp, call, request, conn, elapsed, e, null);
    }

    @Override
    public void logDnsInfo(String hostname, List<InetAddress> addresses, int elapsed, String err,
                           String service) {
        logDnsInfo(hostname, addresses, elapsed, err, service, null);
    }

    @Override
    public void logHttpInfo(Call call, Response response, Connection conn, int respsize) {
        logHttpInfo(call, response, conn, respsize, null);
    }

    /**
     * Records a response the app treated as an error. It has the same size, status and timing
     * fields as logHttpInfo but no IP or port, plus "apperr", which holds the message or "unknown"
     * when the message is null.
     */
    public void logAppError(Call call, Response response, int respSize, String message,
                            ErrorReport errorReport) {
        try {
            String reason = message == null ? "unknown" : message;
            String url = response.request().url().toString();
            String reqSize = response.request().header("Content-Length");
            // A missing or empty Content-Length becomes -1. A non-numeric one throws
            // NumberFormatException, which the catch below swallows, and the whole record is lost.
            int realSize = reqSize == null || reqSize.length() <= 0 ? -1 :
                                   Integer.parseInt(reqSize);
            String rspSize = response.header("Content-Length");
            int realRspSize = rspSize == null || rspSize.length() <= 0 ? -1 :
                                      Integer.parseInt(rspSize);
            // A positive measured size overrides the header: with a header of 512, respSize 600
            // records 600, while respSize 0 keeps 512.
            realRspSize = respSize > 0 ? respSize : realRspSize;
            int status = response.code();
            long t2 = response.sentRequestAtMillis();
            long t3 = response.receivedResponseAtMillis();
            // Time from sending the request to receiving the response; for example, 1250 and 1400
            // give 150 ms.
            int elapsed = (int) (t3 - t2);
            long waittime = -1;
            // The timestamp is removed after it is read, so the map keeps no entry for this call
            // and later logging for the same Call finds nothing.
            if (HttpEngine.waitMap.containsKey(call)) {
                waittime = HttpEngine.waitMap.get(call);
                HttpEngine.waitMap.remove(call);
            }
            JSONObject jsonObject = new JSONObject();
            String traceid = response.header("weldalor-trace-id");
            if (!TextUtils.isEmpty(traceid)) {
                jsonObject.put("traceid", traceid);
            }
            jsonObject.put("url", url);
            jsonObject.put("requestsize", realSize);
            jsonObject.put("responsesize", realRspSize);
            jsonObject.put("status", status);
            jsonObject.put("elapsed", elapsed);
            jsonObject.put("apperr", reason);
            // Written only when an entry was found. A stored 1000 with the request sent at 1250
            // gives a waittime of 250.
            if (waittime > 0) {
                jsonObject.put("waittime", t2 - waittime);
            }
            log(LOG_SUBTYPE_HTTP, jsonObject.toString(), errorReport);
        } catch (JSONException e) {
            Logger.e("logAppError JSONException: " + e.getMessage());
        } catch (Exception e) {
            Logger.e("logAppError Exception: " + e.getMessage());
        }
    }

    /**
     * Records a request that failed at the connection level. With no Response available, timing
     * comes from the caller's startTimestamp and elapsed, and the IOException message goes into
     * "err".
     */
    public void logConnectionError(long startTimestamp, Call call, Request request, Connection conn,
                                   int elapsed, IOException e, ErrorReport errorReport) {
        try {
            String url = request.url().toString();
            InetAddress ip = null;
            int port = 0;
            // Without an established connection and socket, the record shows ip "unknown" and port
            // 0.
            if (conn != null && conn.socket() != null) {
                ip = conn.socket().getInetAddress();
                port = conn.socket().getPort();
            }
            String stringIp = ip == null ? "unknown" : ip.getHostAddress();
            String reqSize = request.header("Content-Length");
            int realSize = reqSize == null || reqSize.length() <= 0 ? -1 :
                                   Integer.parseInt(reqSize);
            long t0 = startTimestamp;
            long t1 = -1;
            if (HttpEngine.waitMap.containsKey(call)) {
                t1 = HttpEngine.waitMap.get(call);
                HttpEngine.waitMap.remove(call);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("ip", stringIp);
            jsonObject.put("port", port);
            jsonObject.put("requestsize", realSize);
            jsonObject.put("elapsed", elapsed);
            jsonObject.put("err", e.getMessage());
            if (t1 > 0) {
                // Here the wait is measured to the caller's start time rather than the send time;
                // for example, start 2000 and stored 1800 give 200.
                jsonObject.put("waittime", t0 - t1);
            }
            log(LOG_SUBTYPE_HTTP, jsonObject.toString(), errorReport);
        } catch (JSONException e1) {
            Logger.e("logConnectionError, JSONException:" + e1.getMessage());
        } catch (Exception e2) {
            Logger.e("logConnectionError, exception:" + e2.getMessage());
        }
    }

    /**
     * Records a DNS lookup under the DNS subtype. The "ip" array is omitted when there are no
     * addresses, null entries are skipped, and "err" is added only when it is non-empty.
     */
    public void logDnsInfo(String hostname, List<InetAddress> addresses, int elapsed, String err,
                           String service, ErrorReport errorReport) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("domain", hostname);
            if (addresses != null && addresses.size() > 0) {
                JSONArray arrayIpList = new JSONArray();
                int n = addresses.size();
                for (int i = 0; i < n; i++) {
                    InetAddress inetAddress = addresses.get(i);
                    if (inetAddress != null) {
                        arrayIpList.put(inetAddress.getHostAddress());
                    }
                }

                jsonObject.put("ip", arrayIpList);
            }

            jsonObject.put("elapsed", elapsed);
            jsonObject.put("service", service);
            if (err != null && err.length() > 0) {
                jsonObject.put("err", err);
            }
            log(LOG_SUBTYPE_DNS, jsonObject.toString(), errorReport);
        } catch (Exception se) {
            Logger.e("logDnsInfo, exception:" + se.getMessage());
        }
    }

    /**
     * Records a completed HTTP exchange with the peer IP and port, both sizes, the status, the
     * elapsed time and, when the trace-id header is non-empty, its value. The wait time uses the
     * same waitMap lookup and removal as logAppError.
     */
    public void logHttpInfo(Call call, Response response, Connection conn, int respsize,
                            ErrorReport errorReport) {
        try {
            String url = response.request().url().toString();
            InetAddress ip = null;
            int port = 0;
            if (conn != null && conn.socket() != null) {
                ip = conn.socket().getInetAddress();
                port = conn.socket().getPort();
            }

            String stringIp = ip == null ? "unknown" : ip.getHostAddress();
            String reqSize = response.request().header("Content-Length");
            int realSize = reqSize == null || reqSize.length() <= 0 ? -1 :
                                   Integer.parseInt(reqSize);
            String rspSize = response.header("Content-Length");
            int realRspSize = rspSize == null || rspSize.length() <= 0 ? -1 :
                                      Integer.parseInt(rspSize);
            realRspSize = respsize > 0 ? respsize : realRspSize;
            int status = response.code();
            long t2 = response.sentRequestAtMillis();
            long t3 = response.receivedResponseAtMillis();
            int elapsed = (int) (t3 - t2);
            long t1 = -1;
            if (HttpEngine.waitMap.containsKey(call)) {
                t1 = HttpEngine.waitMap.get(call);
                HttpEngine.waitMap.remove(call);
            }
            JSONObject jsonObject = new JSONObject();
            String traceid = response.header("weldalor-trace-id");
            if (!TextUtils.isEmpty(traceid)) {
                jsonObject.put("traceid", traceid);
            }
            jsonObject.put("url", url);
            jsonObject.put("ip", stringIp);
            jsonObject.put("port", port);
            jsonObject.put("requestsize", realSize);
            jsonObject.put("responsesize", realRspSize);
            jsonObject.put("status", status);
            jsonObject.put("elapsed", elapsed);
            if (t1 > 0) {
                jsonObject.put("waittime", t2 - t1);
            }
            log(LOG_SUBTYPE_HTTP, jsonObject.toString(), errorReport);
        } catch (JSONException e) {
            Logger.e("logHttpException: " + e.getMessage());
        } catch (Exception e) {
            Logger.e("logHttpException: " + e.getMessage());
        }
    }
}
