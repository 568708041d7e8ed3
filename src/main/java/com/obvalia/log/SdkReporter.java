/*
 * Forwards SDK messages to the Bugly crash reporter as caught exceptions and sends a config
 * request at startup. Both reportSDKMessage overloads wrap their text, or the report's index
 * string, in a RuntimeException and post it only while REPORT_ENABLE_FLAG is set. Exceptions
 * thrown by Bugly or by the request are caught, so these failures do not reach callers.
 */
package com.obvalia.log;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.NetworkRequest2;
import com.obvalia.utils.ContextHolder2;

public class SdkReporter {

    /**
     * Shared switch written by TkLog.setSDKInfoCollectStatus; while it is false, neither
     * reportSDKMessage overload posts anything.
     */
    static boolean REPORT_ENABLE_FLAG = true;

    public static void initThirdReport() {

        HttpEngine httpEngine = HttpEngine.getHttpEngine(ContextHolder2.getContext());

        HttpTask task = new NetworkRequest2.RequestBuilder()
                .setUrl("/appconfig/config")
                .setEngine(httpEngine)
                .setTimeOut(5)
                .setListener(new HttpTask.TaskListener() {
                    @Override
                    public void onTaskFinish(HttpTask task) {
                    }
                })
                .build();
        // execute is wrapped so that a request failing at startup is dropped instead of
        // propagating to the caller.
        try {
            task.execute();
        } catch (Exception ignored) {
        }
    }

    public static void reportError(String module, String message, String index) {
    }

    public static void reportLog(String log) {
    }

    public static void reportSDKMessage(String message) {
        // Null or empty text is skipped, and so is everything while the flag is off.
        if (REPORT_ENABLE_FLAG && !TextUtils.isEmpty(message)) {
            try {
                CrashReport.postCatchedException(new RuntimeException(message));
            } catch (Exception e) {
            }
        }
    }

    public static void reportSDKMessage(ErrorReport error) {
        if (REPORT_ENABLE_FLAG && error != null) {
            try {
                CrashReport.postCatchedException(new RuntimeException(error.getIndexString()));
            } catch (Exception e) {
            }
        }
    }
}
