/*
 * Times web page loads by storing a start timestamp per subject in a HashMap kept as the WebView's
 * tag, then logs the elapsed time through TkLog. onPageStarted must run first for a subject. A
 * later reportSuccess or reportFail consumes that entry, so each start is reported at most once.
 */
package cn.cydevex.web;

import android.webkit.WebView;

import com.obvalia.log.TkLog;

import java.util.HashMap;

/**
 * 统计网页加载的成功、失败以及加载时长
 */
public class WebViewStatistics {
    /**
     * Returns milliseconds since the recorded start and removes the entry, or -1 with no tag or no
     * entry; started at 1000 and asked at 1450 gives 450, and asking again gives -1.
     */
    public static long getDuration(WebView webView, String subject) {
        Object tag = webView.getTag();
        if (tag != null) {
            // Assumes any tag on the view is the map set by onPageStarted.
            HashMap<String, Object> map = (HashMap<String, Object>) tag;
            Object obj = map.get(subject);
            if (obj != null && obj instanceof Long) {
                long duration = System.currentTimeMillis() - (Long) obj;
                map.remove(subject);
                return duration;
            }
        }
        return -1;
    }

    public static void onPageStarted(WebView webView, String subject) {
        Object obj = webView.getTag();
        if (obj == null) {
            obj = new HashMap<String, Object>();
            webView.setTag(obj);
        }

        HashMap<String, Object> map = (HashMap<String, Object>) obj;
        map.put(subject, System.currentTimeMillis());
    }

    public static void reportFail(WebView webView, String subject, int errorCode, String errorDescription) {
        if (webView == null) {
            return;
        }
        long duration = getDuration(webView, subject);
        if (duration < 0) {
            return;
        }

        // The context's class name is appended to show which screen hosted the failing page.
        String finalDescription = errorDescription + "  This web comes from " + webView.getContext().getClass().getName();
        TkLog.webviewStatics(subject, System.currentTimeMillis(), errorCode, finalDescription, duration);
    }

    public static void reportSuccess(WebView webView, String subject) {
        if (webView == null) {
            return;
        }
        long duration = getDuration(webView, subject);
        if (duration < 0) {
            return;
        }
        TkLog.webviewStatics(subject, System.currentTimeMillis(), 200, "success", duration);
    }
}
