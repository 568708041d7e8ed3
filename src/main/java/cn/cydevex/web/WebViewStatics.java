/*
 * Measures how long each URL takes to load in a WebView and logs the result. onPageStarted stores
 * a start time for the URL in a map kept as the view's tag. A later success or failure report
 * turns it into a duration and logs it with TkLog. A report only logs once a start has been
 * recorded, and each start time is used by only one report.
 */
package cn.cydevex.web;

import android.webkit.WebView;

import com.obvalia.log.TkLog;

import java.util.HashMap;

public class WebViewStatics {

    public static void reportSuccess(WebView webView, String url) {
        if (webView == null) {
            return;
        }

        long duration = getDuration(webView, url);
        // A negative value means no recorded start, for example after a second report for the same
        // load, so nothing is logged.
        if (duration < 0) {
            return;
        }

        // Success always logs code 200 with the message "success".
        TkLog.webviewStatics(url, System.currentTimeMillis(), 200, "success", duration);
    }

    public static void reportFail(WebView webView, String url, int errCode, String errMsg) {
        if (webView == null) {
            return;
        }

        long duration = getDuration(webView, url);
        if (duration < 0) {
            return;
        }

        // Adds the class name of the view's context so that failures can be traced to their
        // screen.
        errMsg += "  This web comes from " + webView.getContext().getClass().getName();
        TkLog.webviewStatics(url, System.currentTimeMillis(), errCode, errMsg, duration);
    }

    public static void onPageStarted(WebView webView, String url) {
        // The view tag is taken over for this map; any other tag object would fail this cast.
        HashMap<String, Long> urlsStart = (HashMap<String, Long>) webView.getTag();
        if (urlsStart == null) {
            urlsStart = new HashMap<String, Long>();
            webView.setTag(urlsStart);
        }

        // Starting the same URL again overwrites its earlier start time.
        urlsStart.put(url, System.currentTimeMillis());
    }

    public static long getDuration(WebView webView, String url) {
        HashMap<String, Long> urlsStart = (HashMap<String, Long>) webView.getTag();
        if (urlsStart != null) {
            Object obj = urlsStart.get(url);
            if (obj != null && obj instanceof Long) {
                long startTime = (long)obj;
                long duration = System.currentTimeMillis() - startTime;
                // Removing the entry makes each start time count for one report only; start 1000
                // and now 1450 give 450.
                urlsStart.remove(url);
                return duration;
            }
        }

        // -1 tells callers there was no start time to measure from.
        return -1L;
    }
}
