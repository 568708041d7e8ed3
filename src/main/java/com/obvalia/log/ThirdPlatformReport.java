package com.obvalia.log;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.obvalia.network.HttpEngine;
import com.obvalia.network.HttpTask;
import com.obvalia.network.RetryTask;
import com.obvalia.utils.ContextUtil;

/**
 * Sends SDK error messages to Bugly. Setting REPORT_ENABLE_FLAG to false turns off both
 * reportSDKMessage overloads.
 */
public class ThirdPlatformReport {
    //flag to disable auto report
    static boolean REPORT_ENABLE_FLAG = true;

    /**
     * report SDK error message to bugly as a caught exception.
     * @param msg error message
     */
    public static void reportSDKMessage(final String msg) {
        if (!REPORT_ENABLE_FLAG) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // Each message is wrapped in a RuntimeException so Bugly records it as a caught
            // exception. Any failure here is ignored.
            CrashReport.postCatchedException(new RuntimeException(msg));
        } catch (Exception e){
        }
    }

    /**
     * report SDK error message to bugly as a caught exception.
     * @param indexParam indexParam
     */
    public static void reportSDKMessage(final IndexParam indexParam) {
        if (!REPORT_ENABLE_FLAG) {
            return;
        }

        if (indexParam == null) {
            return;
        }

        try {
            CrashReport.postCatchedException(new RuntimeException(indexParam.getIndexString()));
        } catch (Exception e){
        }
    }

    public static void reportLog(final String message) {
    }

    public static void reportError(final String tag, final String message, final String index) {
    }

    /**
     * fires a request to /appconfig/config; the result is ignored.
     */
    public static void initThirdReport() {
        // A 5 second timeout is used. The listener does nothing, and exceptions thrown by execute
        // are swallowed.
        Context context = ContextUtil.getContext();
        HttpEngine httpEngine = HttpEngine.getHttpEngine(context);
        RetryTask task = new RetryTask.Builder()
                .setUrl("/appconfig/config").setEngine(httpEngine)
                .setTimeOut(5)
                .setListener(new HttpTask.Listener(){
                    @Override
                    public void onTaskFinish(HttpTask task) {

                    }
                })
                .build();
        try
        {
            task.execute();
        } catch (Exception e) {

        }
    }
}
